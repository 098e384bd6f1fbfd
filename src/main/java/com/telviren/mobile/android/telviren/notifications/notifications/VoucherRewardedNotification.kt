/*
 * Wraps the pushed objectId in a one-element list and posts it as a voucher event after the shared
 * push handling.
 */
package com.telviren.mobile.android.telviren.notifications.notifications

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event

class VoucherRewardedNotification(data: Map<String, Any>) : FCMNotification(data) {

    /**
     * This always holds one element, so objectId "v1" gives [v1] and an empty objectId gives [""],
     * which the check in handle() keeps from being posted.
     */
    val objectIds = arrayListOf(objectId)

    override fun handle() {
        App.appComponent.inject(this)
        super.handle()
        if (!objectIds.isNullOrEmpty() && objectId.isNotEmpty()) {
            eventBus.post(Event.VoucherRewardedNotificationEvent(objectIds))
        }
    }

}
