/*
 * Wraps the Google Maps view as a display-only map. The view itself takes no clicks or focus.
 * Every map handed out through getMapAsync arrives with the normal map type, no map toolbar and
 * all gestures turned off. Each constructor runs the same configure step after the superclass is
 * built, and the map setup runs inside the ready callback, before the caller's own callback sees
 * the map.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

public class AppMapView
        extends MapView {

    public AppMapView(Context context) {
        super(context);
        configure();
    }

    public AppMapView(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public AppMapView(Context context,
                      AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    private void configure() {
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(false);
        setFocusable(false);
    }

    @Override
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        // Puts configureMap in front of the caller's callback, so the caller only ever receives a
        // map that is already set up.
        super.getMapAsync(map -> AppMapView.configureMap(callback, map));
    }

    private static void configureMap(@NonNull OnMapReadyCallback callback,
                                     @NonNull GoogleMap map) {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(false);
        callback.onMapReady(map);
    }
}
