/*
 * Finds the ActionMenu by id under the row's inflated view and assigns it to the row's actionMenu
 * field, throwing if the id is absent or holds another view type.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;

public class ActionMenuRecyclerItemView_ViewBinding implements Unbinder {
    public ActionMenuRecyclerItemView_ViewBinding(ActionMenuRecyclerItemView target, View view) {
        target.actionMenu = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_action_menu_action_menu, "field 'actionMenu'", ActionMenu.class);
    }

    @Override
    public void unbind() {}
}
