/*
 * Fragment base for pages hosted by BaseTabBarActivity. When it resumes while its tab is selected,
 * it announces itself as selected again, and it clears inherited menu items. It exposes
 * overridable hooks for action bar visibility, title, custom view and tab selection, which default
 * to an enabled bar, an empty title, no custom view and no-op callbacks.
 */
package com.telviren.mobile.android.telviren.ui.tabs;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.telviren.mobile.android.telviren.ui.common.BaseFragment;

public abstract class BaseTabBarFragment<T extends View> extends BaseFragment<T> {

    @Override
    public void onResume() {
        super.onResume();

        if (this.equals(getBaseActivity().getCurrentFragment())) {
            getBaseActivity().switchFragment(null, this);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        menu.clear();
    }

    private BaseTabBarActivity getBaseActivity() {
        // Casts without a check, so the host activity must be a BaseTabBarActivity.
        return (BaseTabBarActivity) getActivity();
    }

    public void selectTab(final int index) {
        if (getBaseActivity() != null) {
            getBaseActivity().selectTab(index);
        }
    }

    /**
     * Lets a page refresh the action bar after changing its title or custom view, but only while
     * it is the selected tab.
     */
    protected void updateTabActionBar() {
        if (this.equals(getBaseActivity().getCurrentFragment())) {
            getBaseActivity().updateActionBar(this);
        }
    }

    public boolean isActionBarEnabled() {
        return true;
    }

    public String getTitle() {
        return "";
    }

    public View getActionBarView() {
        return null;
    }

    public void onTabSelected() {
    }

    public void onTabDeselected() {
    }

}
