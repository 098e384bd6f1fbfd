/*
 * Sets three fields of a MenuItemRecyclerItemView in its constructor: the icon image view and the
 * title and subtitle text views. Each one is found by id under the source view.
 */
package com.telviren.mobile.android.telviren.ui.menu.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields MenuItemRecyclerItemView binds from its layout by id.
 */
public final class MenuItemRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Each lookup is required: ButterKnife throws if a view is missing or is not of the cast type.
     */
    public MenuItemRecyclerItemView_ViewBinding(MenuItemRecyclerItemView target, View source) {
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_item_icon_image_view, "field 'iconImageView'", com.telviren.mobile.android.telviren.ui.images.IconImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_item_title_text_view, "field 'titleTextView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_item_subtitle_text_view, "field 'subtitleTextView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
    }

    /**
     * Unbinding clears nothing, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
