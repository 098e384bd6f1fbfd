/*
 * Butter Knife binding for BarberInfoRecyclerItemView. The constructor looks up each of the five
 * annotated views in source by id and assigns it to the matching protected field, which it can
 * reach because it shares the package. Utils.findRequiredViewAsType fails when a view is missing
 * or of the wrong type. unbind does nothing, so the fields keep their views.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberInfoRecyclerItemView_ViewBinding implements Unbinder {
    public BarberInfoRecyclerItemView_ViewBinding(BarberInfoRecyclerItemView view, View source) {
        view.bioTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_info_bio_text_view, "field 'bioTextView'", TextView.class);
        view.phoneNumberLinearLayout = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_info_phone_number_linear_layout, "field 'phoneNumberLinearLayout'", LinearLayout.class);
        view.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_info_phone_number_text_view, "field 'phoneNumberTextView'", TextView.class);
        view.callButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_info_call_button, "field 'callButton'", IconButton.class);
        view.messageButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_info_message_button, "field 'messageButton'", IconButton.class);
    }

    @Override
    public void unbind() {
    }
}
