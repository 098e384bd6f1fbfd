/*
 * Shows a list of modules as the sections of one scrolling list and tracks their combined loading
 * state. setModules registers this view as each module's state listener, gives the list to the
 * adapter as its sections and rebuilds the rows. When a module finishes loading, it calls back
 * into updateLoadState and refreshModule. Content is shown once any module is loaded, and until
 * then the view stays in its loading state. A horizontal module that is already bound on screen is
 * rebuilt through its nested adapter instead of refreshing its whole section.
 */
package com.telviren.mobile.android.telviren.ui.modularview;

import android.content.Context;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.utils.Loadable;


import java.util.ArrayList;
import java.util.List;

public class ModularView extends RecyclerView<ModularAdapter> implements Module.OnStateChangeListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Raw list of the modules last passed to setModules. It is null until then, so updateLoadState
     * must not run before setModules.
     */
    public List modules;

    public ModularView(final Context context) {
        super(context);
        setupRecyclerView(context);
    }

    public ModularView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupRecyclerView(context);
    }

    /**
     * The adapter starts with empty module and section lists, so the list can be laid out before
     * any modules are set.
     */
    private void setupRecyclerView(final Context context) {
        final ModularAdapter adapter = new ModularAdapter(context);
        adapter.modules = new ArrayList<>();
        setAdapter(adapter);
        setExtraBottomSpacing(getResources().getDimensionPixelSize(R.dimen.recycler_view_spacing));
    }

    /**
     * Modules sit edge to edge, with no spacing added between items.
     */
    @Override
    public int getSpacing() {
        return 0;
    }

    @Override
    public int getItemViewDividerSpacing() {
        return 0;
    }

    // Shows the content as soon as at least one module has loaded
    public final void updateLoadState() {
        long countLoaded = modules.stream()
                .filter(module -> ((Module) module).state == Loadable.State.LOADED)
                .count();
        // One loaded module is enough: with three modules where one is LOADED and two are LOADING,
        // countLoaded is 1 and the content is shown.
        if (countLoaded > 0) {
            applyState(Loadable.State.LOADED, true);
        } else {
            setState(Loadable.State.LOADING);
        }
    }

    /**
     * Listeners are attached before the adapter rebuilds, and updateLoadState runs last so it
     * counts over the new list.
     */
    public void setModules(List<Module<?>> modules) {
        this.modules = modules;
        for (Module<?> module : modules) {
            module.stateChangeListener = this;
        }

        ModularAdapter adapter = getAdapter();
        adapter.modules = modules;
        ArrayList sections = adapter.sections;
        // Sections are replaced rather than appended, so a second call to setModules drops the
        // earlier modules.
        sections.clear();
        sections.addAll(modules);
        adapter.rebuildItems();
        updateLoadState();
    }

    public final void refreshModule(Module<?> module) {
        Module.Direction direction = module.getDirection();
        switch (direction) {
            case VERTICAL: {
                getAdapter().refreshSection(module);
                break;
            }
            case HORIZONTAL: {
                ModularAdapter adapter = getAdapter();
                // The first adapter position is moved past the header row when the module has one,
                // because the horizontal list is in the row after the header. For example, a
                // module starting at position 4 with a header maps to 5. A module that is not
                // found, or has no rows, gets -1, a position that no bound row has.
                int firstIndex = adapter.findFirstItemIndex(module);
                if (firstIndex >= 0 && adapter.countItems(module) > 0) {
                    firstIndex += adapter.hasHeader(module) ? 1 : 0;
                } else {
                    firstIndex = -1;
                }
                // A bound horizontal module is refreshed in place through its own adapter
                androidx.recyclerview.widget.RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(firstIndex);
                if (vh instanceof ModuleRecyclerItemView.ViewHolder) {
                    ModuleRecyclerItemView panelItemView = ((ModuleRecyclerItemView.ViewHolder) vh).recyclerItemView;
                    if (panelItemView.getModuleView() instanceof HorizontalModuleView) {
                        ((HorizontalModuleView) panelItemView.getModuleView()).getAdapter().rebuildItems();
                        break;
                    }
                }
                // Fallback when the row is not bound or does not hold a horizontal module view.
                getAdapter().refreshSection(module);
                break;
            }
        }
    }
}
