/*
 * Looks up the dropdown parent layout and three text views in the source view and assigns them to
 * ActionBarTitleView.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields ActionBarTitleView binds from its layout by id.
 */
public final class ActionBarTitleView_ViewBinding implements Unbinder {

    public ActionBarTitleView_ViewBinding(ActionBarTitleView target, View source) {
        // The parent must be a LinearLayout, or findRequiredViewAsType throws.
        target.actionbarDropDownParentLayout = Utils.findRequiredViewAsType(source, R.id.view_menu_item_dropdown_actionbar_drop_down_parent_layout, "field 'actionbarDropDownParentLayout'", android.widget.LinearLayout.class);
        // The title, subtitle and dropdown title are bound as the platform TextView, not the app's
        // TextView widget.
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.view_menu_item_dropdown_action_bar_title, "field 'actionBarTitle'", android.widget.TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.view_menu_item_dropdown_subtitle, "field 'subtitle'", android.widget.TextView.class);
        target.dropDownTitle = Utils.findRequiredViewAsType(source, R.id.view_menu_item_dropdown_drop_down_title, "field 'dropDownTitle'", android.widget.TextView.class);
    }

    /**
     * Does nothing; the four fields still point at their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
