/*
 * A deposit method row inflated from its own layout. It exposes title, description and status text
 * views for a caller to fill; the constructor sets no text.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class DepositMethodRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_deposit_method_description_text_view)
    public TextView descriptionTextView;

    @BindView(R.id.recycler_item_view_deposit_method_status_text_view)
    public TextView statusTextView;

    @BindView(R.id.recycler_item_view_deposit_method_title_text_view)
    public TextView titleTextView;

    public DepositMethodRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_deposit_method);
    }

    /**
     * Typed holder so an adapter can reach the row's text views without casting.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<DepositMethodRecyclerItemView> {

        public ViewHolder(DepositMethodRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
