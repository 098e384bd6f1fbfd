/*
 * Passes the caller's event type to AnalyticEvent. The nested Provider enum holds a single
 * constant, APPSFLYER.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class MarketingLinkInstallEvent(type: AnalyticsEventType) : AnalyticEvent(type) {

    enum class Provider {
        APPSFLYER
    }
}
