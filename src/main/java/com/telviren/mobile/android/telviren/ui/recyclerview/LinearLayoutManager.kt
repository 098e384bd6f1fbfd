/*
 * Linear layout manager that, in horizontal mode, sizes each item to widthRatio of the list's
 * width and smooth-scrolls like the grid manager. All three generateLayoutParams paths and
 * checkLayoutParams run applyWidthRatio. Params created fresh, copied from another type or
 * inflated from XML therefore all get the ratio width, and existing params are rewritten whenever
 * they are checked.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManager(private val context: Context, orientation: Int,
                          private val widthRatio: Double) : androidx.recyclerview.widget.LinearLayoutManager(context, orientation, false) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams().apply { applyWidthRatio(this) }
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        // Built directly from the attributes rather than through super, then given the ratio
        // width.
        return RecyclerView.LayoutParams(context, attrs).apply { applyWidthRatio(this) }
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(layoutParams).apply { applyWidthRatio(this) }
    }

    /**
     * Snaps the target to the start at 50 ms per inch; targetPosition must be set before
     * startSmoothScroll.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        object : LinearSmoothScroller(context) {

            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@LinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return (50f / displayMetrics.densityDpi)
            }

        }.also { it.targetPosition = position }.also { startSmoothScroll(it) }
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Accepting the params every time means RecyclerView keeps them. The width is still
        // recomputed from the current list width on each check, changing the params in place.
        lp?.also { applyWidthRatio(it) }
        return true
    }

    // In a horizontal layout each item takes a fixed fraction of the list's width
    fun applyWidthRatio(layoutParams: RecyclerView.LayoutParams) {
        // The width is set only in a horizontal layout; otherwise it is left unchanged. For example, a width of 1080
        // with a ratio of 0.9 gives 972, since the result is truncated.
        if (orientation == HORIZONTAL) {
            layoutParams.width = (width * widthRatio).toInt()
        }
    }

}
