/*
 * Butter Knife binding for BarberLocationInfoRecyclerItemView. The constructor looks up the
 * address, pill, hours, gradient and map views in source by id and assigns each to the matching
 * protected field in the same package. Utils.findRequiredViewAsType fails when a view is missing
 * or of the wrong type. unbind is empty, so nothing is released.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.GradientView;
import com.telviren.mobile.android.telviren.ui.widgets.MapView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberLocationInfoRecyclerItemView_ViewBinding implements Unbinder {
    public BarberLocationInfoRecyclerItemView_ViewBinding(BarberLocationInfoRecyclerItemView view, View source) {
        view.addressTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_location_info_address_text_view, "field 'addressTextView'", TextView.class);
        view.addressTypePillTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_location_info_address_type_pill_text_view, "field 'addressTypePillTextView'", PillTextView.class);
        view.hoursTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_location_info_hours_text_view, "field 'hoursTextView'", TextView.class);
        view.gradientView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_location_info_gradient_view, "field 'gradientView'", GradientView.class);
        view.mapView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_location_info_map_view, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
    }
}
