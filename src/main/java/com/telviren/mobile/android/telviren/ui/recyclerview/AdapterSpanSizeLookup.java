/*
 * Gives a GridLayoutManager the span width of each position by asking the wrapped adapter's
 * getItemSpan, so the adapter alone decides how many columns an item covers.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

class AdapterSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final RecyclerViewAdapter adapter;

    public AdapterSpanSizeLookup(RecyclerViewAdapter recyclerViewAdapter) {
        this.adapter = recyclerViewAdapter;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        return this.adapter.getItemSpan(position);
    }
}
