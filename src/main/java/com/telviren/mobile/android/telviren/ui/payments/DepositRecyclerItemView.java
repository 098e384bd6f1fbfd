/*
 * A deposit row inflated from its own layout, with amount, date and status text views that a
 * caller fills in; the constructor only inflates.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class DepositRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_deposit_amount_text_view)
    public TextView amountTextView;

    @BindView(R.id.recycler_item_view_deposit_date_text_view)
    public TextView dateTextView;

    @BindView(R.id.recycler_item_view_deposit_status_text_view)
    public TextView statusTextView;

    public DepositRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_deposit);
    }

    /**
     * Typed holder so an adapter can reach the deposit row's text views without casting.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<DepositRecyclerItemView> {

        public ViewHolder(DepositRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
