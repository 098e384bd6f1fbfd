/*
 * Builds a fixed-width material tab strip whose tabs are custom views: icons when the pager
 * adapter implements TabBarPagerAdapter, otherwise text titles. setViewPager links the strip to
 * the pager, replaces the tabs the library created with custom ones and records the icon source in
 * tabBarAdapter. The selection listener set up by configure reads that same field to swap each
 * icon between its active and inactive form as tabs are selected and unselected. Text tabs need no
 * listener work, because their color list follows the selected state.
 */
package com.telviren.mobile.android.telviren.ui.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Icon;

public class TabLayout extends com.google.android.material.tabs.TabLayout {

    /**
     * Null when the pager adapter provides no icons; the selection listener then leaves tabs
     * untouched.
     */
    public TabBarPagerAdapter tabBarAdapter;

    //region Lifecycle

    public TabLayout(final Context context) {

        super(context);

        // Every constructor calls configure, so mode, gravity and the listener are set however the
        // view is created.
        configure(context);

    }

    public TabLayout(final Context context,
                     final AttributeSet attrs) {

        super(context, attrs);

        configure(context);

    }

    public TabLayout(final Context context,
                     final AttributeSet attrs,
                     final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        configure(context);

    }

    //endregion

    //region Configuration

    public final void configure(final Context context) {

        // Fixed mode with fill gravity splits the width evenly between all tabs.
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
        // A transparent ripple means touches show no ripple; the indicator uses the primary color.
        setTabRippleColorResource(R.color.transparent);
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.primary));

        addOnTabSelectedListener(new OnTabSelectedListener() {

            @Override
            public void onTabSelected(final Tab tab) {

                // Only icon tabs are recolored, because a text tab's custom view fails the
                // instanceof check. For example, selecting tab 1 applies getActiveIcon(1) in the
                // primary color, and the tab that loses selection gets its inactive icon in the
                // inactive color.
                if ((tabBarAdapter != null) && (tab.getCustomView() instanceof IconImageView)) {

                    ((IconImageView) tab.getCustomView()).applyIcon(tabBarAdapter.getActiveIcon(tab.getPosition()),
                                                                    R.color.primary);

                }

            }

            @Override
            public void onTabUnselected(final Tab tab) {

                if ((tabBarAdapter != null) && (tab.getCustomView() instanceof IconImageView)) {

                    ((IconImageView) tab.getCustomView()).applyIcon(tabBarAdapter.getInactiveIcon(tab.getPosition()),
                                                                    R.color.inactive);

                }

            }

            @Override
            public void onTabReselected(final Tab tab) {

            }

        });

    }

//endregion

    public void setViewPager(final ViewPager viewPager) {

        // setupWithViewPager fills the strip with the library's own tabs taken from the adapter;
        // removeAllTabs drops them before the custom tabs are added. The pager must already have
        // an adapter, since its count drives the loop.
        setupWithViewPager(viewPager);

        removeAllTabs();

        final PagerAdapter pagerAdapter = viewPager.getAdapter();

        tabBarAdapter = (pagerAdapter instanceof TabBarPagerAdapter) ? (TabBarPagerAdapter) pagerAdapter : null;

        for (int index = 0; index < pagerAdapter.getCount(); index++) {

            if (tabBarAdapter != null) {

                //noinspection ConstantConditions
                final Icon inactiveIcon = tabBarAdapter.getInactiveIcon(index);

                final IconImageView iconImageView = new IconImageView(getContext());
                iconImageView.setSize(R.dimen.icon_size_medium);
                // Every icon tab starts inactive; the selection listener switches the selected one
                // to its active icon.
                iconImageView.applyIcon(inactiveIcon, R.color.inactive);

                final Tab tab = newTab();
                tab.setCustomView(iconImageView);

                addTab(tab);

            } else {

                final CharSequence pageTitle = pagerAdapter.getPageTitle(index);

                final TextView textView = new TextView(getContext());
                textView.setTextAppearance(getContext(), R.style.AppTheme_Widget_TabLayout_TextAppearance);
                textView.setText(pageTitle);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                // A ColorStateList uses the first state set that matches. A selected tab matches
                // the first set and is drawn in the primary color; any other tab falls through to
                // the empty set and is drawn in the inactive color.
                textView.setTextColor(new ColorStateList(new int[][]{{(android.R.attr.state_selected)},
                                                                     {}},
                                                         new int[]{ContextCompat.getColor(getContext(),
                                                                                          R.color.primary),
                                                                   ContextCompat.getColor(getContext(),
                                                                                          R.color.inactive)}));

                final Tab tab = newTab();
                tab.setCustomView(textView);

                addTab(tab);

            }

        }

    }

}
