/*
 * Fills the relation row's picture, name, detail and resend button fields from the inflated layout
 * by id. Any missing id or wrong view type makes the lookup throw, naming the field. Each lookup
 * is independent, so their order does not matter.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberClientRelationRecyclerItemView_ViewBinding implements Unbinder {
    /**
     * Must finish before the adapter touches resendInviteButton or binds data, since these fields
     * are null until set here.
     */
    public BarberClientRelationRecyclerItemView_ViewBinding(BarberClientRelationRecyclerItemView barberClientRelationRecyclerItemView, View source) {
        barberClientRelationRecyclerItemView.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        barberClientRelationRecyclerItemView.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_name_text_view, "field 'nameTextView'", TextView.class);
        barberClientRelationRecyclerItemView.detailTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_detail_text_view, "field 'detailTextView'", TextView.class);
        barberClientRelationRecyclerItemView.resendInviteButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_resend_invite_button, "field 'resendInviteButton'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
