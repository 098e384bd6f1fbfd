/*
 * Posts a retry event carrying the pushed objectId after the shared push handling, but only when
 * that id is present.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

class RetryFailedAppointmentTransactionNotification(data: Map<String, Any>) : FCMNotification(data) {

    val retryObjectId = objectId

    override fun handle() {
        App.appComponent.inject(this)
        super.handle()
        // A missing objectId arrives here as "", so no event is posted for it.
        if (!retryObjectId.isNullOrEmpty()) {
            eventBus.post(Event.RetryFailedAppointmentTransactionNotification(retryObjectId))
        }
    }

}
