/*
 * Shows a balance row of three amounts, each beside a colored rounded marker: green for available,
 * yellow for processing and red for owed. The constructor inflates the layout through the parent
 * class and clears the row background. It then builds one rounded drawable per marker from a
 * shared corner-radius dimension and applies them. The text views are only bound here; a caller
 * sets their text.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BalanceRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_balance_available_text_view)
    public TextView availableTextView;

    @BindView(R.id.recycler_item_view_balance_available_view)
    public View availableView;

    @BindView(R.id.recycler_item_view_balance_owed_text_view)
    public TextView owedTextView;

    @BindView(R.id.recycler_item_view_balance_owed_view)
    public View owedView;

    @BindView(R.id.recycler_item_view_balance_processing_text_view)
    public TextView processingTextView;

    @BindView(R.id.recycler_item_view_balance_processing_view)
    public View processingView;

    /**
     * The marker views are used right after super returns, so the parent constructor must already
     * have inflated and bound the layout.
     */
    public BalanceRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_balance);

        // Color 0 is fully transparent, so no row color is painted behind the markers.
        setBackgroundColor(0);

        // Each marker gets its own drawable because setColor changes the instance it is called on;
        // a shared instance would leave all three markers the last color set.
        GradientDrawable availableDrawable = new RoundedDrawable(getResources()
                .getDimensionPixelSize(R.dimen.balance_recycler_item_view_corner_radius));
        availableDrawable.setColor(ContextCompat.getColor(context, R.color.accent_green));

        GradientDrawable processingDrawable = new RoundedDrawable(getResources()
                .getDimensionPixelSize(R.dimen.balance_recycler_item_view_corner_radius));
        processingDrawable.setColor(ContextCompat.getColor(context, R.color.accent_yellow));

        GradientDrawable owedDrawable = new RoundedDrawable(getResources()
                .getDimensionPixelSize(R.dimen.balance_recycler_item_view_corner_radius));
        owedDrawable.setColor(ContextCompat.getColor(context, R.color.accent_red));

        availableView.setBackground(availableDrawable);
        processingView.setBackground(processingDrawable);
        owedView.setBackground(owedDrawable);
    }

    /**
     * Typed holder so an adapter can reach the balance row's fields without casting.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<BalanceRecyclerItemView> {

        public ViewHolder(BalanceRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
