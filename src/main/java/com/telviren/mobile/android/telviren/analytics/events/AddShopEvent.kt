/*
 * Analytics event for adding a shop that sends just the caller-supplied type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class AddShopEvent(type: AnalyticsEventType) : AnalyticEvent(type)
