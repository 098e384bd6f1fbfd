/*
 * Fills the three view fields of an AuthenticationView by looking up each id under the given root
 * view and checking that it has the expected type.
 */
package com.telviren.mobile.android.telviren.ui.authentication;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout;
import com.telviren.mobile.android.telviren.ui.widgets.LogoView;

public class AuthenticationView_ViewBinding implements Unbinder {

    public AuthenticationView_ViewBinding(AuthenticationView authenticationView, View view) {
        // findRequiredViewAsType throws an exception when the id is missing or the view has
        // another type, and the quoted text names the field in that message. A layout change
        // therefore shows up at bind time rather than as a later null.
        authenticationView.logoView = Utils.findRequiredViewAsType(view,
                                                  R.id.view_authentication_logo_view,
                                                  "field 'logoView'",
                                                  LogoView.class);
        authenticationView.tabLayout = Utils.findRequiredViewAsType(view,
                                                  R.id.view_authentication_tab_layout,
                                                  "field 'tabLayout'",
                                                  TabLayout.class);
        authenticationView.viewPager = Utils.findRequiredViewAsType(view,
                                                  R.id.view_authentication_view_pager,
                                                  "field 'viewPager'",
                                                  ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
