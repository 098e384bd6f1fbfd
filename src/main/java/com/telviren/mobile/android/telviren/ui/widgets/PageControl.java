/*
 * Page indicator built on TabLayout with no behaviour of its own: each of the three constructors
 * hands its arguments to the matching TabLayout constructor, so XML inflation and styling work as
 * they do for TabLayout.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Row of page dots that follows a ViewPager (setupWithViewPager).
 */
public class PageControl extends TabLayout {

    public PageControl(Context context) {
        super(context);
    }

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
