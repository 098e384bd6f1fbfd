/*
 * Analytics event for booking an appointment that carries only the type the caller passes.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class BookAppointmentEvent(type: AnalyticsEventType) : AnalyticEvent(type)
