/*
 * Footer for a form section that shows its title as footer text and keeps a hidden flag in step
 * with its list view. setHidden updates the flag, notifies the hidden-change listener only on a
 * real change, then passes the state to any bound view, which changes its margins rather than its
 * visibility. The nested Listener lets setup compute the title through onUpdate while the footer
 * is being constructed.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.section;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import android.util.SparseArray;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerFooterView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public class SectionFooter
        extends BaseSectionHeaderFooter<SectionFooter.SectionFooterView> {

    public SectionFooter(OnSetupRowListener listener) {
        super(listener);
    }

    @Override
    public final void setHidden(boolean hidden) {
        // The listener fires only when the flag flips, but the bound view is updated on every call
        // so it always matches the flag.
        if (this.hidden != hidden) {
            this.hidden = hidden;
            if (hiddenChangeListener != null) {
                hiddenChangeListener.onHiddenChanged(hidden);
            }
        }
        if (itemView != null) {
            ((SectionFooterView) itemView).setHidden(hidden);
        }
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new SectionFooterView(context, this);
    }

    /**
     * Inner class, yet it keeps its own reference to the footer it displays, passed in by
     * createView.
     */
    public class SectionFooterView extends RecyclerFooterView implements RowView<Void> {

        public final SectionFooter footer;

        public SectionFooterView(Context context, SectionFooter footer) {
            super(context);
            this.footer = footer;
            setClipChildren(true);
            // Applies the starting hidden state; setHidden casts the current layout params, so
            // they must already be MarginLayoutParams here.
            setHidden(footer.isHidden());
        }

        @Override
        public final void onAttached() {

        }

        @Override
        public final void updateView() {
            textView.setText(footer.getTitle());
            // A null or empty title sets the text view to GONE so it takes no space.
            textView.setVisibility((footer.getTitle() == null ||
                            footer.getTitle().length() == 0) ?
                    View.GONE : View.VISIBLE);
        }

        /**
         * Side margins are the same in both states; hidden drops the top margin to 0, shown uses
         * the divider dimension as the top margin, and the bottom is always 0.
         */
        public final void setHidden(boolean hidden) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) getLayoutParams();

            if (hidden) {
                layoutParams.setMargins(getResources().getDimensionPixelSize(
                        R.dimen.recycler_view_spacing), 0,
                        getResources().getDimensionPixelSize(
                                R.dimen.recycler_view_spacing), 0);
            } else {
                layoutParams.setMargins(getResources().getDimensionPixelSize(
                        R.dimen.recycler_view_spacing), getResources()
                                .getDimensionPixelSize(R.dimen
                                        .recycler_item_view_divider),
                        getResources().getDimensionPixelSize(
                                R.dimen.recycler_view_spacing), 0);
            }

            // Setting the params again is what makes the changed margins take effect.
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Setup that gives the footer its title from the form's rows.
     */
    public interface Listener extends OnSetupRowListener {

        /**
         * The returned text becomes the footer title; rowsById is keyed by row id.
         */
        CharSequence onUpdate(SectionFooter footer, SparseArray<Object> rowsById);

        @Override
        default void onSetupRow(Row row) {
            SectionFooter footer = (SectionFooter) row;
            // At setup onUpdate always receives a new, empty map, so no row values come through
            // it.
            footer.title = onUpdate(footer, new SparseArray<>());
        }

    }
}
