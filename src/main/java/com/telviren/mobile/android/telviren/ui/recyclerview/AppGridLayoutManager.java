/*
 * Grid layout manager that lays out a fixed number of extra pixels beyond the visible area, and
 * smooth-scrolls so the target item lands at the top. The extra space is set once in the
 * constructor and returned on every layout pass, whatever the state.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;

public class AppGridLayoutManager extends GridLayoutManager {

    private final Context context;

    private final int extraLayoutSpace;

    AppGridLayoutManager(Context context, int spanCount,
            int extraLayoutSpace) {
        super(context, spanCount);
        this.context = context;
        // Negative values are clamped, so -20 becomes 0.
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
                // Direction comes from the outer manager, which knows where the target lies
                // relative to the visible items.
                return AppGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //This aligns the target view with the start of the list
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            //This returns the milliseconds it takes to scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 50 ms per inch of screen: at 320 dpi this is 0.156 ms per pixel, so a 1000 px
                // scroll takes about 156 ms.
                return 50f / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
