// Stand-in for Google Maps' LatLng (binary-compatible with android-maps-utils: public final latitude/longitude, (double, double)).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
