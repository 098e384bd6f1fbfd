/*
 * Shows the signed-in barber's own profile as a header plus three paged tabs (info, reviews,
 * services) in BARBER mode. onCreate injects dependencies, loads the barber from the
 * authentication manager and builds the pager adapter; onCreateView then creates the view and
 * attaches that adapter, so onCreate must run first. populateView pushes the current barber into
 * the adapter, into any tab fragments already created and into the header. While started, the
 * fragment listens on the event bus: profile updates refresh the content, and review notifications
 * jump to the reviews tab.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.Event.AuthenticatedUserUpdatedEvent;
import com.telviren.mobile.android.telviren.eventbus.Event.UserReviewNotificationEvent;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.barber.profile.info.BarberInfoFragment;
import com.telviren.mobile.android.telviren.ui.barber.profile.reviews.BarberReviewsFragment;
import com.telviren.mobile.android.telviren.ui.barber.profile.services.BarberServicesFragment;
import com.telviren.mobile.android.telviren.ui.forms.AccountFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;

import icepick.State;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BarberProfileFragment extends TabBarFragment<BarberProfileView> implements BarberProfileView.Listener {

    /**
     * Kept across state saves by Icepick, but onCreate overwrites it with the authenticated user
     * each time.
     */
    @State
    protected Barber barber;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public EventBus eventBus;

    /**
     * Created in onCreate and reused by every onCreateView, so recreated views keep the same
     * adapter and its fragments.
     */
    public BarberProfileFragmentPagerAdapter pagerAdapter;

    @Override
    public final void onEditAccountClicked() {
        // Opens the account form for the barber currently held, which may be a newer copy than the
        // one loaded in onCreate.
        showDialog(AccountFormDialogFragment.newInstance(barber));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BarberProfileView profileView = new BarberProfileView(getContext());
        // Stored in the inherited container field, which the review-notification handler uses to
        // reach the view pager.
        this.container = profileView;
        profileView.listener = this;
        profileView.setPagerAdapter(pagerAdapter);
        return this.container;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so authenticationManager and eventBus are set
        // before any superclass setup runs.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        // The cast assumes the authenticated user is a Barber; any other user type throws
        // ClassCastException here.
        barber = (Barber) authenticationManager.getAuthenticatedUser();
        pagerAdapter = new BarberProfileFragmentPagerAdapter(getChildFragmentManager(), getContext(), barber, BarberProfileViewEntity.ViewMode.BARBER);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events are only handled while
        // the fragment is visible.
        eventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public final void onContentReset() {
    }

    @Override
    public final void populateView(View view) {
        BarberProfileView profileView = (BarberProfileView) view;
        if (barber != null) {
            // Updating the adapter's field means tabs that have not been created yet are built
            // with the new barber.
            pagerAdapter.barber = barber;
            // Pages that were already created get the updated barber directly
            BarberInfoFragment infoFragment = (BarberInfoFragment) pagerAdapter.getFragment(0);
            BarberReviewsFragment reviewsFragment = (BarberReviewsFragment) pagerAdapter.getFragment(1);
            BarberServicesFragment servicesFragment = (BarberServicesFragment) pagerAdapter.getFragment(2);
            if (infoFragment != null) {
                infoFragment.setBarber(barber);
            }
            if (reviewsFragment != null) {
                reviewsFragment.setBarber(barber);
            }
            if (servicesFragment != null) {
                servicesFragment.setBarber(barber);
            }
            profileView.bindEntity(new BarberProfileViewEntity(barber, BarberProfileViewEntity.ViewMode.BARBER));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticatedUserUpdatedEvent(AuthenticatedUserUpdatedEvent event) {
        // Only an update whose user equals the held barber is applied; the event's object then
        // replaces the held one and the content is set up again.
        if (barber.equals(event.user)) {
            barber = (Barber) event.user;
            setupContentView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewNotificationEvent(UserReviewNotificationEvent event) {
        // Page 1 is the reviews tab; true animates the switch.
        container.viewPager.setCurrentItem(1, true);
    }
}
