/*
 * Wraps a module's own view group in a list row. The row inflates a layout that has a frame
 * container, and setModuleView swaps whatever is in that container for the given view.
 */
package com.telviren.mobile.android.telviren.ui.modularview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

/**
 * Display a module view (also a section) as RecyclerItemView.
 */
public class ModuleRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_module_container) protected FrameLayout container;
    public ViewGroup moduleView;

    public ModuleRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_module);
    }

    public ViewGroup getModuleView() {
        return moduleView;
    }

    /**
     * The container is cleared first so a reused row never shows two module views. Passing null
     * leaves the container empty and moduleView null.
     */
    public void setModuleView(final ViewGroup view) {
        this.moduleView = view;

        this.container.removeAllViews();

        if (view != null) {
            this.container.addView(view);
        }
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<ModuleRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
