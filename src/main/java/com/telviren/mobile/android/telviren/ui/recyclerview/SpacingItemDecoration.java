/*
 * Sets the gaps around each row of the custom RecyclerView. It maps the row's view to its adapter
 * position, then reads the adapter's flat Item and that row's section. Horizontal lists get only a
 * left gap of sectionSpacing before every row except the first. Vertical lists get half of spacing
 * on each side and no bottom gap. Their top gap depends on whether the row is a header, a footer
 * or a content row, on the row's index in its section, and on whether it spans the full width.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

class SpacingItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    public final RecyclerView recyclerView;

    public final int spacing;

    public final int sectionSpacing;

    public SpacingItemDecoration(final RecyclerView recyclerView, final int spacing,
                                 final int sectionSpacing) {
        this.recyclerView = recyclerView;
        this.spacing = spacing;
        this.sectionSpacing = sectionSpacing;
    }

    @Override
    @SuppressWarnings("MagicNumber")
    public final void getItemOffsets(final Rect outRect, final View view, final androidx.recyclerview.widget.RecyclerView parent, final androidx.recyclerview.widget.RecyclerView.State state) {
        // The base class zeroes outRect, so each early return leaves the row with no spacing.
        super.getItemOffsets(outRect, view, parent, state);

        final RecyclerViewAdapter adapter = recyclerView.getAdapter();
        final RecyclerViewSection section;
        final RecyclerViewSection.Item item;

        if (adapter == null) {
            return;
        }

        if (!(view instanceof RecyclerItemView)) {
            return;
        }

        final RecyclerItemView recyclerItemView = (RecyclerItemView) view;

        // Views being removed report a negative position and get no offsets.
        final int itemPosition = parent.getChildAdapterPosition(recyclerItemView);
        if (itemPosition >= 0 && itemPosition < adapter.items.length) {
            item = adapter.items[itemPosition];
        } else {
            item = null;
        }
        if (itemPosition < 0) {
            return;
        }

        if (item.sectionIndex >= 0 && item.sectionIndex < adapter.sections.size()) {
            section = (RecyclerViewSection) adapter.sections.get(item.sectionIndex);
        } else {
            section = null;
        }

        final boolean hasHeader = adapter.hasHeader(section);
        final double itemSpan = adapter.getItemSpan(itemPosition);
        // 60 is the full-width value from getItemSpan, so itemSpan equal to span marks a row that
        // fills the whole line.
        final double span = 60;

        // For example, with sectionSpacing 16 the first row gets a left gap of 0 and each later
        // row gets 16.
        if (recyclerView.getDirection() == RecyclerView.Direction.HORIZONTAL) {
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.right = 0;
            if (itemPosition != 0) {
                outRect.left = sectionSpacing;
            } else {
                outRect.left = 0;
            }
            return;
        }

        // Integer division applies here, so a spacing of 5 gives 2 on each side.
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        outRect.bottom = 0;

        if (recyclerItemView.isHeader()) {
            outRect.top = spacing;
        } else if (recyclerItemView.isFooter()) {
            outRect.top = sectionSpacing;
        } else {
            final int index = item.itemIndex;

            // For a full-width row, the first row of the list and the first item of a section
            // without a header get spacing on top. The first item right after a header gets 0, and
            // later items get sectionSpacing.
            if (itemSpan == span) {
                if (itemPosition == 0) {
                    outRect.top = spacing;
                } else if (!hasHeader && index == 0) {
                    outRect.top = spacing;
                } else {
                    outRect.top = index == 0 ? 0 : sectionSpacing;
                }
            } else {
                if (hasHeader) {
                    // Under a header, items on the section's first line sit flush against it. With
                    // itemSpan 20, 60/20 is 3, so indices 0 to 2 get 0 and index 3 onward gets
                    // spacing. With itemSpan 25 the bound is 2.4, so indices 0 to 2 still get 0.
                    outRect.top = index < span / itemSpan ? 0 : spacing;
                } else {
                    outRect.top = spacing;
                }
            }
        }
    }
}
