/*
 * Handles pushes that carry a url key. After the shared handling it posts a non-empty url as an
 * event, and it applies to every user, including null. Both overrides are final.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

open class URLNotification(data: Map<String, Any>) : FCMNotification(data) {

    val url = data["url"] as String?

    final override fun handle() {
        App.appComponent.inject(this)
        super.handle()
        if (!url.isNullOrEmpty()) {
            eventBus.post(Event.URLNotificationEvent(url))
        }
    }

    final override fun appliesTo(user: User?): Boolean = true

}
