package com.telviren.mobile.android.telviren.analytics

import android.app.Activity
import android.os.Bundle
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.App

/**
 * Represents the integration to an arbitrary third party analytics service.
 */
abstract class AnalyticsProvider {

    /**
     * Notifies analytics providers that the app has been created.
     */
    open fun onAppCreate(app: App) {
        // Do nothing
    }

    /**
     * Notifies analytics providers that an non-fatal reportError has occurred.
     */
    open fun onError(throwable: Throwable) {
        // Do nothing
    }

    /**
     * Notifies analytics providers that an analytic event has occurred.
     */
    open fun onEvent(eventType: AnalyticsEventType, attributes: Bundle) {
        // Do nothing
    }

    /**
     * Notifies analytics providers that a screen has been viewed.
     */
    open fun onScreenView(activity: Activity, screenName: String) {
        // Do nothing
    }

    /**
     * Notifies analytics providers that the [User] field has been updated.
     */
    open fun onUserUpdated(user: User?, deviceFingerprint: String?, installationId: String?) {
        // Do nothing
    }

}
