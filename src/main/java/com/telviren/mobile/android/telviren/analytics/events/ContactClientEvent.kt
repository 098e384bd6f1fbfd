/*
 * Logs that a client was contacted, storing the medium used under the fixed contact-client type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class ContactClientEvent(medium: Medium) : AnalyticEvent(AnalyticsEventType.CONTACT_CLIENT) {

    init {
        putString(key = "medium", value = medium.value)
    }

    /**
     * Each medium's string value is what gets sent under the medium key.
     */
    enum class Medium(val value: String) {

        SMS(value = "sms"),

        PHONE(value = "phone");
    }
}
