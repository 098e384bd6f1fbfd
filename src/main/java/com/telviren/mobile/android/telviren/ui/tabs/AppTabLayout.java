/*
 * Extends the material TabLayout so each tab shows a bold, centered AppTextView whose color
 * follows the selected state, with an optional selected-state indicator behind it. The
 * constructors read a text size, two text colors, an indicator color and an indicator style from
 * the AppTabLayout styleable into fields, and they force fixed mode with fill gravity.
 * setViewPager links the ViewPager, drops the tabs that linking produced and rebuilds one custom
 * tab per adapter page from those fields. The pager must already have an adapter when setViewPager
 * is called.
 */
package com.telviren.mobile.android.telviren.ui.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;

public class AppTabLayout extends TabLayout {

    private float textSize;

    private int normalTextColor;

    private int selectedTextColor;

    private int indicatorColor;

    private int indicatorStyle;

    public AppTabLayout(final Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AppTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AppTabLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AppTabLayout, 0, 0);

        // Indexes are positions in the AppTabLayout styleable array. getDimension returns pixels,
        // and the size defaults to the tab_layout_text_size dimension.
        textSize = typedArray.getDimension(4,
                getResources().getDimension(R.dimen.tab_layout_text_size));

        normalTextColor = typedArray.getColor(3,
                ColorUtils.getColor(context, R.color.white));
        // The selected color falls back to the normal color, so without that attribute the tabs do
        // not change color on selection.
        selectedTextColor = typedArray.getColor(2,
                normalTextColor);

        // The indicator color defaults to 0, which is fully transparent, and the style defaults to
        // 0, a solid fill.
        indicatorColor = typedArray.getColor(0, 0);
        indicatorStyle = typedArray.getInt(1, 0);
        typedArray.recycle();

        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }

    /**
     * Builds one tab for a page title. textSize already holds resolved pixels, so it is applied
     * with COMPLEX_UNIT_PX rather than being scaled again as sp.
     */
    private Tab createTab(CharSequence title) {

        AppTextView textView = new AppTextView(getContext());

        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setWeight(TypefaceUtils.AppFontWeight.BOLD);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // ColorStateList takes the first row that matches, so the selected row must precede the
        // empty catch-all row.
        textView.setTextColor(new ColorStateList(new int[][]{
                // Selected and not selected
                new int[]{android.R.attr.state_selected},
                new int[]{},
        }, new int[]{
                // Corresponding colors
                selectedTextColor,
                normalTextColor,
        }));

        TabLayout.Tab tab = newTab();

        tab.setCustomView(textView);

        // The indicator is set on whatever View parent the custom view has after setCustomView.
        // When it has none, the tab gets no indicator background.
        ViewParent viewParent = textView.getParent();

        if (viewParent != null && viewParent instanceof View) {

            View view = (View) viewParent;
            StateListDrawable tabSelectedIndicator = new StateListDrawable();

            // Style 0 fills the whole tab with the indicator color. Style 1 uses a top-to-bottom
            // gradient of three transparent stops and then the color, so the color only builds up
            // toward the bottom. Any other style adds no selected state, leaving the background
            // empty.
            if (indicatorStyle == 0) {
                tabSelectedIndicator.addState(new int[]{android.R.attr.state_selected},
                        new ColorDrawable(indicatorColor));
            }  else if (indicatorStyle == 1) {
                tabSelectedIndicator.addState(new int[]{android.R.attr.state_selected},
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT,
                                        indicatorColor}));
            }

            view.setBackground(tabSelectedIndicator);

        }

        return tab;

    }

    /**
     * setupWithViewPager creates default tabs from the adapter. Those tabs are removed and
     * replaced by custom ones built with this layout's colors and size.
     */
    public void setViewPager(final ViewPager viewPager) {
        setupWithViewPager(viewPager);
        removeAllTabs();

        PagerAdapter adapter = viewPager.getAdapter();
        // Throws if the pager has no adapter. One tab is added per page, in page order, using each
        // page's title.
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(createTab(adapter.getPageTitle(i)));
        }
    }

}
