/*
 * Passes the caller's event type to AnalyticEvent. Method holds only EMAIL_PASSWORD, and UserType
 * maps BARBER and CLIENT to lowercase strings.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class SignupEvent(type: AnalyticsEventType) : AnalyticEvent(type) {

    enum class Method {
        EMAIL_PASSWORD
    }

    enum class UserType(val value: String) {
        BARBER("barber"),
        CLIENT("client")
    }
}
