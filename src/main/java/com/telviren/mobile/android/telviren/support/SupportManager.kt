/*
 * Keeps the Intercom support identity in step with the app's signed-in user, and opens the mail
 * app for support requests. Event-bus handlers run on the main thread. They log the current user
 * into Intercom after authentication, login or a user switch, and log Intercom out on logout. A
 * switch logs out first, so the old identity is dropped before the new one registers. Intercom is
 * held through a Dagger Lazy, so it is only obtained when one of these paths first calls get().
 */
package com.telviren.mobile.android.telviren.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import dagger.Lazy
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SupportManager(
    val intercom: Lazy<Intercom>,
    private val authenticationManager: AuthenticationManager,
    private val eventBus: EventBus
) {
    fun loginIntercomUser() {
        // Does nothing unless both an authenticated user and an account are present, so an event
        // that arrives before either is set registers no one.
        val user = authenticationManager.authenticatedUser ?: return
        val account = authenticationManager.account ?: return
        val userAttributes = io.intercom.android.sdk.UserAttributes.Builder()
                .withEmail(account.email)
                .withPhone(account.phoneNumber?.normalize())
                .withName(user.name)
                .withSignedUpAt(user.createdAt.toEpochSecond())
                .withCustomAttribute("User Type", user.type?.value)
                .build()
        val registration = Registration.create()
                .withUserId(user.id)
                .withUserAttributes(userAttributes)
        intercom.get().loginIdentifiedUser(registration)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onSwitchedUserEvent(event: Event.SwitchedUser) {
        intercom.get().logout()
        loginIntercomUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onUserAuthenticatedEvent(event: Event.UserAuthenticatedEvent) {
        loginIntercomUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onUserLoggedInEvent(event: Event.UserLoggedInEvent) {
        loginIntercomUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onUserLoggedOutEvent(event: Event.UserLoggedOutEvent) {
        intercom.get().logout()
    }

    /**
     * Opens the device's mail app on a message to the category's address, with its subject and
     * the request's body. The callback fails when no mail app can take it.
     */
    fun submitRequest(context: Context, user: User, request: SupportRequest, callback: AppCallback<Void>) {
        // The category's address goes into the mailto URI, which limits the matching apps to mail
        // handlers, and also into EXTRA_EMAIL. NEW_TASK lets the activity start from a context
        // that is not an activity.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(request.category.emailResId)))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(request.category.emailResId)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(request.category.subjectResId))
            .putExtra(Intent.EXTRA_TEXT, request.body)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Checking for a handler first avoids the ActivityNotFoundException that startActivity
        // would throw when no mail app exists.
        if (intent.resolveActivity(context.packageManager) == null) {
            callback.onError(AppError.fromMessage(context.getString(R.string.error_no_mail_app)))
            return
        }
        context.startActivity(intent)
        callback.onSuccess(null)
    }
}
