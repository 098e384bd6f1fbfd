/*
 * Passes the caller's event type to AnalyticEvent. The nested Method enum has a single constant,
 * EMAIL_PASSWORD.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class LoginEvent(type: AnalyticsEventType) : AnalyticEvent(type) {

    enum class Method {
        EMAIL_PASSWORD
    }
}
