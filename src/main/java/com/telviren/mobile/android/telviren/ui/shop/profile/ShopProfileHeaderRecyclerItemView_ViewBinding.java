/*
 * Fills the background image, profile picture and name fields of a shop profile header item from
 * views found by ID inside the source view, casting each to its declared widget type.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ShopProfileHeaderRecyclerItemView_ViewBinding implements Unbinder {

    public ShopProfileHeaderRecyclerItemView_ViewBinding(ShopProfileHeaderRecyclerItemView target,
                                                         View source) {
        // These IDs use the view_shop_profile prefix rather than the recycler_item_view one, so
        // the source must contain views defined under that prefix.
        target.backgroundImageView = Utils.findRequiredViewAsType(source,
                R.id.view_shop_profile_background_image_view, "field 'backgroundImageView'",
                ImageView.class);

        target.profilePictureView = Utils.findRequiredViewAsType(source,
                R.id.view_shop_profile_profile_picture_view, "field 'profilePictureView'",
                ProfilePictureView.class);

        target.nameTextView = Utils.findRequiredViewAsType(source,
                R.id.view_shop_profile_name_text_view, "field 'nameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
