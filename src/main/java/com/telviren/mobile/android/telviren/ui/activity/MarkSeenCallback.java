/*
 * Handles the reply to markSeen. Success posts an ActivitySeenEvent on the fragment's event bus; a
 * failure is ignored, so no event is posted and nothing is shown.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.eventbus.Event;

class MarkSeenCallback implements ApiCallback<Object> {

  public final ActivityDialogFragment fragment;

  public MarkSeenCallback(ActivityDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(ApiError error) {

  }

  @Override
  public final void onSuccess(Object data) {
    fragment.mEventBus.post(new Event.ActivitySeenEvent());
  }
}
