/*
 * Fills TabNavigationView's pager and tab layout fields by resource id from the given root view,
 * failing when a view is missing or has the wrong type; unbind leaves both fields set.
 */
package com.telviren.mobile.android.telviren.ui.tabs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

public class TabNavigationView_ViewBinding implements Unbinder {
    @SuppressWarnings("unused")
    public TabNavigationView_ViewBinding(TabNavigationView target,
                                         View source) {

        // The quoted field name appears in the error raised when this lookup fails.
        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.view_tab_navigation_tab_view_pager,
                "field 'viewPager'",
                ViewPager.class);

        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.view_tab_navigation_tab_layout,
                "field 'tabLayout'",
                TabLayout.class);

    }

    @Override
    public void unbind() {
    }
}
