/*
 * Sets eight fields of a MenuFooterRecyclerItemView in its constructor: the app version text view,
 * two text buttons for the privacy policy and terms of service, and five icon buttons. Each view
 * is looked up by id under the source view and cast to the declared type. The assignments follow
 * the alphabetical order of the field names, not the layout, and none of them depends on another.
 */
package com.telviren.mobile.android.telviren.ui.menu.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields MenuFooterRecyclerItemView binds from its layout by id.
 */
public final class MenuFooterRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Every lookup is required: a missing id or a view of another class throws, and the field's
     * name goes in the message.
     */
    public MenuFooterRecyclerItemView_ViewBinding(MenuFooterRecyclerItemView target, View source) {
        target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_footer_app_version_text_view, "field 'appVersionTextView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        // The icon buttons are cast to the androidx AppCompatImageButton, while the two text
        // buttons use the app's own Button widget.
        target.facebookIconButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_footer_facebook_icon_button, "field 'facebookIconButton'", androidx.appcompat.widget.AppCompatImageButton.class);
        target.instagramIconButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_footer_instagram_icon_button, "field 'instagramIconButton'", androidx.appcompat.widget.AppCompatImageButton.class);
        target.privacyPolicyButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_footer_privacy_policy_button, "field 'privacyPolicyButton'", com.telviren.mobile.android.telviren.ui.widgets.Button.class);
        target.snapchatIconButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_footer_snapchat_icon_button, "field 'snapchatIconButton'", androidx.appcompat.widget.AppCompatImageButton.class);
        target.termOfServiceButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_footer_term_of_service_button, "field 'termOfServiceButton'", com.telviren.mobile.android.telviren.ui.widgets.Button.class);
        target.tiktokIconButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_footer_tiktok_icon_button, "field 'tiktokIconButton'", androidx.appcompat.widget.AppCompatImageButton.class);
        target.twitterIconButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_footer_twitter_icon_button, "field 'twitterIconButton'", androidx.appcompat.widget.AppCompatImageButton.class);
    }

    /**
     * Unbinding clears nothing, so all eight fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
