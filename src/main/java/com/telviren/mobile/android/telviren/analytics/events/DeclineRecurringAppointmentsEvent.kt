/*
 * Analytics event for declining recurring appointments that holds just the caller's type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class DeclineRecurringAppointmentsEvent(type: AnalyticsEventType) : AnalyticEvent(type)
