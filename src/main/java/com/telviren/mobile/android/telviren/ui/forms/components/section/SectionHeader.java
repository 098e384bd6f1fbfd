/*
 * Header for a form section that shows a title and an optional action text with its own listener,
 * and keeps a hidden flag in step with its list view. setHidden updates the flag, notifies the
 * hidden-change listener only on a real change, then passes the state to any bound view, which
 * changes its margins rather than its visibility. updateView copies the title, action text and
 * action listener into the view each time it runs. The nested Listener lets setup compute the
 * title through onUpdate while the header is being constructed.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.section;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import android.util.SparseArray;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerHeaderView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public class SectionHeader
        extends BaseSectionHeaderFooter<SectionHeader.SectionHeaderView> {

    /**
     * Shown beside the title only when it is non-null and non-empty.
     */
    public String actionText;

    /**
     * Handed to the view on every updateView, so a new listener takes effect on the next update.
     */
    public RecyclerHeaderView.Listener actionListener;

    public SectionHeader(OnSetupRowListener listener) {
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
            ((SectionHeaderView) itemView).setHidden(hidden);
        }
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new SectionHeaderView(context, this);
    }

    /**
     * Inner class, yet it keeps its own reference to the header it displays, passed in by
     * createView.
     */
    public class SectionHeaderView extends RecyclerHeaderView implements RowView<Void> {

        public final SectionHeader header;

        public SectionHeaderView(Context context, SectionHeader header) {
            super(context);

            this.header = header;
            setClipChildren(true);
            // Applies the starting hidden state; setHidden casts the current layout params, so
            // they must already be MarginLayoutParams here.
            setHidden(header.isHidden());
        }

        @Override
        public final void onAttached() {

        }

        @Override
        public final void updateView() {
            // A null or empty title or action text sets the matching text view to GONE so it takes
            // no space.
            titleTextView.setVisibility((header.getTitle() == null ||
                            header.getTitle().length() ==
                                    0) ? View.GONE : View.VISIBLE);
            titleTextView.setText(header.getTitle());
            actionTextView.setVisibility(
                    (header.actionText == null || header.actionText.length() ==
                            0) ?
                            View.GONE : View.VISIBLE);
            actionTextView.setText(header.actionText);
            setListener(header.actionListener);
        }

        /**
         * Hidden keeps only the side spacing; shown adds the spacing on top and a negative bottom
         * margin of one divider height, so with spacing 16px and divider 1px the margins become
         * (16, 16, 16, -1).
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
                                        .recycler_view_spacing),
                        getResources().getDimensionPixelSize(
                                R.dimen.recycler_view_spacing), -getResources()
                                .getDimensionPixelSize(R.dimen
                                        .recycler_item_view_divider));
            }

            // Setting the params again is what makes the changed margins take effect.
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Setup that gives the header its title from the form's rows.
     */
    public interface Listener extends OnSetupRowListener {

        /**
         * The returned text becomes the header title; rowsById is keyed by row id.
         */
        CharSequence onUpdate(SectionHeader header, SparseArray<Object> rowsById);

        @Override
        default void onSetupRow(Row row) {
            SectionHeader header = (SectionHeader) row;
            // At setup onUpdate always receives a new, empty map, so no row values come through
            // it.
            header.title = onUpdate(header, new SparseArray<>());
        }

    }
}
