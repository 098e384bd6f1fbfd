/*
 * Posts an event with the recurring request's objectId after the shared push handling, but only
 * when that id is present.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

class RecurringAppointmentsRequestedNotification(data: Map<String, Any>) : FCMNotification(data) {

    val recurringObjectId: String = objectId

    override fun handle() {
        App.appComponent.inject(this)
        super.handle()
        // The base stores a missing objectId as "", so this check skips the event for pushes
        // without one.
        if (!recurringObjectId.isNullOrEmpty()) {
            eventBus.post(Event.RecurringAppointmentsRequestedNotificationEvent(recurringObjectId))
        }
    }

}
