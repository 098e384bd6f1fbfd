/*
 * Shows one module's items as a horizontal list. The constructor builds an Adapter whose only
 * section is that module and sizes items by the width fraction of the module's span. It also sets
 * the state to LOADED right away. For each item, the Adapter has the module create and bind a
 * view, places it in a ModuleRecyclerItemView, and then reports the bound index through the
 * ModuleListener's module.
 */
package com.telviren.mobile.android.telviren.ui.modularview;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.utils.Loadable;

/**
 * A horizontal list of one module's items, each sized by the module's span.
 */
public class HorizontalModuleView extends RecyclerView<HorizontalModuleView.Adapter> {

    public HorizontalModuleView(Context context, Module module) {
        super(context);
        // The adapter gets its module through a ModuleListener, while the section list gets the
        // module itself.
        final Adapter adapter = new Adapter(context, new ModuleListener(module));
        adapter.sections.add(module);
        setAdapter(adapter);
        setHorizontalDirection(module.getSpan().getWidthFraction());
        // The list goes straight to LOADED and never passes through a loading state.
        setState(Loadable.State.LOADED);
    }

    public interface Listener {
    }

    public static class Adapter extends RecyclerViewAdapter<Module> {

        /**
         * Holds the module that onItemBound notifies.
         */
        public final ModuleListener listener;

        public Adapter(Context context, ModuleListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        public int countItems(Module module) {
            // One row per item, with no header row added (see hasHeader).
            return module.getItemCount();
        }

        /** The module's header stands in the outer list (ModularView), not among the cards. */
        @Override
        public boolean hasHeader(Module module) {
            return false;
        }

        @Override
        public RecyclerItemView.ViewHolder<?> createItemViewHolder(ViewGroup parent, int viewType) {
            return new ModuleRecyclerItemView.ViewHolder(new ModuleRecyclerItemView(context));
        }

        @Override
        public void bindItem(RecyclerItemView.ViewHolder holder, Module module, int index) {
            // A new module view is created on every bind, even for a recycled holder. It then
            // replaces whatever view the holder showed before.
            final ViewGroup view = module.createView();
            module.bindView(view, index);
            ((ModuleRecyclerItemView) holder.recyclerItemView).setModuleView(view);
        }

        @Override
        public void onItemBound(RecyclerItemView recyclerItemView, Module module, int index) {
            // The index is reported through the listener's module field, not through the module
            // argument.
            listener.module.onItemChanged(index);
        }
    }
}
