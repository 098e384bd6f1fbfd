/*
 * Fills the three view fields of a ClientProfileRecyclerItemView by looking up each id under the
 * given root view and checking its type. Utils.findRequiredViewAsType throws, naming the field, if
 * a view is missing or has another type, so the layout must contain all three ids. unbind does
 * nothing, so the fields keep their views afterwards.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientProfileRecyclerItemView_ViewBinding implements Unbinder {

    public ClientProfileRecyclerItemView_ViewBinding(ClientProfileRecyclerItemView target, View view) {
        target.backgroundImageView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_profile_background_image_view, "field 'backgroundImageView'", ImageView.class);
        target.profilePictureView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_profile_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.nameTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_profile_name_text_view, "field 'nameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
