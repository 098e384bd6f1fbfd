/*
 * Analytics event for an appointment comment that records the caller's type and nothing else.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class AppointmentCommentEvent(type: AnalyticsEventType) : AnalyticEvent(type)
