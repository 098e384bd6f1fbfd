/*
 * Fills the row's container field from the inflated view by id. The lookup fails with an error if
 * that view is missing or is not a FrameLayout, and unbind leaves the field set.
 */
package com.telviren.mobile.android.telviren.ui.modularview;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class ModuleRecyclerItemView_ViewBinding implements Unbinder {

    public ModuleRecyclerItemView_ViewBinding(ModuleRecyclerItemView target, View source) {
        target.container = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_module_container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
