/*
 * Posts a client blast event after the shared push handling, and reads no payload keys beyond the
 * base ones.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

class ClientBlastNotification(data: Map<String, Any>) : FCMNotification(data) {

    override fun handle() {
        App.appComponent.inject(this)
        super.handle()
        eventBus.post(Event.ClientBlastNotificationEvent())
    }

}
