/*
 * Sets three fields of a MenuProfileRecyclerItemView in its constructor: the edit account button,
 * the name text view and the profile picture view. Each one is found by id under the source view.
 */
package com.telviren.mobile.android.telviren.ui.menu.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields MenuProfileRecyclerItemView binds from its layout by id.
 */
public final class MenuProfileRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Each lookup is required: a missing id or a view of another class throws, and the message
     * names the field.
     */
    public MenuProfileRecyclerItemView_ViewBinding(MenuProfileRecyclerItemView target, View source) {
        target.editAccountButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_profile_edit_account_button, "field 'editAccountButton'", com.telviren.mobile.android.telviren.ui.widgets.Button.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_profile_name_text_view, "field 'nameTextView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_profile_profile_picture_view, "field 'profilePictureView'", com.telviren.mobile.android.telviren.ui.images.ProfilePictureView.class);
    }

    /**
     * Unbinding clears nothing, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
