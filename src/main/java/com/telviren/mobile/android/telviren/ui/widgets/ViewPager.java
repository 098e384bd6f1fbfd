/*
 * ViewPager whose swiping can be switched off: when it is off, the pager neither intercepts
 * touches from its pages nor handles them itself.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /**
     * Starts enabled. It affects only touch input; setCurrentItem is not overridden and still
     * changes pages.
     */
    public boolean swipingEnabled = true;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When swiping is off, the super method is never called, so the pager's own touch handling
        // never sees these events.
        return swipingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.swipingEnabled && super.onTouchEvent(motionEvent);
    }

    public void setSwipingEnabled(boolean swipingEnabled) {
        this.swipingEnabled = swipingEnabled;
    }
}
