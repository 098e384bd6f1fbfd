/*
 * Runs the activity dialog's load cycle. onCreate injects the services, onCreateView installs an
 * ActivityView as contentView, and onContentViewReady sets the loading state and requests the
 * authenticated user's activities through a LoadActivitiesCallback. That callback's runnables
 * later call showActivities or set an error on the same contentView. While the fragment is started
 * it is registered on the event bus, and each ReceivedNotificationEvent repeats the load.
 * Subclasses decide what a click on an activity does.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Activity;
import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ActivityDialogFragment extends DialogFragment<ActivityView> implements ActivityView.Listener
{

    @Inject
    public AuthenticationManager mAuthenticationManager;

    @Inject
    public EventBus mEventBus;

    @Inject
    public ActivityService mActivityService;

    /**
     * Holds the last list passed to showActivities and is null until the first load finishes.
     * ActivityAdapter indexes into it when binding items, and ShowActivitiesRunnable reads its
     * first element.
     */
    public List<Activity> mActivities;

    public ActivityDialogFragment() {
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public final void setupToolbar(final Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.view_activity_title));
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public final void onContentViewReady(final ActivityView view) {
        contentView.setState(Loadable.State.LOADING);
        mActivityService.getActivities(new LoadActivitiesCallback(this), mAuthenticationManager.getAuthenticatedUser());
    }

    public final void showActivities(final List<Activity> activities) {
        mActivities = activities;
        // A null list would throw here. An empty list yields an empty view-model list; otherwise
        // each Activity is wrapped one-to-one in order, so positions match mActivities.
        if (activities.size() == 0) {
            contentView.setActivity(new ArrayList<ActivityViewModel>());
        } else {
            contentView.setActivity(
                    activities.stream()
                            .map(ActivityViewModel::new)
                            .collect(Collectors.toList()));
        }
        contentView.setState(Loadable.State.LOADED);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Injection runs first, so the services are set before onContentViewReady and the event
        // handler use them.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final ActivityView view = new ActivityView(getContext());
        // contentView is set before super.onCreateView runs, so it is ready by the time
        // onContentViewReady starts the first load.
        contentView = view;
        contentView.setListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("unused") // This method is called by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedNotificationEvent(final Event.ReceivedNotificationEvent event) {
        // Same request as onContentViewReady. It runs on the main thread because it changes the
        // view's state.
        contentView.setState(Loadable.State.LOADING);
        mActivityService.getActivities(new LoadActivitiesCallback(this), mAuthenticationManager.getAuthenticatedUser());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so notification events reload the list only
        // while the fragment is started.
        mEventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        mEventBus.unregister(this);
    }

    public abstract void onActivityClicked(Activity activity);
}
