/*
 * Sets five fields of an ActionSheetOptionRecyclerItemView in its constructor: a profile picture
 * view, left and right icon image views, and titleTitleView and subtitleTitleView. Each is found
 * by id under the source view.
 */
package com.telviren.mobile.android.telviren.ui.modals.actionsheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields ActionSheetOptionRecyclerItemView binds from its layout by id.
 */
public final class ActionSheetOptionRecyclerItemView_ViewBinding implements Unbinder {

    public ActionSheetOptionRecyclerItemView_ViewBinding(ActionSheetOptionRecyclerItemView target, View source) {
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.profile_picture_view, "field 'profilePictureView'", com.telviren.mobile.android.telviren.ui.images.ProfilePictureView.class);
        target.leftIconImageView = Utils.findRequiredViewAsType(source, R.id.left_icon_image_view, "field 'leftIconImageView'", com.telviren.mobile.android.telviren.ui.images.IconImageView.class);
        // titleTitleView and subtitleTitleView are bound to title_text_view and
        // subtitle_text_view. ModalHeaderView_ViewBinding uses the same ids but casts them to the
        // framework TextView. This binding casts them to the app's TextView, and each lookup only
        // searches its own source view.
        target.titleTitleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTitleView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.subtitleTitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitleTitleView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.rightIconImageView = Utils.findRequiredViewAsType(source, R.id.right_icon_image_view, "field 'rightIconImageView'", com.telviren.mobile.android.telviren.ui.images.IconImageView.class);
    }

    /**
     * Unbinding clears nothing, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
