/*
 * After a failed load, sets the error title string on the ActivityView held as contentView by the
 * callback's fragment.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import com.telviren.mobile.android.telviren.R;

public final class ShowErrorRunnable implements Runnable {

  public final LoadActivitiesCallback callback;

  public ShowErrorRunnable(LoadActivitiesCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    callback.fragment.contentView.setError(callback.fragment.getString(R.string.view_activity_error_title));
  }
}
