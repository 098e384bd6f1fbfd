/*
 * Analytics event for cancelling an appointment that holds just the caller-supplied event type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class CancelAppointmentEvent(type: AnalyticsEventType) : AnalyticEvent(type)
