/*
 * Map-ready callback for the barber location row. It drops a marker on the barber's address, or on
 * 0,0 when there is none, and centers the camera there at zoom 14. It also sizes the gradient and
 * map views to the row's current width and height.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marks the barber's address on the map and sizes the map to the item view.
 */
public final class BarberLocationMapCallback implements OnMapReadyCallback {
    /**
     * Supplies the row view whose size drives the padding and layout below.
     */
    public final BarberLocationInfoRecyclerItemView.ViewHolder holder;

    /**
     * Supplies the barber and tells whether an address exists.
     */
    public final BarberLocationInfoViewModel viewModel;

    public BarberLocationMapCallback(final BarberLocationInfoRecyclerItemView.ViewHolder holder,
                                     final BarberLocationInfoViewModel viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }

	@Override
    public final void onMapReady(final GoogleMap map) {
        LatLng latLng;
        if (this.viewModel.hasAddress()) {
            // Latitude is taken from secondCoordinate and longitude from firstCoordinate.
            latLng = new LatLng(this.viewModel.barber.address.secondCoordinate, this.viewModel.barber.address.firstCoordinate);
        } else {
            latLng = new LatLng(0.0, 0.0);
        }
        map.addMarker(new MarkerOptions().position(latLng));
        // A left padding of half the row width moves the camera's center into the right half: for
        // a 1080 pixel row the marker sits near x 810 rather than 540.
        map.setPadding(this.holder.recyclerItemView.getWidth() / 2, 0, 0, 0);
        map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
        // Both views get the row's measured size in pixels; a row that has not been laid out yet
        // reports 0 by 0.
        this.holder.recyclerItemView.gradientView.setLayoutParams(
                new PercentRelativeLayout.LayoutParams(
                        this.holder.recyclerItemView.getWidth(),
                        this.holder.recyclerItemView.getHeight()));
        this.holder.recyclerItemView.mapView.setLayoutParams(
                new PercentRelativeLayout.LayoutParams(
                        this.holder.recyclerItemView.getWidth(),
                        this.holder.recyclerItemView.getHeight()));
    }
}
