/*
 * Row view for one client in a barber's client list, holding a profile picture and a name label.
 * Its ViewHolder fills both of them from a BarberClientViewModel whenever a row is bound.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

class BarberClientRecyclerItemView extends SelectableRecyclerItemView {
    @BindView(R.id.recycler_item_view_barber_client_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_barber_client_name_text_view)
    protected AppTextView nameTextView;

    BarberClientRecyclerItemView(final Context context) {
        // The two view IDs bound above must exist in this layout resource.
        super(context, R.layout.recycler_item_view_barber_client);
    }

    static class ViewHolder extends AppRecyclerView.ViewHolder<BarberClientRecyclerItemView> {
        ViewHolder(final BarberClientRecyclerItemView view) {
            super(view);
        }

        /**
         * The picture view's name and the visible label both take getLastName, and the picture URL
         * comes separately from getProfilePictureUrl.
         */
        void bind(final BarberClientViewModel client) {
            view.profilePictureView.setProfilePictureUrl(client.getProfilePictureUrl());
            view.profilePictureView.setName(client.getLastName());
            view.nameTextView.setText(client.getLastName());
        }
    }
}
