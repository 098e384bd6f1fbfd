/*
 * Holds the list view whose loading state the adapter re-applies after each change to its item
 * data.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

public final class LoadableDataSetListener implements RecyclerViewAdapter.OnDataSetChangedListener {

    public final RecyclerView recyclerView;

    public LoadableDataSetListener(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
