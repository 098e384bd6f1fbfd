/*
 * Finds the AddView by id under the row's inflated view and assigns it to the row's addView field,
 * throwing if it is absent or of another type.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AddView;

public class AddRecyclerItemView_ViewBinding implements Unbinder {
    public AddRecyclerItemView_ViewBinding(AddRecyclerItemView target, View view) {
        target.addView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_add_add_view, "field 'addView'", AddView.class);
    }

    @Override
    public void unbind() {}
}
