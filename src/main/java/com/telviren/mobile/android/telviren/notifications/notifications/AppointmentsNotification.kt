/*
 * Splits a comma-separated objectId into appointment ids and posts them as one event after the
 * shared push handling.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

class AppointmentsNotification(data: Map<String, Any>) : FCMNotification(data) {

    val appointmentIds = objectId.split(",")

    override fun handle() {
        App.appComponent.inject(this)
        super.handle()
        // Splitting "" gives [""], so the objectId check keeps an empty id from being posted,
        // while "a,b" posts [a, b].
        if (!appointmentIds.isNullOrEmpty() && objectId.isNotEmpty()) {
            eventBus.post(Event.AppointmentsNotificationEvent(appointmentIds))
        }
    }

}
