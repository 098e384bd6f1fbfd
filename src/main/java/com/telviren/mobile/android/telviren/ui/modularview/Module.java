/*
 * Base class for one section of a ModularView. A subclass creates and binds its view, reports its
 * item count and can switch to a horizontal direction. Loading is tracked with state and
 * pendingLoad. finishLoading marks a pending module LOADED, then asks its listener, which it casts
 * to ModularView, to recompute the overall state and redraw this module.
 */
package com.telviren.mobile.android.telviren.ui.modularview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.utils.Loadable;

public abstract class Module<T extends ViewGroup> implements RecyclerViewSection {

    public Context context;
    public Loadable.State state;
    public OnStateChangeListener stateChangeListener;
    public Navigator navigator;

    /**
     * Set while a load is in flight. finishLoading changes state only when this is true.
     */
    public boolean pendingLoad;

    public boolean enabled;

    @Nullable
    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Nullable
    @Override
    public String getActionText(Context context) {
        return null;
    }

    @NonNull
    public abstract ViewGroup createView();

    public abstract void bindView(ViewGroup view, int index);

    public abstract int getItemCount();

    @Override
    public RecyclerViewSpan getSpan() {
        return RecyclerViewSpan.ONE_EXACT;
    }

    @NonNull
    public Direction getDirection() {
        return Direction.VERTICAL;
    }

    public void onStart() {
    }

    public void onItemChanged(final int index) {
    }

    /**
     * Both branches redraw the module, but only the first marks it LOADED and clears pendingLoad,
     * so a second call only refreshes. With no listener set, nothing is redrawn.
     */
    public final void finishLoading() {
        // If the module was loading, then we are pending to be loaded
        if (pendingLoad) {
            this.state = Loadable.State.LOADED;
            pendingLoad = false;

            if (this.stateChangeListener != null) {
                // Tell the ModularView to update the load state (and possibly show content)
                ((ModularView) this.stateChangeListener).updateLoadState();
                // Tell the ModularView to draw the view
                ((ModularView) this.stateChangeListener).refreshModule(this);
            }

        } else {
            if (this.stateChangeListener != null) {
                // Only tell the ModularView to draw the view without updating the load state
                ((ModularView) this.stateChangeListener).refreshModule(this);
            }
        }
    }

    /**
     * Also true for a loaded module with no items, for example state LOADED with getItemCount()
     * returning 0.
     */
    public boolean isLoadingOrEmpty() {
        return state == Loadable.State.LOADING || getItemCount() == 0;
    }

    public enum Direction {
        VERTICAL,
        HORIZONTAL
    }

    public interface OnStateChangeListener {
    }
}
