/*
 * Analytics event for creating a deposit that holds only the caller-supplied type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class CreateDepositEvent(type: AnalyticsEventType) : AnalyticEvent(type)
