/*
 * Builds an event whose type is always REFER. It stores the recipient and share medium as string
 * properties.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.sharing.ShareMedium

class ReferEvent(recipient: Recipient, medium: ShareMedium) : AnalyticEvent(AnalyticsEventType.REFER) {

    init {
        putString("recipient", recipient.value)
        putString("medium", medium.value)
    }

    /**
     * Unlike InviteEvent.Recipient, this enum has no SHOP_BARBER constant.
     */
    enum class Recipient(val value: String) {
        BARBER("barber"),
        CLIENT("client")
    }
}
