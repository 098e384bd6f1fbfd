/*
 * Recycler row that shows an AddView, inflated from its own layout through the selectable row base
 * class; its holder fills the title from a fixed string resource, so every bound row shows the
 * same text whatever its position.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AddView;

public class AddRecyclerItemView extends SelectableRecyclerItemView {

    @BindView(R.id.recycler_item_view_add_add_view)
    protected AddView addView;

    public AddRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_add);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<AddRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

        public final void bindTitle() {
            AddRecyclerItemView addRecyclerItemView = recyclerItemView;
            // The string is resolved through the row's own context at bind time.
            addRecyclerItemView.addView.setTitle(addRecyclerItemView.getContext().getString(R.string.recycler_item_view_add_payment_method));
        }

    }

}
