/*
 * Posts a bank account event after the shared push handling, and reads no payload keys beyond the
 * base ones.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

class BankAccountNotification(data: Map<String, Any>) : FCMNotification(data) {

    override fun handle() {
        // Injection comes first because super.handle() uses the injected analytics and service
        // fields.
        App.appComponent.inject(this)
        super.handle()
        eventBus.post(Event.BankAccountNotificationEvent())
    }

}
