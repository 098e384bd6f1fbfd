/*
 * Frame that inflates the authentication layout into itself and exposes its logo, tab strip and
 * view pager to the activity in the same package.
 */
package com.telviren.mobile.android.telviren.ui.authentication;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout;
import com.telviren.mobile.android.telviren.ui.widgets.LogoView;

public class AuthenticationView extends FrameLayout implements XMLView {

    @BindView(R.id.view_authentication_logo_view) protected LogoView logoView;
    @BindView(R.id.view_authentication_tab_layout) protected TabLayout tabLayout;
    @BindView(R.id.view_authentication_view_pager) protected ViewPager viewPager;

    public AuthenticationView(Context context) {
        super(context);
    }

    @Override
    public final void update() {
        // Inflating with this view as root adds the layout as its children. Binding must follow so
        // the fields are found, and they stay null until update is called.
        View.inflate(getContext(), R.layout.view_authentication, this);
        ButterKnife.bind(this);
    }
}
