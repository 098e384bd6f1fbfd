/*
 * Combines a ViewPager and the tab strip, inflated from a layout, into a vertical navigation view
 * that reports each page change with both the previous and the new index. init inflates and binds
 * the children first, because every later step uses viewPager. lastSelectedTab then carries the
 * previous index from one page-change callback to the next.
 */
package com.telviren.mobile.android.telviren.ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

public class TabNavigationView extends LinearLayout implements XMLView {

    @BindView(R.id.view_tab_navigation_tab_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.view_tab_navigation_tab_layout)
    protected TabLayout tabLayout;

    public Listener listener;

    /**
     * Holds the page index from before the latest change, so the listener receives the old and new
     * index together.
     */
    public int lastSelectedTab;

    //region Lifecycle

    @SuppressWarnings("unused")
    public TabNavigationView(final Context context) {

        super(context);

        init();

    }

    @SuppressWarnings("unused")
    public TabNavigationView(final Context context,
                             final AttributeSet attrs) {

        super(context, attrs);

        init();

    }

    @SuppressWarnings("unused")
    public TabNavigationView(final Context context,
                             final AttributeSet attrs,
                             final int defStyle) {

        super(context, attrs, defStyle);

        init();

    }

    public final void init() {

        update();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setOrientation(VERTICAL);

        // Read after update has bound viewPager; calling getSelectedTab earlier would use an
        // unbound field.
        lastSelectedTab = getSelectedTab();

        // With swiping off, pages change only through tab taps or setSelectedTab.
        viewPager.setSwipingEnabled(false);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {

                if (listener != null) {

                    // The listener is called before lastSelectedTab moves: going from page 0 to
                    // page 2 reports (0, 2), then stores 2.
                    listener.onTabChanged(lastSelectedTab, position);

                }

                lastSelectedTab = position;

            }
        });

    }

    @Override
    public final void update() {

        // Inflating with this view as root adds the layout's children to it; binding must follow
        // so the annotated fields point at those children.
        inflate(getContext(), R.layout.view_tab_navigation, this);

        ButterKnife.bind(this);

    }

    //endregion

    //region Getters & Setters

    @SuppressWarnings("unused")
    public int getSelectedTab() {

        return viewPager.getCurrentItem();

    }

    public void setAdapter(final PagerAdapter adapter) {

        viewPager.setAdapter(adapter);

        // The offscreen limit equals the page count, so the pager keeps every page instead of
        // dropping distant ones.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        // The adapter must be set on viewPager first, because the tab layout reads its page count
        // and its titles or icons.
        tabLayout.setViewPager(viewPager);

        // Reset to the pager's current item, so the first change after a new adapter reports a
        // correct previous index.
        lastSelectedTab = getSelectedTab();

    }

    @SuppressWarnings("SameParameterValue")
    public void setListener(final Listener listener) {

        this.listener = listener;

    }

    @SuppressWarnings("unused")
    public void setSelectedTab(final int position) {

        viewPager.setCurrentItem(position);

    }

    //endregion

    public interface Listener {

        void onTabChanged(final int lastSelectedTabIndex,
                          final int selectedTabIndex);

    }

}
