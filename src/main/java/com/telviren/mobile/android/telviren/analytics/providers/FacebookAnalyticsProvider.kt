/*
 * Forwards selected analytics events to Facebook App Events and sets the user's email as the
 * Facebook user ID. onAppCreate registers this object on the event bus, then initialises and
 * activates the SDK. Each resumed activity replaces the logger through the event bus subscription,
 * and onEvent logs through whichever logger is current at that moment.
 */
package com.telviren.mobile.android.telviren.analytics.providers

import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.AnalyticsProvider
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event.ActivityResumedEvent
import com.telviren.mobile.android.telviren.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FacebookAnalyticsProvider(private val eventBus: EventBus) : AnalyticsProvider() {

    /**
     * Stays null until the first ActivityResumedEvent arrives; events sent before then are
     * dropped, not queued.
     */
    private var logger: AppEventsLogger? = null

    override fun onAppCreate(app: App) {
        // Registration is what lets onActivityResumedEvent receive resumes and so create the
        // logger.
        eventBus.registerIfNotRegistered(this)

        FacebookSdk.sdkInitialize(app.applicationContext)
        AppEventsLogger.activateApp(app)
    }

    override fun onEvent(eventType: AnalyticsEventType, attributes: Bundle) {
        // Most types map to standard Facebook event constants, BARBER_ONBOARDING uses a custom
        // name, and any other type gives null and is not logged.
        val eventName = when (eventType) {
            AnalyticsEventType.INITIATE_BOOKING -> AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT
            AnalyticsEventType.UPDATE_PAYMENT_METHOD -> AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO
            AnalyticsEventType.BARBER_ONBOARDING -> "barber_onboarding"
            AnalyticsEventType.SEARCH_BARBER -> AppEventsConstants.EVENT_NAME_SEARCHED
            AnalyticsEventType.BOOK_APPOINTMENT -> AppEventsConstants.EVENT_NAME_PURCHASED
            AnalyticsEventType.CONTENT_VIEW -> AppEventsConstants.EVENT_NAME_VIEWED_CONTENT
            else -> null
        }

        if (eventName != null) {
            logger?.let { logger ->
                logger.logEvent(eventName, attributes)
            }
        }
    }

    override fun onUserUpdated(user: User?, deviceFingerprint: String?, installationId: String?) {
        // A null user, or one whose email is null, passes null as the user ID.
        AppEventsLogger.setUserID(user?.email)
    }

    /*
     * EventBus Event Subscriptions.
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResumedEvent(event: ActivityResumedEvent) {
        // Runs on the main thread and rebuilds the logger for each resumed activity, so events are
        // logged against the most recently resumed one.
        logger = AppEventsLogger.newLogger(event.activity)
    }
}
