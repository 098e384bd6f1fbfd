/*
 * Shows the profile card at the top of the client profile list: the client's picture as a
 * background image and as a profile picture, plus the client's name. Taps on the picture are
 * forwarded to a listener. The ViewHolder's bind fills these views from a ClientProfileViewModel
 * and replaces the listener on every bind.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.AppImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

class ClientProfileRecyclerItemView extends AppRecyclerItemView {

    interface Listener {

        void onProfilePictureClicked();
    }

    static class ViewHolder extends AppRecyclerView.ViewHolder<ClientProfileRecyclerItemView> {

        ViewHolder(ClientProfileRecyclerItemView itemView) {
            super(itemView);
        }

        /**
         * The view model must be non-null. The adapter guarantees this by giving section 0 no
         * items until a model is set.
         */
        void bind(ClientProfileViewModel viewModel, Listener listener) {
            this.view.backgroundImageView.setImageUrl(viewModel.getImageUrl());
            this.view.profilePictureView.setProfilePictureUrl(viewModel.getImageUrl());
            this.view.profilePictureView.setName(viewModel.getName());
            this.view.nameTextView.setText(viewModel.getName());
            // The listener is replaced on every bind, so a recycled card reports to the most
            // recently bound listener.
            this.view.setListener(listener);
        }
    }

    @BindView(R.id.recycler_item_view_client_profile_background_image_view)
    protected AppImageView backgroundImageView;

    @BindView(R.id.recycler_item_view_client_profile_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_client_profile_name_text_view)
    protected AppTextView nameTextView;

    private Listener listener;

    ClientProfileRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_client_profile);
        // This line relies on the super constructor having populated the bound fields; otherwise
        // profilePictureView would still be null here.
        this.profilePictureView.setOnClickListener(this::onProfilePictureClicked);
    }

    private void onProfilePictureClicked(View view) {
        // Before the first bind there is no listener, so early taps are ignored.
        if (this.listener != null) {
            this.listener.onProfilePictureClicked();
        }
    }

    void setListener(Listener listener) { this.listener = listener; }
}
