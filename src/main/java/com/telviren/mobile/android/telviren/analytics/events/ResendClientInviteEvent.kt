/*
 * Hands the caller's event type straight to AnalyticEvent and adds no properties of its own.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class ResendClientInviteEvent(type: AnalyticsEventType) : AnalyticEvent(type)
