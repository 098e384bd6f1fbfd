/*
 * Fans analytics calls out to every provider in a list. track first refreshes each provider's
 * user, then writes user and device identifiers into the event's own Bundle and passes that Bundle
 * to each provider. Errors become one Throwable, and screens are resolved to their hosting
 * Activity. Event-bus handlers refresh the provider user whenever the signed-in user changes.
 */
package com.telviren.mobile.android.telviren.analytics

import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.fraud.DeviceManager
import dagger.Lazy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Provides the capability for tracking analytic events.
 *
 * To report reportError:
 * analytics.reportError("Error");
 **/
class Analytics(
    val providers: List<AnalyticsProvider>,
    private val deviceManager: DeviceManager,
    val eventBus: EventBus,
    private val authenticationManager: Lazy<AuthenticationManager>
) {

    /**
     * Reports an non-fatal reportError to analytics providers.
     */
    fun reportError(message: String) {
        // The same Throwable instance, whose stack trace starts here, goes to every provider.
        val throwable = Throwable(message)
        providers.forEach { analyticsProvider ->
            analyticsProvider.onError(throwable)
        }
    }

    /**
     * Tracks an analytic event with optional attributes.
     */
    fun track(event: AnalyticEvent) {
        // Providers learn the current user before they receive the event.
        updateProviderUser()
        // These keys are written into the caller's bundle and replace any same-named attributes it
        // set. Missing values are stored as empty strings rather than left out.
        event.bundle.run {
            val user = authenticationManager.get()?.authenticatedUser
            putString("user_type", user?.type?.value ?: "")
            putString("user_id", user?.id ?: "")
            putString("device_fingerprint", deviceManager.getDeviceFingerprint() ?: "")
            putString("installation_id", deviceManager.getInstallationId() ?: "")
        }
        // Every provider gets the same Bundle instance.
        providers.forEach { analyticsProvider ->
            analyticsProvider.onEvent(event.eventType, event.bundle)
        }
    }

    /**
     * This will update all providers with the current [User] and device identifiers.
     */
    fun updateProviderUser() {
        // Null fingerprint or installation id values are passed on as null here, unlike in track.
        providers.forEach { analyticsProvider ->
            val user = authenticationManager.get()?.authenticatedUser
            analyticsProvider.onUserUpdated(user, deviceManager.getDeviceFingerprint(), deviceManager.getInstallationId())
        }
    }

    /**
     * --------------------------------------------------------------------------------
     * EVENTS
     * --------------------------------------------------------------------------------
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchedUserEvent(@Suppress("UNUSED_PARAMETER") event: Event.SwitchedUser) {
        // Greenrobot delivers these events on the main thread once this object is registered as a
        // subscriber.
        updateProviderUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAuthenticatedEvent(@Suppress("UNUSED_PARAMETER") event: Event.UserAuthenticatedEvent) {
        updateProviderUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedInEvent(@Suppress("UNUSED_PARAMETER") event: Event.UserLoggedInEvent) {
        updateProviderUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOutEvent(@Suppress("UNUSED_PARAMETER") event: Event.UserLoggedOutEvent) {
        updateProviderUser()
    }


    /**
     * Both are aliases of track and behave identically.
     */
    fun log(event: AnalyticEvent) = track(event)
    fun logEvent(event: AnalyticEvent) = track(event)

    /** Reports a screen: an activity, or a fragment of one, by its class name. */
    fun trackScreen(screen: Any) {
        // A Fragment reports under its own class name with its host Activity. An unattached
        // fragment, or any other object, is silently skipped.
        val activity = screen as? android.app.Activity ?: (screen as? androidx.fragment.app.Fragment)?.activity ?: return
        providers.forEach { it.onScreenView(activity, screen.javaClass.simpleName) }
    }
}
