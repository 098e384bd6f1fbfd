/*
 * Builds an event whose type is always INVITE. It records who was invited and through which share
 * medium, both as strings.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.sharing.ShareMedium

class InviteEvent(recipient: Recipient, medium: ShareMedium) : AnalyticEvent(AnalyticsEventType.INVITE) {

    init {
        putString("recipient", recipient.value)
        putString("medium", medium.value)
    }

    /**
     * Each constant's value is the string stored under recipient, so renaming a constant does not
     * change recorded data.
     */
    enum class Recipient(val value: String) {
        BARBER("barber"),
        CLIENT("client"),
        SHOP_BARBER("shop_barber")
    }
}
