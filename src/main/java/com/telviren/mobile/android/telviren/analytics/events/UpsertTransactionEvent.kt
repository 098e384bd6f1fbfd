/*
 * Marks upsert-transaction analytics events, passing the given event type unchanged to
 * AnalyticEvent.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class UpsertTransactionEvent(
    type: AnalyticsEventType
) : AnalyticEvent(type)
