/*
 * Receives the outcome of a login attempt for LoginFragment. Errors are handed to
 * LoginFailureRunnable on the UI thread, while success only records a login analytics event.
 */
package com.telviren.mobile.android.telviren.ui.authentication.login

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.LoginEvent
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError

internal class LoginFragmentCallback(@JvmField val fragment: LoginFragment) : AppCallback<User?> {
  override fun onError(error: AppError) {
    // The error is posted to the UI thread. It is dropped if the fragment is no longer
    // attached.
    fragment.activity?.runOnUiThread(LoginFailureRunnable(this, error))
  }

  /**
   * The returned user is not used here, and the event tagged with the email_password method is
   * skipped when analytics is null.
   */
  override fun onSuccess(value: User?) {
    val analytics: Analytics? = fragment.analytics
    val event: AnalyticEvent = LoginEvent(AnalyticsEventType.LOGIN)
    event.putString("method", "email_password")
    analytics?.track(event)
  }
}
