/*
 * Binds the overview row's three views by finding each id under source and assigning the view to
 * the target's field of the same name.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberClientRelationOverviewRecyclerItemView_ViewBinding implements Unbinder {

    public BarberClientRelationOverviewRecyclerItemView_ViewBinding(
        final BarberClientRelationOverviewRecyclerItemView target,
        final View source) {
        // Each lookup throws if its id is missing from source or the view has another type, and
        // names the field in the message; the three lookups are independent, so their order does
        // not change the result.
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_overview_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_overview_name_text_view, "field 'nameTextView'", TextView.class);
        target.blockedStatusPillTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_overview_blocked_pill_text_view, "field 'blockedStatusPillTextView'", PillTextView.class);
    }

    @Override
    public void unbind() {
    }
}
