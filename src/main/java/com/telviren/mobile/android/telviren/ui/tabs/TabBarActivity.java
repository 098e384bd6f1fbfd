/*
 * Hosts tab pages in a TabNavigationView and keeps the action bar in step with whichever tab
 * fragment is showing. When the pager selects a page, the view's listener calls onTabChanged,
 * which looks up both indices through pagerAdapter and passes them to switchFragment.
 * switchFragment updates the action bar from the new fragment and then calls its onTabSelected.
 * The inner adapter repeats that step when the selected page's fragment is first instantiated. A
 * subclass supplies pagerAdapter; until it does, lookups return null and tab selection is ignored.
 */
package com.telviren.mobile.android.telviren.ui.tabs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.permission.Permissions;
import com.telviren.mobile.android.telviren.ui.common.Activity;
import com.telviren.mobile.android.telviren.ui.common.FragmentPagerAdapter;

import java.util.ArrayList;

public abstract class TabBarActivity extends Activity<TabNavigationView> implements TabNavigationView.Listener {

    public static final int DEFAULT_TAB = 0;

    public TabBarFragmentPagerAdapter pagerAdapter;

    /**
     * Returns null when the adapter is unset or the index is outside 0..count-1 (for example,
     * index 3 with three pages), so callers must handle null.
     */
    public final TabBarFragment getFragment(final int index) {

        if ((pagerAdapter != null) && (index >= 0) && (index < pagerAdapter.getCount())) {

            return ((TabBarFragment) pagerAdapter.getFragment(index));

        } else {

            return null;

        }

    }

    /**
     * Uses the same bounds guard as getFragment; moving the pager to a new page reaches
     * onTabChanged through the view's listener.
     */
    public final void selectTab(final int index) {

        if ((pagerAdapter != null) && (index >= 0) && (index < pagerAdapter.getCount())) {

            getView().setSelectedTab(index);

        }

    }

    public final void requestPushPermission() {

        permissions.requestPermissions(Permissions.PermissionGroup.PUSH_NOTIFICATIONS,
                                       new Permissions.Listener() {
                                           @Override
                                           public void onAllGranted() {
                                           }

                                           @Override
                                           public void onPermissionsResult(
                                                   final ArrayList permissionResults) {
                                           }
                                       });

    }

    /**
     * Null before setView in onCreate has run; otherwise the fragment at the pager's current item.
     */
    public final TabBarFragment getCurrentFragment() {

        return (getView() == null) ? null : getFragment(getView().getSelectedTab());

    }

    @Override
    public void onCreate(final Bundle icicle) {

        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class onCreate runs.
        App.appComponent.inject(this);

        super.onCreate(icicle);

        setView(new TabNavigationView(this));

        // Registered after setView, since getView is null before it.
        getView().setListener(this::onTabChanged);

    }

    @Override
    public final void onTabChanged(final int lastSelectedTabIndex,
                                   final int selectedTabIndex) {

        switchFragment(getFragment(lastSelectedTabIndex), getFragment(selectedTabIndex));

    }

    public final void switchFragment(final TabBarFragment lastFragment,
                                     final TabBarFragment fragment) {

        if ((lastFragment != null) && (lastFragment.isAdded()) && (!lastFragment.isDetached())) {

        }

        // Only a fragment that is added and not detached gets the action bar update and the
        // selection callback; any other fragment is skipped silently.
        if ((fragment != null) && (fragment.isAdded()) && (!fragment.isDetached())) {

            updateActionBar(fragment);

            fragment.onTabSelected();

        }

    }

    public final void updateActionBar(final TabBarFragment tabBarFragment) {

        // The options menu is invalidated even when there is no action bar, so menu items are
        // rebuilt for the new fragment.
        invalidateOptionsMenu();

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            return;
        }

        final boolean isHomeButtonEnabled = tabBarFragment.isHomeButtonEnabled();

        setHomeButtonEnabled(isHomeButtonEnabled);

        // With the home button off, the title and custom view left by the previous fragment stay
        // unchanged.
        if (!isHomeButtonEnabled) {
            return;
        }

        final View customView = tabBarFragment.getActionBarView();

        // No custom view means title mode: any earlier custom view is cleared and the fragment's
        // own title is shown.
        if (customView == null) {

            actionBar.setCustomView((View) null);
            actionBar.setDisplayShowCustomEnabled(false);

            setTitle(tabBarFragment.getActionBarTitle());
            actionBar.setDisplayShowTitleEnabled(true);

        } else {

            setTitle("");
            actionBar.setDisplayShowTitleEnabled(false);

            // The custom view spans the full width and takes the action bar's current height.
            actionBar.setCustomView(customView,
                                 new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                                            actionBar.getHeight()));
            actionBar.setDisplayShowCustomEnabled(true);

        }

    }

    public abstract class TabBarFragmentPagerAdapter extends FragmentPagerAdapter
            implements TabBarPagerAdapter {

        public TabBarFragmentPagerAdapter(final FragmentManager fragmentManager) {

            super(fragmentManager);

        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull final ViewGroup container,
                                            final int position) {

            final TabBarFragment fragment = ((TabBarFragment) super.instantiateItem(container, position));

            // The selected tab's page can be created without a page change, so this runs
            // switchFragment for it with no previous fragment, giving it its action bar and
            // onTabSelected call.
            if (fragment.equals(getCurrentFragment())) {

                switchFragment(null, fragment);

            }

            return fragment;

        }

    }

}
