/*
 * Logs a deleted availability timeframe with the same three properties as creation: type value,
 * recurring flag and length in minutes.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.utils.Duration

class DeleteAvailabilityTimeframeEvent(availabilityTimeframe: AvailabilityTimeframe) :
    AnalyticEvent(AnalyticsEventType.DELETE_AVAILABILITY_TIMEFRAME) {

    init {
        putString(key = "type", value = availabilityTimeframe.type.value)
        // A timeframe counts as recurring whenever recurringId is non-null.
        putBoolean(key = "is_recurring", value = availabilityTimeframe.recurringId != null)
        // Minutes are derived by converting the time interval to a duration first.
        putNumber(
            key = "duration",
            value = availabilityTimeframe.timeInterval.toDuration().totalIn(Duration.Unit.MINUTE)
        )
    }
}
