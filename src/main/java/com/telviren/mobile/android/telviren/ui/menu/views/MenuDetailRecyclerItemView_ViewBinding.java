/*
 * Sets four fields of a MenuDetailRecyclerItemView: title, subtitle and supplementary text views
 * and an action button. The constructor looks each id up under the source view and casts it to the
 * app's own TextView or Button widget. Every field is set as soon as the binding is built.
 */
package com.telviren.mobile.android.telviren.ui.menu.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields MenuDetailRecyclerItemView binds from its layout by id.
 */
public final class MenuDetailRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Each lookup is required. ButterKnife throws if the id is missing or the view has another
     * class, and the message names the field.
     */
    public MenuDetailRecyclerItemView_ViewBinding(MenuDetailRecyclerItemView target, View source) {
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_detail_title_text_view, "field 'titleTextView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_detail_subtitle_text_view, "field 'subtitleTextView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.supplementaryTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_detail_supplementary_text_view, "field 'supplementaryTextView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_menu_detail_action_button, "field 'actionButton'", com.telviren.mobile.android.telviren.ui.widgets.Button.class);
    }

    /**
     * Unbinding clears nothing, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
