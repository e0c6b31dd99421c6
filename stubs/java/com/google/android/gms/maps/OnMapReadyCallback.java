// Stand-in for Google Maps' OnMapReadyCallback (parameter left unannotated: the app overrides it as GoogleMap and as GoogleMap?).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
