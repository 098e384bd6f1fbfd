/*
 * Hosts tab-bar fragments behind a TabNavigationView and turns tab changes into deselect and
 * select callbacks on them. The newly shown fragment also gets its action bar rebuilt. Subclasses
 * must call setPagerAdapter; until they do, getFragment and getCurrentFragment return null and
 * selectTab does nothing. Fragments are looked up through the adapter's cached instances. Whenever
 * the adapter instantiates the selected page, or that page's fragment resumes,
 * switchFragment(null, fragment) runs again so the action bar matches it.
 */
package com.telviren.mobile.android.telviren.ui.tabs;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.common.BaseActivity;
import com.telviren.mobile.android.telviren.ui.common.BaseFragmentPagerAdapter;

public abstract class BaseTabBarActivity extends BaseActivity<TabNavigationView> implements
        TabNavigationView.Listener {

    protected TabBarFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        setView(new TabNavigationView(this));
        // view is assigned by setView just above, so the listener can only be attached after it.
        view.setListener(this::onTabChanged);
    }

    /**
     * Re-selects a fragment without deselecting anything, and only if it is the fragment of the
     * selected tab.
     */
    private void refreshIfCurrent(final BaseTabBarFragment<?> fragment) {
        if (fragment.equals(getCurrentFragment())) {
            switchFragment(null, fragment);
        }
    }

    @Override
    public void onTabChanged(final int lastIndex, final int index) {
        switchFragment(getFragment(lastIndex), getFragment(index));
    }

    /**
     * Either argument may be null. A fragment that is not added or is detached receives no
     * callback. Only the incoming fragment updates the action bar, and it does so before its
     * onTabSelected runs.
     */
    public void switchFragment(final BaseTabBarFragment<?> fromFragment,
                               final BaseTabBarFragment<?> toFragment) {
        if (fromFragment != null && fromFragment.isAdded() && !fromFragment.isDetached()) {
            fromFragment.onTabDeselected();
        }

        if (toFragment != null && toFragment.isAdded() && !toFragment.isDetached()) {
            updateActionBar(toFragment);
            toFragment.onTabSelected();
        }
    }

    /**
     * Returns null while the view is not yet set, for example before onCreate has run.
     */
    public BaseTabBarFragment<?> getCurrentFragment() {
        if (view == null) {
            return null;
        } else {
            return getFragment(view.getSelectedTab());
        }
    }

    public BaseTabBarFragment<?> getFragment(final int index) {
        // Returns null when no adapter is set or the index is outside 0 to count - 1.
        if (pagerAdapter == null || index < 0 || index >= pagerAdapter.getCount()) {
            return null;
        } else {
            return (BaseTabBarFragment<?>) pagerAdapter.getCachedFragment(index);
        }
    }

    public void selectTab(final int index) {
        // Out-of-range indexes, or a call before an adapter is set, are ignored. A valid index is
        // passed to the view.
        if (pagerAdapter == null || index < 0 || index >= pagerAdapter.getCount()) {
            return;
        } else {
            view.setSelectedTab(index);
        }
    }

    protected void setPagerAdapter(final TabBarFragmentPagerAdapter adapter) {
        // The field is stored before the view gets the adapter, so lookups made while the view
        // sets up can already reach it.
        pagerAdapter = adapter;
        view.setAdapter(adapter);
    }

    public void updateActionBar(BaseTabBarFragment<?> fragment) {
        // Rebuilds the options menu for the new fragment. BaseTabBarFragment clears inherited
        // items in onCreateOptionsMenu.
        invalidateOptionsMenu();

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            boolean actionBarEnabled = fragment.isActionBarEnabled();

            setActionBarVisible(actionBarEnabled);

            // When the fragment hides the action bar, its title and custom view are left as they
            // were.
            if (!actionBarEnabled) {
                return;
            }

            View actionBarView = fragment.getActionBarView();

            // Without a custom view the fragment's title is shown. With one, the title is blanked
            // and the view fills the whole bar.
            if (actionBarView == null) {
                actionBar.setCustomView((View) null);
                actionBar.setDisplayShowCustomEnabled(false);

                setTitle(fragment.getTitle());
                actionBar.setDisplayShowTitleEnabled(true);
            } else {
                setTitle("");
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setCustomView(actionBarView,
                        new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                ActionBar.LayoutParams.MATCH_PARENT));
                actionBar.setDisplayShowCustomEnabled(true);
            }
        }
    }

    /**
     * An inner class, so each instantiated page can be checked against the enclosing activity's
     * selected tab.
     */
    public abstract class TabBarFragmentPagerAdapter extends BaseFragmentPagerAdapter {

        protected TabBarFragmentPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int index) {
            BaseTabBarFragment<?> fragment =
                    (BaseTabBarFragment<?>) super.instantiateItem(container, index);
            // The selected page's fragment can be created after its tab is already chosen, so its
            // selection is applied again here.
            refreshIfCurrent(fragment);
            return fragment;
        }

    }

}
