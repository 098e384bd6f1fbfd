/*
 * Wraps an OnMapReadyCallback so each map it receives is set to the normal map type, with the map
 * toolbar and all gestures turned off, before the wrapped callback runs.
 */
package app.listeners;

public final class MapReadyWrapper implements com.google.android.gms.maps.OnMapReadyCallback {

    public final com.google.android.gms.maps.OnMapReadyCallback delegate;

    public MapReadyWrapper(final com.google.android.gms.maps.OnMapReadyCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        final com.google.android.gms.maps.UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        // The delegate runs last, so it sees the configured map and can still change these
        // settings.
        this.delegate.onMapReady(googleMap);
    }
}
