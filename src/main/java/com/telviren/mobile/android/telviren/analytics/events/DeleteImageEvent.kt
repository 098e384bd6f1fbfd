/*
 * Analytics event for deleting an image that sends only the caller's type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class DeleteImageEvent(type: AnalyticsEventType) : AnalyticEvent(type)
