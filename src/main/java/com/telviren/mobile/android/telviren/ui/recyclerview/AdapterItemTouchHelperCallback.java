/*
 * Item touch helper callback that decides per item whether a swipe in a given direction is
 * allowed. It maps the holder's adapter position to a section and an item index through the
 * adapter's items array, then asks the adapter's canMoveItem.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;

class AdapterItemTouchHelperCallback extends RecyclerItemViewItemTouchHelperCallback {
    /**
     * The wrapper whose adapter is read on every call, so a swapped adapter is seen without
     * rebuilding the callback.
     */
    public final RecyclerView owner;

    public AdapterItemTouchHelperCallback(RecyclerView owner, Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.owner = owner;
    }

    @Override // com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemViewItemTouchHelperCallback
    public final boolean canSwipe(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int direction) {
        RecyclerViewAdapter adapter = this.owner.getAdapter();
        if (adapter == null) {
            return false;
        }
        RecyclerViewAdapter currentAdapter = this.owner.getAdapter();
        int adapterPosition = viewHolder.getAdapterPosition();
        // getAdapterPosition returns a negative value when the holder has no current position, and
        // such a holder is never swipeable.
        if (adapterPosition < 0) {
            return false;
        }
        // items[position] holds the section index and the index within that section. For example,
        // if items[3] has sectionIndex 1 and itemIndex 0, canMoveItem is asked about the first
        // item of the second section.
        RecyclerViewSection recyclerViewSection = (RecyclerViewSection) currentAdapter.sections.get(currentAdapter.items[adapterPosition].sectionIndex);
        return currentAdapter.canMoveItem(recyclerViewSection, currentAdapter.items[adapterPosition].itemIndex, direction);
    }
}
