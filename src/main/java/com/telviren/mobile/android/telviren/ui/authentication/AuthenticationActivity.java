/*
 * Hosts the sign-in screen. On creation it builds an AuthenticationView and gives its view pager
 * an adapter that supplies a login page and a signup page, then links the tab strip to that pager.
 * While the activity is started it is registered on the app event bus. Through that registration
 * it opens URLs from notification events and closes itself when a user-logged-in event arrives.
 */
package com.telviren.mobile.android.telviren.ui.authentication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.authentication.login.LoginFragment;
import com.telviren.mobile.android.telviren.ui.authentication.signup.SignupFragment;
import com.telviren.mobile.android.telviren.ui.common.Activity;
import com.telviren.mobile.android.telviren.ui.common.FragmentPagerAdapter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticationActivity extends Activity<AuthenticationView> {

    @Inject
    public EventBus eventBus;

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection runs first so eventBus and any other injected fields are set before the rest
        // of creation runs.
        App.appComponent.inject(this);
        super.onCreate(bundle);
        this.setHomeButtonEnabled(false);
        AuthenticationView view = new AuthenticationView(this);
        // update inflates the layout and binds logoView, tabLayout and viewPager; until it runs
        // those fields are null and the lines below would throw.
        view.update();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Hide the logo on short screens
        if (view.getContext().getResources().getDisplayMetrics().heightPixels < 600) {
            // The check uses raw pixel height, not density-independent units, so a display 480 px
            // tall hides the logo whatever its density.
            view.logoView.setVisibility(View.GONE);
        }
        setView(view);
        AuthenticationView authenticationView = getView();
        AuthenticationFragmentPagerAdapter adapter = new AuthenticationFragmentPagerAdapter(getSupportFragmentManager());
        authenticationView.viewPager.setAdapter(adapter);
        authenticationView.tabLayout.setViewPager(authenticationView.viewPager);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration pairs with the unregister in onStop, so events are handled only while the
        // activity is started; the IfNotRegistered form avoids registering twice.
        eventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    /**
     * Both handlers are annotated for delivery on the main thread, so they can touch the UI
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onURLNotificationEvent(Event.URLNotificationEvent event) {
        openUrl(event.url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoggedInEvent(Event.UserLoggedInEvent event) {
        // The screen closes as soon as any login is reported on the bus, whichever tab started it.
        finish();
    }

    /**
     * The adapter is an inner, non-static class so that getPageTitle can call the activity's
     * getString.
     */
    public class AuthenticationFragmentPagerAdapter extends FragmentPagerAdapter {

        public AuthenticationFragmentPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public final Fragment getItem(int position) {
            // Position 0 is the login page and position 1 the signup page; getPageTitle must keep
            // the same order.
            switch (position) {
                case 0:
                    return new LoginFragment();
                case 1:
                    return new SignupFragment();
                default:
                    return null;
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.view_authentication_section_title_login);
                case 1:
                    return getString(R.string.view_authentication_section_title_signup);
                default:
                    return "";
            }
        }

        @Override
        public final int getCount() {
            // With a count of 2 the pager only asks for positions 0 and 1, so it never reaches the
            // default branches above.
            return 2;
        }
    }
}
