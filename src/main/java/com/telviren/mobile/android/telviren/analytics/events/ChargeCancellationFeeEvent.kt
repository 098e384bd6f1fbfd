/*
 * Analytics event for charging a cancellation fee that holds only the caller's type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class ChargeCancellationFeeEvent(type: AnalyticsEventType) : AnalyticEvent(type)
