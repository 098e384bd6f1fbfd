/*
 * Receives the result of the fragment's activity request without touching the view itself. Success
 * and failure are each wrapped in a runnable and handed to the fragment's runOnUi, which then runs
 * showActivities or sets the error text.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Activity;

import java.util.List;

class LoadActivitiesCallback implements ApiCallback<List<Activity>> {

  public final ActivityDialogFragment fragment;

  public LoadActivitiesCallback(ActivityDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(ApiError error) {
    fragment.runOnUi(new ShowErrorRunnable(this));
  }

  @Override
  public final void onSuccess(List<Activity> activities) {
    fragment.runOnUi(new ShowActivitiesRunnable(this, activities));
  }
}
