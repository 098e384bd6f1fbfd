/*
 * Row view for one barber service in the services list, holding labels for name, duration,
 * description, price and promotion dates plus a premium-hours pill. The annotated fields are
 * filled by the matching view binding class. The services adapter then writes text and visibility
 * into them on each bind, which is why they are not private.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberServiceRecyclerItemView extends SelectableRecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_service_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.recycler_item_view_barber_service_duration_text_view)
    protected TextView durationTextView;

    @BindView(R.id.recycler_item_view_barber_service_description_text_view)
    protected TextView descriptionTextView;

    @BindView(R.id.recycler_item_view_barber_service_price_text_view)
    protected TextView priceTextView;

    @BindView(R.id.recycler_item_view_barber_service_promotion_date_text_view)
    protected TextView promotionDateTextView;

    @BindView(R.id.recycler_item_view_barber_service_premium_hours_text_view)
    protected PillTextView premiumHoursTextView;

    public BarberServiceRecyclerItemView(@NonNull Context context, int layoutRes) {
        super(context, layoutRes);
    }

    /**
     * Typed holder that the adapter returns from createItemViewHolder; bindItem reads the row back
     * from its recyclerItemView and casts it to this class.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberServiceRecyclerItemView> {
        public ViewHolder(@NonNull RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
