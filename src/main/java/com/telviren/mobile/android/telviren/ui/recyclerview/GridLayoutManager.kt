/*
 * Grid layout manager whose smooth scroll to a position builds a one-off scroller. The scroller
 * snaps the target to the start and moves at a fixed pace per inch.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A span count of 60, the full row of RecyclerViewSpan: items take their span's share of it.
 */
class GridLayoutManager(private val context: Context) : androidx.recyclerview.widget.GridLayoutManager(context, 60) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        object : LinearSmoothScroller(context) {

            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }

            /**
             * Delegates to the manager so the scroller knows which direction the target lies in.
             */
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@GridLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel, which is 50 ms per inch; at 420 dpi each pixel takes
                // about 0.119 ms.
                return (50f / displayMetrics.densityDpi)
            }

        }.also { it.targetPosition = position }.also { this@GridLayoutManager.startSmoothScroll(it) }
    }

}
