/*
 * Drives ItemTouchHelper for the wrapper RecyclerView. getMovementFlags chooses per holder whether
 * it may be dragged or swiped, or neither. onMove records where a drag began and forwards each
 * step to the adapter's onItemsInserted and notifyItemMoved. clearView reports the finished drag
 * through onItemsRemoved. onSwiped reports through onItemMoved and then re-attaches a new helper.
 * The callbacks share dragFromPosition, actionState and selectedViewHolder, and reach the adapter
 * through the owner field of the AdapterItemTouchHelperCallback subclass.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.telviren.mobile.android.telviren.R;

/**
 * Lets items be dragged within their section and swiped to reveal the item's icon on its colour.
 */
public abstract class RecyclerItemViewItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Last action state passed to onSelectedChanged. onChildDraw reads it to skip the swipe
     * background while a drag is running.
     */
    public int actionState;

    @NonNull
    public final ColorDrawable swipeBackground;

    @NonNull
    public final Context context;

    /**
     * Adapter position where the current drag began, or -1 when no drag has moved. The first
     * onMove sets it and clearView resets it.
     */
    public int dragFromPosition = -1;

    /**
     * Holder that was scaled up when its drag started. It is kept because onSelectedChanged
     * receives a null holder when the drag ends, so the shrink needs this saved view.
     */
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.ViewHolder selectedViewHolder;

    public RecyclerItemViewItemTouchHelperCallback(@NonNull Context context,
                                                   @NonNull RecyclerView recyclerView) {
        // These defaults are only a starting point, since getMovementFlags overwrites the drag and
        // swipe directions for every holder it is asked about.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.recyclerView = recyclerView;
        // One drawable is reused for every swipe frame and recoloured per holder in onChildDraw.
        this.swipeBackground = new ColorDrawable();
        this.actionState = ItemTouchHelper.ACTION_STATE_IDLE;
    }

    /**
     * Tells whether the holder may be swiped in the given direction or directions.
     * getMovementFlags asks for both directions first, then left alone, then right alone.
     */
    public abstract boolean canSwipe(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder,
                                     int direction);

    @Override
    public final void clearView(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Only a drag that went through onMove has a start position, so swipes and drags dropped
        // in place skip the adapter call.
        if (dragFromPosition >= 0) {
            // The callback is always the one created by RecyclerView#attachItemTouchHelper
            final RecyclerView owner = ((AdapterItemTouchHelperCallback) this).owner;
            if (owner.getAdapter() != null) {
                final RecyclerViewAdapter adapter = owner.getAdapter();
                // After every notifyItemMoved step, the holder's current position is where the
                // item was dropped. For example, a drag from 3 through 4 to 5 leaves
                // dragFromPosition 3 and toPosition 5.
                final int toPosition = viewHolder.getAdapterPosition();
                final RecyclerViewSection fromSection = (RecyclerViewSection) adapter.sections.get(adapter.items[dragFromPosition].sectionIndex);
                // Both item indexes are read from adapter.items, one at the start position and one
                // at the drop position. The section comes from the start position's entry.
                adapter.onItemsRemoved(fromSection, adapter.items[dragFromPosition].itemIndex, adapter.items[toPosition].itemIndex);
            }
            // Reset so the next drag records its own start.
            dragFromPosition = -1;
        }
    }

    @Override
    public final int getMovementFlags(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                      @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        final RecyclerViewAdapter adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            // Headers and footers can be neither dragged nor swiped.
            if (adapter.isFooterViewType(viewHolder.getItemViewType()) ||
                    adapter.isHeaderViewType(viewHolder.getItemViewType())) {
                return 0;
            }
            final RecyclerView owner = ((AdapterItemTouchHelperCallback) this).owner;
            final boolean canDrag;
            if (owner.getAdapter() != null) {
                final RecyclerViewAdapter ownerAdapter = owner.getAdapter();
                final int adapterPosition = viewHolder.getAdapterPosition();
                // getAdapterPosition gives a negative value when the holder has no settled
                // position. In that case dragging is refused rather than indexing items with it.
                if (adapterPosition >= 0) {
                    final RecyclerViewSection section = (RecyclerViewSection) ownerAdapter.sections.get(ownerAdapter.items[adapterPosition].sectionIndex);
                    canDrag = ownerAdapter.canDragItems(section);
                } else {
                    canDrag = false;
                }
            } else {
                canDrag = false;
            }
            // setDefaultDragDirs changes state that is shared across holders and that
            // super.getMovementFlags reads at the end, so it is set anew on every call.
            if (canDrag) {
                setDefaultDragDirs(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                setDefaultDragDirs(0);
            }
            final boolean canSwipe;
            // The first match wins. For example, if canSwipe says false for LEFT|RIGHT and true
            // for LEFT, only left swipes are allowed.
            if (canSwipe(viewHolder, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)) {
                canSwipe = true;
                setDefaultSwipeDirs(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            } else if (canSwipe(viewHolder, ItemTouchHelper.LEFT)) {
                canSwipe = true;
                setDefaultSwipeDirs(ItemTouchHelper.LEFT);
            } else if (canSwipe(viewHolder, ItemTouchHelper.RIGHT)) {
                canSwipe = true;
                setDefaultSwipeDirs(ItemTouchHelper.RIGHT);
            } else {
                canSwipe = false;
                setDefaultSwipeDirs(0);
            }
            // Returning 0 turns off both gestures for this holder.
            if (!canDrag && !canSwipe) {
                return 0;
            }
        }
        // With no adapter set, super uses whatever drag and swipe defaults were last stored.
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public final void onChildDraw(@NonNull Canvas canvas,
                                  @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                  @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder,
                                  float dX, float dY,
                                  int actionState, boolean isCurrentlyActive) {
        // Headers, footers and other non-item holders get only the default drawing.
        if (!(viewHolder instanceof RecyclerItemView.ViewHolder)) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);
            return;
        }

        // This checks the field kept by onSelectedChanged, not the parameter. During a drag, no
        // background or icon is drawn.
        if (this.actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);
            return;
        }

        // A zero offset with no active touch counts as cancelled. In that case no coloured
        // background or icon is painted.
        final boolean isCancelled = dX == 0 && !isCurrentlyActive;
        final int viewHeight = viewHolder.itemView.getBottom() - viewHolder.itemView.getTop();

        if (isCancelled) {
            final Paint clearPaint = new Paint();
            clearPaint.setColor(Color.TRANSPARENT);
            canvas.drawRect(viewHolder.itemView.getRight() + dX, viewHolder.itemView.getTop(),
                    viewHolder.itemView.getRight(), viewHolder.itemView.getBottom(), clearPaint);
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        final Drawable deleteDrawable = ((RecyclerItemView.ViewHolder) viewHolder).icon
                .tintedDrawable(context, R.color.text_primary);
        final int intrinsicWidth = context.getResources().getDimensionPixelSize(R.dimen.icon_size_medium);

        // The holder's viewType is resolved as a colour resource. The strip runs from the shifted
        // right edge to the item's right edge, so on a left swipe with right 1080 and dX -300 it
        // covers 780 to 1080.
        swipeBackground.setColor(ContextCompat.getColor(context, ((RecyclerItemView.ViewHolder) viewHolder).viewType));
        swipeBackground.setBounds(viewHolder.itemView.getRight() + (int) dX, viewHolder.itemView.getTop(),
                viewHolder.itemView.getRight(), viewHolder.itemView.getBottom());
        swipeBackground.draw(canvas);

        // Centres the icon vertically and uses the same gap from the right edge. For example, a 72
        // px item with a 24 px icon gives a margin of 24, so the icon spans right-48 to right-24
        // and top+24 to top+48.
        final int deleteMarginVertical = (viewHeight - intrinsicWidth) / 2;

        final int size = intrinsicWidth;

        deleteDrawable.setBounds(viewHolder.itemView.getRight() - deleteMarginVertical - size,
                viewHolder.itemView.getTop() + deleteMarginVertical,
                viewHolder.itemView.getRight() - deleteMarginVertical,
                viewHolder.itemView.getTop() + deleteMarginVertical + size);
        deleteDrawable.draw(canvas);

        // Called last so the translated item view is drawn over the background and icon.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder,
                                @NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder targetViewHolder) {
        final RecyclerViewAdapter adapter = this.recyclerView.getAdapter();
        // Moves onto a header or footer are refused, so items stay between them.
        if (adapter == null ||
                adapter.isFooterViewType(targetViewHolder.getItemViewType()) ||
                adapter.isHeaderViewType(targetViewHolder.getItemViewType())) {
            return false;
        }
        // Only the first step of a drag records its start. Later steps keep the original position
        // for clearView.
        if (dragFromPosition < 0) {
            dragFromPosition = viewHolder.getAdapterPosition();
        }
        final RecyclerView owner = ((AdapterItemTouchHelperCallback) this).owner;
        if (owner.getAdapter() != null) {
            final RecyclerViewAdapter recyclerViewAdapter = owner.getAdapter();
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = targetViewHolder.getAdapterPosition();
            final RecyclerViewSection fromSection = (RecyclerViewSection) recyclerViewAdapter.sections.get(recyclerViewAdapter.items[fromPosition].sectionIndex);
            // Positions are read before the move is announced. The adapter is updated first, then
            // notifyItemMoved animates the swap, and returning true tells ItemTouchHelper that the
            // move happened.
            recyclerViewAdapter.onItemsInserted(fromSection, recyclerViewAdapter.items[fromPosition].itemIndex, recyclerViewAdapter.items[toPosition].itemIndex);
            recyclerViewAdapter.notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public final void onSelectedChanged(@Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder,
                                        int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Going from idle to dragging grows the view 3% about its centre over 200 ms. fillAfter
        // keeps it enlarged while it is dragged.
        if (this.actionState == ItemTouchHelper.ACTION_STATE_IDLE
                && actionState == ItemTouchHelper.ACTION_STATE_DRAG
                && viewHolder != null) {
            final Animation translate = new ScaleAnimation(1F, 1.03F, 1F, 1.03F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            translate.setFillAfter(true);
            translate.setDuration(200);
            viewHolder.itemView.startAnimation(translate);
            viewHolder.itemView.setSelected(true);
            selectedViewHolder = viewHolder;
        }
        // Going from dragging back to idle reverses the scale on the saved holder and clears the
        // selection.
        if (this.actionState == ItemTouchHelper.ACTION_STATE_DRAG
                && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            final Animation translate = new ScaleAnimation(1.03F, 1F, 1.03F, 1F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            translate.setFillAfter(true);
            translate.setDuration(200);
            selectedViewHolder.itemView.startAnimation(translate);
            selectedViewHolder.itemView.setSelected(false);
            selectedViewHolder = null;
        }
        // Stored only after both checks, because they compare against the previous state.
        this.actionState = actionState;
    }

    @Override
    public final void onSwiped(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder,
                               int direction) {
        final RecyclerView owner = ((AdapterItemTouchHelperCallback) this).owner;
        if (owner.getAdapter() != null) {
            final RecyclerViewAdapter currentAdapter = owner.getAdapter();
            final int adapterPosition = viewHolder.getAdapterPosition();
            final RecyclerViewSection section = (RecyclerViewSection) currentAdapter.sections.get(currentAdapter.items[adapterPosition].sectionIndex);
            // Reports the swiped item's section and its index within that section to onItemMoved.
            currentAdapter.onItemMoved(section, currentAdapter.items[adapterPosition].itemIndex);
        }
        // Replaces the helper with a new one whose callback starts idle, with dragFromPosition -1.
        owner.attachItemTouchHelper();
    }

}
