/*
 * Turns an appointment comment push into an app event carrying its objectId, posted after the
 * shared push handling.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

class AppointmentCommentNotification(data: Map<String, Any>) : FCMNotification(data) {

    val commentObjectId: String = objectId

    override fun handle() {
        // This must run before super.handle(), which reads the injected lateinit fields.
        App.appComponent.inject(this)
        super.handle()
        eventBus.post(Event.AppointmentCommentNotificationEvent(commentObjectId))
    }

}
