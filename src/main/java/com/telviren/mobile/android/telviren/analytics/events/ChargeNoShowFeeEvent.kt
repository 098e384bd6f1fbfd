/*
 * Analytics event for charging a no-show fee that carries only the caller-supplied type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class ChargeNoShowFeeEvent(type: AnalyticsEventType) : AnalyticEvent(type)
