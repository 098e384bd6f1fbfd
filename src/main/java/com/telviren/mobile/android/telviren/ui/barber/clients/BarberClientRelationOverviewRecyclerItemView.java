/*
 * A list row showing the client's profile picture, name and a "blocked" badge. The badge sits on a
 * rounded background in red at 25% alpha. The ViewHolder copies fields from
 * BarberClientRelationViewModel into the three bound views. The badge is shown only when the
 * model's flag is true; otherwise it is set to GONE, so it takes up no space.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

class BarberClientRelationOverviewRecyclerItemView
        extends AppRecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_client_relation_overview_profile_picture_view) protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_barber_client_relation_overview_name_text_view) protected AppTextView nameTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_overview_blocked_text_view) protected AppTextView blockedStatusTextView;

    /**
     * The rounded drawable's corner radius is taken from the appointment status dimension. Its
     * colour is set in the constructor.
     */
    private final RoundedDrawable blockedStatusBackground =
            new RoundedDrawable(getResources().getDimension(
                    R.dimen.appointment_status_text_view_corner_radius));

    BarberClientRelationOverviewRecyclerItemView(Context context) {
        super(context,
                R.layout.recycler_item_view_barber_client_relation_overview);

        // An alpha of 0.25f gives a translucent red behind the badge text.
        blockedStatusBackground.setColor(ColorUtils.getColorWithAlpha(context, R.color.red, 0.25f));
        blockedStatusTextView.setBackground(blockedStatusBackground);
    }

    static class ViewHolder extends
            AppRecyclerView.ViewHolder<BarberClientRelationOverviewRecyclerItemView> {

        ViewHolder(BarberClientRelationOverviewRecyclerItemView view) {
            super(view);
        }

        void bind(BarberClientRelationViewModel model) {
            view.profilePictureView.setProfilePictureUrl(
                    model.getClientProfilePictureUrl());
            // The client's last name is used both for the picture view's name and for the name
            // text.
            view.profilePictureView.setName(model.getClientLastName());
            view.nameTextView.setText(model.getClientLastName());
            // GONE, rather than INVISIBLE, removes the badge from the layout when the flag is
            // false.
            view.blockedStatusTextView.setVisibility(
                    model.getFlag() ? View.VISIBLE : View.GONE);
        }

    }

}
