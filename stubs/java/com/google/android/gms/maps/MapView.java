// Stand-in for Google Maps' MapView (the real one needs Google Play services): lists the camera and each marker as text.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final LinearLayout lines;
    private final TextView camera;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean resumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        camera = new TextView(context);
        lines.addView(camera);
    }

    public void onCreate(Bundle savedInstanceState) {
        addView(lines);
    }

    /** Maps asked for before the view is resumed are handed out now. */
    public void onResume() {
        resumed = true;
        Handler main = new Handler(Looper.getMainLooper());
        for (OnMapReadyCallback callback : waiting) {
            main.post(() -> callback.onMapReady(map));
        }
        waiting.clear();
    }

    /** Maps asked for while paused wait for the next onResume. */
    public void onPause() {
        resumed = false;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (resumed) onResume();
    }

    /**
     * Draws no map: the camera becomes one line of text and each marker another row below it,
     * whereas the real MapView renders map tiles and markers.
     */
    void showCamera(LatLng target, float zoom) {
        camera.setText(String.format(Locale.US, "%s · zoom %.0f", format(target), zoom));
    }

    void showMarker(MarkerOptions options) {
        TextView marker = new TextView(getContext());
        marker.setText(options.getTitle() + " · " + format(options.getPosition()));
        lines.addView(marker);
    }

    void clearMarkers() {
        lines.removeViews(1, lines.getChildCount() - 1);
    }

    private static String format(LatLng point) {
        return String.format(Locale.US, "%.5f, %.5f", point.latitude, point.longitude);
    }
}
