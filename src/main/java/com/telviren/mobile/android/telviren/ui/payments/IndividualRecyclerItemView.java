package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * Row showing an individual's name, address and status, each bound from the layout by id.
 */
public class IndividualRecyclerItemView extends RecyclerItemView {

    @BindView
    public TextView addressTextView;

    @BindView
    public TextView nameTextView;

    @BindView
    public TextView statusTextView;

    public IndividualRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_individual);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<IndividualRecyclerItemView> {

        public ViewHolder(IndividualRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
