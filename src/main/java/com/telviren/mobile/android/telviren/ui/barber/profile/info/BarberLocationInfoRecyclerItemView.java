/*
 * Row view for the address and hours section. Its @BindView fields are the address text, hours
 * text, map, gradient overlay and address type pill, and
 * BarberLocationInfoRecyclerItemView_ViewBinding fills them from the layout passed to the
 * constructor. BarberInfoAdapter fills the texts and pill on every bind, resets the map and
 * gradient layout params, and starts the map.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.GradientView;
import com.telviren.mobile.android.telviren.ui.widgets.MapView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberLocationInfoRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_location_info_address_text_view)
    protected TextView addressTextView;

    @BindView(R.id.recycler_item_view_barber_location_info_hours_text_view)
    protected TextView hoursTextView;

    /**
     * Each bind calls onCreate(null) and getMapAsync on this view.
     */
    @BindView(R.id.recycler_item_view_barber_location_info_map_view)
    protected MapView mapView;

    @BindView(R.id.recycler_item_view_barber_location_info_gradient_view)
    protected GradientView gradientView;

    /**
     * Shows a text and tint only for residential or mobile addresses; it is GONE otherwise.
     */
    @BindView(R.id.recycler_item_view_barber_location_info_address_type_pill_text_view)
    protected PillTextView addressTypePillTextView;

    @SuppressWarnings("SameParameterValue")
    public BarberLocationInfoRecyclerItemView(@NonNull Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * The type parameter lets bindItem read holder.recyclerItemView as a
     * BarberLocationInfoRecyclerItemView without a cast.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberLocationInfoRecyclerItemView> {

        public static final int UNSET_VALUE = 0;

        public ViewHolder(@NonNull RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

    }

}
