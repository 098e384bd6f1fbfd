/*
 * Package-private linear layout manager with the same two changes as the grid version. It returns
 * a fixed, non-negative extra layout space on every layout pass. Its smooth scrolling snaps the
 * target to the start at a speed tied to screen density.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;

class AppLinearLayoutManager extends LinearLayoutManager {

    private final Context context;

    private final int extraLayoutSpace;

    AppLinearLayoutManager(Context context, int extraLayoutSpace) {
        super(context);
        this.context = context;
        // Clamped so that a negative argument behaves as 0.
        this.extraLayoutSpace = Math.max(extraLayoutSpace, 0);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroll direction is delegated to the enclosing manager.
                return AppLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //This aligns the target view with the start of the list
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            //This returns the milliseconds it takes to scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example at 480 dpi: 50/480 is about 0.104 ms per pixel, so a 960 px scroll takes
                // 100 ms.
                return 50f / displayMetrics.densityDpi;
            }
        };

        // The target must be set before startSmoothScroll begins moving toward it.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
