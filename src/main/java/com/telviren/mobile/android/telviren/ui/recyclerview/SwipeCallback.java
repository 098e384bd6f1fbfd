/*
 * Swipe-only ItemTouchHelper callback: dragging is turned off and rows slide left or right.
 * getMovementFlags blocks header and footer rows. For other rows it narrows the swipe directions
 * through the abstract canSwipe before SimpleCallback builds the flags. onChildDraw paints a
 * colored strip with a white icon in the space an AppRecyclerView.ViewHolder uncovers as it
 * slides, then lets the default drawing move the row.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public abstract class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    private ColorDrawable background;

    private Context context;

    public SwipeCallback(Context context) {
        // Zero drag directions; LEFT|RIGHT are only the starting swipe directions.
        super(0,
                ItemTouchHelper.LEFT
                        | ItemTouchHelper.RIGHT);
        this.context = context;
        this.background = new ColorDrawable();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Refuses every move, so no row is ever reordered.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        if (recyclerView.getAdapter() instanceof AppRecyclerView.Adapter) {
            AppRecyclerView.Adapter adapter = (AppRecyclerView.Adapter) recyclerView.getAdapter();
            // Header and footer rows get no flags, so they can never be swiped.
            if (adapter.isFooterType(viewHolder.getItemViewType()) || adapter.isHeaderType(viewHolder.getItemViewType())) {
                return 0;
            } else {
                // The combined mask is tried first, then each single side. setDefaultSwipeDirs
                // stores the result on this shared callback, and super.getMovementFlags reads it
                // right away. Adapters that are not an AppRecyclerView.Adapter get whatever
                // directions were stored last.
                if (canSwipe(viewHolder, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)) {
                    setDefaultSwipeDirs(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                } else if (canSwipe(viewHolder, ItemTouchHelper.LEFT)) {
                    setDefaultSwipeDirs(ItemTouchHelper.LEFT);
                } else if (canSwipe(viewHolder, ItemTouchHelper.RIGHT)) {
                    setDefaultSwipeDirs(ItemTouchHelper.RIGHT);
                } else {
                    // Cannot be swiped in any direction
                    return 0;
                }
            }
        }

        return super.getMovementFlags(recyclerView, viewHolder);
    }

    /**
     * For AppRecyclerView this is answered by the adapter's canSwipeItem, with a direction that
     * may be a LEFT|RIGHT mask.
     */
    public abstract boolean canSwipe(RecyclerView.ViewHolder viewHolder, int swipeDirection);

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (!(viewHolder instanceof AppRecyclerView.ViewHolder)) {
            // Other holders have no icon or color, so only the default drawing applies.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        } else {
            // When dX is 0 and the view isn't currently active, the state is "idle" (either right
            //  before swiping or just after releasing). We want to draw the background but not any icons.

            Boolean noActionState = dX == 0 && !isCurrentlyActive;

            View itemView = viewHolder.itemView;
            int itemHeight = itemView.getBottom() - itemView.getTop();

            if (noActionState) {
                // Draw the background but no icons

                drawBackground(c,
                        itemView.getRight() + dX,
                        (float) itemView.getTop(),
                        (float) itemView.getRight(),
                        (float) itemView.getBottom());

                // With dX at 0 the default drawing leaves the row in place.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                // Draw the background and icon

                AppRecyclerView.ViewHolder appViewHolder = (AppRecyclerView.ViewHolder) viewHolder;

                // Tinted white. A null icon on a swipeable holder fails here.
                Drawable icon = appViewHolder.getIcon().getDrawable(context, R.color.white);

                int iconHeight = icon.getIntrinsicHeight();
                int iconWidth = icon.getIntrinsicWidth();

                // The holder stores a color resource id, which is resolved to a color value here.
                int color = ColorUtils.getColor(context, appViewHolder.getSwipeColor());

                background.setColor(color);
                // Covers the strip from the item's shifted edge to its original one. For
                // example, a right edge of 1080 and dX of -200 give 880 to 1080.
                if (dX > 0) {
                    background.setBounds(itemView.getLeft(),
                            itemView.getTop(),
                            itemView.getLeft() + (int) dX,
                            itemView.getBottom());
                } else {
                    background.setBounds(itemView.getRight() + (int) dX,
                            itemView.getTop(),
                            itemView.getRight(),
                            itemView.getBottom());
                }
                background.draw(c);

                // Centers the icon vertically and uses the same gap from the uncovered edge. For
                // example, an item height of 120 and an icon height of 48 give a 36 px gap, so the
                // icon spans top+36 to top+84.
                int iconMargin = (itemHeight - iconHeight) / 2;
                int iconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
                // A right swipe, with dX above 0, puts the icon near the left edge, and a left
                // swipe puts it near the right edge. For example, with a margin of 36 and an icon
                // width of 48, a right swipe from left 0 spans 36 to 84. A left swipe with right
                // 1080 spans 996 to 1044.
                int iconLeft = dX > 0 ? itemView.getLeft() + iconMargin : itemView.getRight() - iconMargin - iconWidth;
                int iconRight = dX > 0 ? itemView.getLeft() + iconMargin + iconWidth : itemView.getRight() - iconMargin;
                int iconBottom = iconTop + iconHeight;

                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                icon.draw(c);

                // The default drawing then applies dX and dY to the row itself.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    }

    private void drawBackground(Canvas canvas,
                                Float left,
                                Float top,
                                Float right,
                                Float bottom) {
        // A new Paint is created on each call and set to a transparent color.
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(left, top, right, bottom, paint);
    }

}
