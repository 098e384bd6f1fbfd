/*
 * Logs a newly created availability timeframe: its type value, whether it belongs to a recurring
 * series and its length in minutes.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.utils.Duration

class CreateAvailabilityTimeframeEvent(availabilityTimeframe: AvailabilityTimeframe) :
    AnalyticEvent(AnalyticsEventType.CREATE_AVAILABILITY_TIMEFRAME) {

    init {
        putString(key = "type", value = availabilityTimeframe.type.value)
        // Recurrence is inferred only from recurringId being non-null.
        putBoolean(key = "is_recurring", value = availabilityTimeframe.recurringId != null)
        // Length comes from turning the time interval into a duration and totalling it in minutes.
        putNumber(
            key = "duration",
            value = availabilityTimeframe.timeInterval.toDuration().totalIn(Duration.Unit.MINUTE)
        )
    }
}
