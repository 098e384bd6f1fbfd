package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;

class RecyclerView$2 extends RecyclerItemViewItemTouchHelperCallback {
    /**
     * The wrapper whose adapter is read on every call, so a swapped adapter is seen without
     * rebuilding the callback.
     */
    public final RecyclerView owner;

    public RecyclerView$2(RecyclerView owner, Context context, RecyclerView recyclerView) {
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
        if (adapterPosition < 0) {
            return false;
        }
        RecyclerViewSection recyclerViewSection = (RecyclerViewSection) currentAdapter.sections.get(currentAdapter.items[adapterPosition].sectionIndex);
        RecyclerViewSection.Item[] items = currentAdapter.items;
        return currentAdapter.canMoveItem(recyclerViewSection, items[adapterPosition].itemIndex, direction);
    }
}
