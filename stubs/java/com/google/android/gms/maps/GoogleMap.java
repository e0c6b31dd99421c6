// Stand-in for Google Maps' GoogleMap: keeps the camera and the markers of one MapView, which shows them.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public interface CancelableCallback {
        void onFinish();
    }

    private final MapView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions options) {
        view.showMarker(options);
    }

    /** Removes every marker; the camera stays. */
    public void clear() {
        view.clearMarkers();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
        view.showCamera(target, zoom);
    }

    /** The camera arrives when the duration is over. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            moveCamera(update);
            if (callback != null) callback.onFinish();
        }, durationMs);
    }
}
