/*
 * Hosts an inner androidx RecyclerView inside a LoadableView. init builds the list with spacing
 * padding, a decoration, a fade animator, an empty-area touch listener, a layout manager and an
 * item touch helper. setAdapter hooks the adapter up, rebuilds the layout manager and refreshes
 * the loadable state. updateLayoutManager must run again after any adapter or direction change,
 * because the grid's span lookup holds the adapter.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView;

public abstract class RecyclerView<Adapter extends RecyclerViewAdapter>
        extends LoadableView<androidx.recyclerview.widget.RecyclerView> {

    public static final int defaultIndex = 0;

    @NonNull
    public androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public Direction direction = Direction.VERTICAL;

    /**
     * Passed to LinearLayoutManager whenever a linear layout is built. setHorizontalDirection sets
     * it.
     */
    public double horizontalFraction = 1;

    /**
     * Current helper on the inner list. attachItemTouchHelper replaces it.
     */
    @Nullable
    public ItemTouchHelper itemTouchHelper;

    public static class EmptyState extends EmptyStateView.EmptyState {
    }

    public enum Direction {
        VERTICAL,
        HORIZONTAL
    }

    public RecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public final boolean shouldShowEmptyState() {
        // The empty state shows when no adapter is set or the adapter holds zero items.
        return getAdapter() == null || getAdapter().items.length == 0;
    }

    public Adapter getAdapter() {
        final androidx.recyclerview.widget.RecyclerView.Adapter adapter = recyclerView.getAdapter();
        try {
            return adapter != null ? (Adapter) adapter : null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    @NonNull
    public final Direction getDirection() {
        return direction;
    }

    public void onEmptyAreaTouched() {
    }

    public int getItemViewDividerSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.recycler_item_view_divider);
    }

    public int getSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.recycler_view_spacing);
    }

    /**
     * A 1x1 drawable in background_primary. A vertical DividerItemDecoration stretches it across
     * the row, so each divider is one pixel tall.
     */
    public final void addDividerDecoration() {
        final Context context = getContext();
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.background_primary));
        drawable.setSize(1, 1);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    public final void init(@NonNull Context context) {
        recyclerView = new androidx.recyclerview.widget.RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Half the spacing on each side and the full spacing at the bottom, with none at the top.
        // setExtraBottomSpacing later rebuilds only the bottom value.
        recyclerView.setPadding(getSpacing() / 2, 0, getSpacing() / 2, getSpacing());
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, getSpacing(), getItemViewDividerSpacing()));
        final FadeAnimator itemAnimator = new FadeAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
        itemAnimator.setAddDuration(75);
        itemAnimator.setRemoveDuration(75);
        itemAnimator.setChangeDuration(75);
        itemAnimator.setMoveDuration(75);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setBackground(null);
        recyclerView.setClipChildren(false);
        // Without clipping to padding, items scroll through the padded area instead of being cut
        // at it.
        recyclerView.setClipToPadding(false);
        recyclerView.addOnItemTouchListener(new EmptyAreaTouchListener(this));
        setContentView(recyclerView);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_tertiary));
        setClipChildren(false);
        setExtraBottomSpacing(0);
        setFocusableInTouchMode(true);
        // No adapter is set yet during init, so this installs a vertical LinearLayoutManager until
        // setAdapter runs.
        updateLayoutManager();
        attachItemTouchHelper();
    }

    public final void attachItemTouchHelper() {
        // The old helper is detached first so two helpers never handle the same touches.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        final AdapterItemTouchHelperCallback simpleCallback = new AdapterItemTouchHelperCallback(this, getContext(), this);
        itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public final void updateLayoutManager() {
        final Adapter adapter = getAdapter();
        // A grid is used only when there is an adapter for the span lookup and the direction is
        // vertical. Otherwise a linear layout is used in the chosen direction.
        if (adapter != null && direction != Direction.HORIZONTAL) {
            final GridLayoutManager layoutManager = new GridLayoutManager(getContext());
            layoutManager.setSpanSizeLookup(new AdapterSpanSizeLookup(adapter));
            recyclerView.setLayoutManager(layoutManager);
        } else {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), direction == Direction.HORIZONTAL ? androidx.recyclerview.widget.RecyclerView.HORIZONTAL : androidx.recyclerview.widget.RecyclerView.VERTICAL, horizontalFraction);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter != null) {
            // The adapter gets a listener built on this view before it is attached.
            adapter.dataSetChangedListener = new LoadableDataSetListener(this);
        }
        recyclerView.setAdapter(adapter);
        // The layout manager is rebuilt so the grid's span lookup uses the new adapter, not the
        // old one.
        updateLayoutManager();
        // Loadable state is recomputed, which also re-checks shouldShowEmptyState.
        setState(getLoadableState());
    }

    public void setDirection(@NonNull Direction direction) {
        this.direction = direction;
        updateLayoutManager();
    }

    /**
     * Bottom padding is always the base spacing plus the extra amount. For example, a spacing of
     * 16 and an extra of 48 give 64.
     */
    public void setExtraBottomSpacing(int bottomSpacing) {
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                bottomSpacing + getSpacing());
    }

    public void setHorizontalDirection(double horizontalFraction) {
        // Stored before setDirection so the rebuilt linear layout picks up the new fraction.
        this.horizontalFraction = horizontalFraction;
        setDirection(Direction.HORIZONTAL);
    }

}
