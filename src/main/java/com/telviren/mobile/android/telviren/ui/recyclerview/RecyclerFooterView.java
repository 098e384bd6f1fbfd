/*
 * Footer row with one text view that swaps the base row's background for the tertiary colour and
 * pads itself with item padding at the sides and narrow spacing above and below.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class RecyclerFooterView extends RecyclerItemView {

    @BindView(R.id.recycler_footer_view_text_view)
    protected TextView textView;

    public RecyclerFooterView(Context context) {
        super(context, R.layout.recycler_footer_view);
        // Runs after super, so it replaces the background the base constructor set.
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));
        setPadding(getResources().getDimensionPixelSize(R.dimen.recycler_item_view_padding),
                getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow),
                getResources().getDimensionPixelSize(R.dimen.recycler_item_view_padding),
                getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow));
    }

    /**
     * Overrides the base false so callers can tell footer rows apart; final stops subclasses
     * changing it.
     */
    @Override
    public final boolean isFooter() {
        return true;
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<RecyclerFooterView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

    }

}
