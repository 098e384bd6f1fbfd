/*
 * Turns an appointment push into an app event carrying the pushed objectId, posted after the
 * shared push handling.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

class AppointmentNotification(data: Map<String, Any>) : FCMNotification(data) {

    /**
     * This is empty, not null, when the push has no objectId key.
     */
    val appointmentObjectId: String = objectId

    override fun handle() {
        App.appComponent.inject(this)
        super.handle()
        eventBus.post(Event.AppointmentNotificationEvent(appointmentObjectId))
    }

}
