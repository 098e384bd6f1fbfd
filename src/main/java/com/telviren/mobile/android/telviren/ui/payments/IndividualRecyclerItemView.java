/*
 * An individual's row inflated from its own layout, with name, address and status text views for a
 * caller to fill; the constructor sets no text itself.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class IndividualRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_individual_address_text_view)
    public TextView addressTextView;

    @BindView(R.id.recycler_item_view_individual_name_text_view)
    public TextView nameTextView;

    @BindView(R.id.recycler_item_view_individual_status_text_view)
    public TextView statusTextView;

    public IndividualRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_individual);
    }

    /**
     * Typed holder so an adapter can reach the individual row's text views without casting.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<IndividualRecyclerItemView> {

        public ViewHolder(IndividualRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
