/*
 * Profile row of the client home list, inflated from the layout id passed in.
 * ClientProfileRecyclerItemView_ViewBinding fills its background image, profile picture and name
 * views, which ClientHomeAdapter.bindItem then sets from the client.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class ClientProfileRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_client_profile_background_image_view) protected ImageView backgroundImageView;

    /**
     * Replaced on every bind with the adapter's listener.
     */
    public Listener listener;

    @BindView(R.id.recycler_item_view_client_profile_profile_picture_view) protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_client_profile_name_text_view) protected TextView nameTextView;

    public ClientProfileRecyclerItemView(Context context, int layoutResId) {
        super(context, layoutResId);
    }


    public static class ViewHolder extends RecyclerItemView.ViewHolder<ClientProfileRecyclerItemView> {

        public ViewHolder(RecyclerItemView itemView) {
            super(itemView);
        }
    }

    /**
     * Declares no methods. ClientHomeAdapter.Listener extends it so the fragment can be stored in
     * this view's listener field.
     */
    public interface Listener {

    }
}
