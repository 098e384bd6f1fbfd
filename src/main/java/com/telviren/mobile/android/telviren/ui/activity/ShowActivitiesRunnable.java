/*
 * Shows a loaded list on the fragment. When the list has at least one activity, it reports it as
 * seen to the service, using the createdAt of the element at index 0 and a MarkSeenCallback for
 * the reply.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import java.util.List;

public final class ShowActivitiesRunnable implements Runnable {

  public final LoadActivitiesCallback callback;
  public final List activities;

  public ShowActivitiesRunnable(LoadActivitiesCallback callback,
      List list) {
    this.callback = callback;
    this.activities = list;
  }

  @Override
  public final void run() {
    ActivityDialogFragment fragment = callback.fragment;
    fragment.showActivities(activities);
    if (fragment.mActivities != null && !fragment.mActivities.isEmpty()) {
      fragment.mActivityService.markSeen(fragment.mAuthenticationManager.getAuthenticatedUser(),
          fragment.mActivities.get(0).createdAt,
          new MarkSeenCallback(fragment));
    }
  }
}
