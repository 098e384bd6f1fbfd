package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * Deposit row showing an amount, a date and a status text, each bound from the layout by id.
 */
public class DepositRecyclerItemView extends RecyclerItemView {

    @BindView
    public TextView amountTextView;

    @BindView
    public TextView dateTextView;

    @BindView
    public TextView statusTextView;

    public DepositRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_deposit);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<DepositRecyclerItemView> {

        public ViewHolder(DepositRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
