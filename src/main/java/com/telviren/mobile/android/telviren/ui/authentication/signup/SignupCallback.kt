/*
 * Receives the result of an email-and-password signup. On error it posts a SignupFailureRunnable
 * carrying the error to the fragment's activity UI thread. On success it tracks a SIGNUP event
 * whose user_type is BARBER when isBarber is true and CLIENT otherwise.
 */
package com.telviren.mobile.android.telviren.ui.authentication.signup

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.SignupEvent
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError

class SignupCallback(@JvmField val signupFragment: SignupFragment,
                     private val isBarber: Boolean): AppCallback<User> {

    override fun onError(e: AppError) {
        // If the fragment has no activity, the safe call skips the post and the error is never
        // shown.
        signupFragment.activity?.runOnUiThread(SignupFailureRunnable(this, e))
    }

    override fun onSuccess(value: User) {
        val userType = if (isBarber) SignupEvent.UserType.BARBER else SignupEvent.UserType.CLIENT
        val event: AnalyticEvent = SignupEvent(AnalyticsEventType.SIGNUP)
        event.putString("method", "email_password")
        event.putString("user_type", userType.value)
        signupFragment.analytics?.track(event)
    }

}
