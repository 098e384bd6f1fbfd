/*
 * Shows the current user's activity feed in a tab, loads it through ActivityService and turns taps
 * on entries into dialogs or navigation. loadActivities and notification events both fetch the
 * list, and ActivitiesApiCallback stores the result in the shared activities field and pushes view
 * models to the view on the UI thread. markActivitySeen sends the first entry's date, and it and
 * the per-item read call both post an ActivitySeenEvent on success. Dependencies are taken from
 * the app component in onCreate before super.onCreate, and the fragment listens on the event bus
 * only between onStart and onStop.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Activity;
import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.payments.MobilePayDialogFragment;
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionDialogFragment;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends TabBarFragment<ActivityView> implements ActivityAdapter.Listener {

  public AuthenticationManager authenticationManager;

  public ActivityService activityService;

  public EventBus eventBus;

  /**
   * Null until the first successful fetch, then replaced as a whole by ActivitiesApiCallback; the
   * positions reported by the adapter in onActivityClick index into this list.
   */
  public List<Activity> activities;

  @Override public String getTitle() {
    return getString(R.string.view_activity_title);
  }

  /**
   * The loading state is shown only when nothing is on screen yet, so refreshing a list that is
   * already shown keeps it visible; the callback sets LOADED on both success and error.
   */
  @Override public void loadActivities() {
    if (activities == null || activities.isEmpty()) {
      view.setState(Loadable.State.LOADING);
    }
    activityService.getActivities(authenticationManager.currentUser, new ActivityFragment.ActivitiesApiCallback(this));
  }

  /**
   * The date of the first entry is the marker sent to the service; with no entries, or before any
   * fetch, nothing is sent.
   */
  @Override public void markActivitySeen() {
    if (activities == null || activities.isEmpty()) {
      return;
    }
    Activity activity = activities.get(0);
    activityService.markActivitiesSeen(authenticationManager.currentUser, activity.date,
        new MarkActivitySeenApiCallback(this));
  }

  public final void showAppointmentDialog(String appointmentId) {
    // A null or empty id opens no dialog.
    if (appointmentId == null || appointmentId.isEmpty()) {
      return;
    }
    present(AppointmentDialogFragment.newInstance(appointmentId));
  }

  public final void showAppointmentsDialog(List<String> appointmentIds) {
    // A null or empty id list opens no dialog.
    if (appointmentIds == null || appointmentIds.isEmpty()) {
      return;
    }
    present(AppointmentsDialogFragment.newInstance(appointmentIds));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Inject dependencies.
    DaggerAppComponent appComponent = (DaggerAppComponent) App.appComponent;
    baseDependency = appComponent.baseDependencyProvider.get();
    authenticationManager = appComponent.authenticationManagerProvider.get();
    activityService = appComponent.activityService();
    eventBus = appComponent.eventBusProvider.get();

    super.onCreate(savedInstanceState);
  }

  @NonNull @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = new ActivityView(getContext());
    // Making this fragment the adapter's listener is what routes item taps to onActivityClick.
    view.getAdapter().listener = this;
    return view;
  }

  /**
   * Runs on the main thread and refetches without setting the loading state, so the current list
   * stays on screen until the new one arrives.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceivedNotificationEvent(@NonNull Event.ReceivedNotificationEvent event) {
    activityService.getActivities(authenticationManager.currentUser, new ActivityFragment.ActivitiesApiCallback(this));
  }

  /**
   * The read request is sent before any dialog opens, and the switch then picks what to show from
   * the type's ordinal, casting to the subtype that holds the needed id.
   */
  @Override public void onActivityClick(int position) {
    Activity activity = activities.get(position);
    if (activity == null) {
      return;
    }

    ApiCallback<Activity> callback = new ApiCallback<Activity>() {
      @Override public void onSuccess(@Nullable Activity value) {
        if (getHostActivity() != null) {
          getHostActivity().runOnUiThread(() -> {
            // The row is looked up again by identity instead of reusing position, because a
            // refetch may have replaced the list meanwhile; if the activity is gone, indexOf gives
            // -1 and no row is refreshed.
            int index = activities.indexOf(activity);
            if (index >= 0) {
              view.getAdapter().notifyItemChanged(index);
            }
          });
        }
        // The seen event is posted even when there is no host activity, so other listeners still
        // learn of the change.
        eventBus.bus.post(new Event.ActivitySeenEvent());
      }

      // A failed read request is ignored and leaves the row as it is.
      @Override public void onError(@NonNull ApiError error) { }
    };
    activityService.markActivityRead(activity.id, callback);

    // Ordinals 0 to 7 carry one appointment id, 9 to 11 a list of ids, 13 and 18 to 26 open the
    // MobilePay dialog, 27 a recurring series, 28 to 34 the subscription dialog and 35 a URL; any
    // other ordinal does nothing. Because the switch uses ordinals, reordering the type enum
    // changes which branch runs.
    switch (activity.type.ordinal()) {
      case 0:
        showAppointmentDialog(
            ((Activity.AppointmentCancelledActivity) activity).appointmentId);
        break;
      case 1:
        showAppointmentDialog(
            ((Activity.AppointmentCommentActivity) activity).appointmentId);
        break;
      case 2:
        showAppointmentDialog(
            ((Activity.AppointmentCompletedActivity) activity).appointmentId);
        break;
      case 3:
        showAppointmentDialog(
            ((Activity.AppointmentConfirmedActivity) activity).appointmentId);
        break;
      case 4:
        showAppointmentDialog(
            ((Activity.AppointmentDeclinedActivity) activity).appointmentId);
        break;
      case 5:
        showAppointmentDialog(
            ((Activity.AppointmentNoShowActivity) activity).appointmentId);
        break;
      case 6:
        showAppointmentDialog(
            ((Activity.AppointmentRequestedActivity) activity).appointmentId);
        break;
      case 7:
        showAppointmentDialog(
            ((Activity.AppointmentTransactionFailedActivity) activity).appointmentId);
        break;
      case 9:
        showAppointmentsDialog(
            ((Activity.AppointmentsCancelledActivity) activity).appointmentIds);
        break;
      case 10:
        showAppointmentsDialog(
            ((Activity.AppointmentsConfirmedActivity) activity).appointmentIds);
        break;
      case 11:
        showAppointmentsDialog(
            ((Activity.AppointmentsDeclinedActivity) activity).appointmentIds);
        break;
      case 13:
        present(new MobilePayDialogFragment());
        break;
      case 18:
        present(new MobilePayDialogFragment());
        break;
      case 19:
        present(new MobilePayDialogFragment());
        break;
      case 20:
        present(new MobilePayDialogFragment());
        break;
      case 21:
        present(new MobilePayDialogFragment());
        break;
      case 22:
        present(new MobilePayDialogFragment());
        break;
      case 23:
        present(new MobilePayDialogFragment());
        break;
      case 24:
        present(new MobilePayDialogFragment());
        break;
      case 25:
        present(new MobilePayDialogFragment());
        break;
      case 26:
        present(new MobilePayDialogFragment());
        break;
      case 27: {
        String recurringAppointmentsId =
            ((Activity.RecurringAppointmentsRequestedActivity) activity).recurringAppointmentsId;
        // A null or empty series id opens nothing, matching the check in showAppointmentDialog.
        if (recurringAppointmentsId == null || recurringAppointmentsId.isEmpty()) {
          break;
        }
        present(RecurringAppointmentsDialogFragment.newInstance(recurringAppointmentsId));
        break;
      }
      case 28:
        present(new SubscriptionDialogFragment());
        break;
      case 29:
        present(new SubscriptionDialogFragment());
        break;
      case 30:
        present(new SubscriptionDialogFragment());
        break;
      case 31:
        present(new SubscriptionDialogFragment());
        break;
      case 32:
        present(new SubscriptionDialogFragment());
        break;
      case 33:
        present(new SubscriptionDialogFragment());
        break;
      case 34:
        present(new SubscriptionDialogFragment());
        break;
      case 35:
        String link = ((Activity.URLActivity) activity).url;
        navigateToUrl(link);
        break;
      default:
        break;
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Registration follows the started lifetime, so notification events cause refetches only while
    // the fragment is started.
    eventBus.register(this);
  }

  @Override public void onStop() {
    super.onStop();
    eventBus.unregister(this);
  }

  /**
   * Keeps the fragment it was built with and, on success, posts an ActivitySeenEvent through its
   * event bus; errors are ignored.
   */
  public static class MarkActivitySeenApiCallback implements ApiCallback<Void> {

    public final ActivityFragment fragment;

    public MarkActivitySeenApiCallback(ActivityFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void onSuccess(@Nullable Void value) {
      fragment.eventBus.bus.post(new Event.ActivitySeenEvent());
    }

    @Override public void onError(@NonNull ApiError error) { }
  }

  public static class ActivitiesApiCallback implements ApiCallback<List<Activity>> {

    public final ActivityFragment fragment;

    public ActivitiesApiCallback(ActivityFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void onSuccess(@NonNull final List<Activity> value) {
      // With no host activity the result is dropped; otherwise the field and the view are changed
      // together on the UI thread.
      if (fragment.getHostActivity() != null) {
        fragment.getHostActivity().runOnUiThread(() -> {
          fragment.activities = value;

          // An empty result clears the adapter's models directly and reloads it, while a non-empty
          // one maps each Activity to an ActivityViewModel in order, so three activities give
          // three view models.
          if (fragment.activities.size() == 0) {
            ActivityAdapter adapter = fragment.view.getAdapter();
            adapter.viewModels = new ArrayList<>();
            adapter.reload();
          } else {
            fragment.view.setViewModels(Stream.of(fragment.activities)
                .map(ActivityViewModel::new)
                .collect(Collectors.<ActivityViewModel>toList()));
          }

          // LOADED is set in both branches, which ends the loading state that loadActivities may
          // have started.
          fragment.view.setState(Loadable.State.LOADED);
        });
      }
    }

    @Override public void onError(@NonNull ApiError error) {
      if (fragment.getHostActivity() != null) {
        // On error only the loading state is cleared, so any earlier list and the activities field
        // stay as they were.
        fragment.getHostActivity().runOnUiThread(() -> fragment.view.setState(Loadable.State.LOADED));
      }
    }
  }
}
