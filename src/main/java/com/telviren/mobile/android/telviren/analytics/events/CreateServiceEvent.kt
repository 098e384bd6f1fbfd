/*
 * Analytics event for creating a service that carries only the caller's event type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class CreateServiceEvent(type: AnalyticsEventType) : AnalyticEvent(type)
