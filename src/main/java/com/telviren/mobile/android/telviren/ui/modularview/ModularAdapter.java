package com.telviren.mobile.android.telviren.ui.modularview;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.util.List;

/**
 * Adapter of a ModularView: each module is one section. A vertical module gives one row per item
 * (none while it loads or is empty); a horizontal module gives one row holding a
 * HorizontalModuleView with all its items.
 */
public class ModularAdapter extends RecyclerViewAdapter<Module> {

    public List modules;

    public ModularAdapter(Context context) {
        super(context);
    }

    @Override
    public int countItems(Module module) {
        if (module.isLoadingOrEmpty()) {
            return 0;
        }
        return module.getDirection() == Module.Direction.HORIZONTAL ? 1 : module.getItemCount();
    }

    /** The row holding a horizontal module spans the full width; its cards take the module's span. */
    @Override
    public RecyclerViewSpan getSectionSpan(Module module) {
        return module.getDirection() == Module.Direction.HORIZONTAL ? RecyclerViewSpan.ONE_EXACT : module.getSpan();
    }

    @Override
    public RecyclerItemView.ViewHolder<?> createItemViewHolder(ViewGroup parent, int viewType) {
        return new ModuleRecyclerItemView.ViewHolder(new ModuleRecyclerItemView(context));
    }

    @Override
    public void bindItem(RecyclerItemView.ViewHolder holder, Module module, int index) {
        final ModuleRecyclerItemView itemView = (ModuleRecyclerItemView) holder.recyclerItemView;
        if (module.getDirection() == Module.Direction.HORIZONTAL) {
            itemView.setModuleView(new HorizontalModuleView(context, module));
        } else {
            final ViewGroup view = module.createView();
            module.bindView(view, index);
            itemView.setModuleView(view);
        }
    }

    @Override
    public void onItemBound(RecyclerItemView recyclerItemView, Module module, int index) {
        // A horizontal module's items are the rows of its own list (HorizontalModuleView).
        if (module.getDirection() == Module.Direction.VERTICAL) {
            module.onItemChanged(index);
        }
    }

    @Override
    public void onSectionRemoved(Module module) {
        module.onStart();
    }
}
