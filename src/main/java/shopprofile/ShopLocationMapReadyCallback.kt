/*
 * Runs once the Google map is ready. If the shop has an address, it puts a marker there and moves
 * the camera to it. It then sizes both the gradient view and the map view to the item view's
 * current width and height.
 */
package shopprofile

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopLocationInfoRecyclerItemView
import com.telviren.mobile.android.telviren.ui.shop.profile.viewentities.ShopLocationInfoViewEntity

class ShopLocationMapReadyCallback(
    val shopLocationInfo: ShopLocationInfoViewEntity,
    val viewHolder: ShopLocationInfoRecyclerItemView.ViewHolder
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        shopLocationInfo.shop.address?.let {
            // The address's secondCoordinate is used as the latitude and firstCoordinate as the
            // longitude.
            val location = LatLng(it.secondCoordinate, it.firstCoordinate)
            map.addMarker(MarkerOptions().position(location))
            // Left padding of half the item width moves the map's visible center to the right
            // half. For example, an item 1080 px wide gets 540 px of padding, so the marker sits
            // centered in the right 540 px at zoom 14.
            map.setPadding(viewHolder.recyclerItemView.width / 2, 0, 0, 0)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14.0f))
        }

        (viewHolder.recyclerItemView as ShopLocationInfoRecyclerItemView).gradientView.layoutParams = ConstraintLayout.LayoutParams(
            viewHolder.recyclerItemView.width,
            viewHolder.recyclerItemView.height
        )

        (viewHolder.recyclerItemView as ShopLocationInfoRecyclerItemView).mapView.layoutParams = ConstraintLayout.LayoutParams(
            viewHolder.recyclerItemView.width,
            viewHolder.recyclerItemView.height
        )
    }
}
