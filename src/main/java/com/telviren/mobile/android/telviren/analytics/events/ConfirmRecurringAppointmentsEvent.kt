/*
 * Analytics event for confirming recurring appointments that carries only the caller's type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class ConfirmRecurringAppointmentsEvent(type: AnalyticsEventType) : AnalyticEvent(type)
