/*
 * Analytics event that carries only the event type the caller gives, with no added properties.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class AddBarberEvent(type: AnalyticsEventType) : AnalyticEvent(type)
