/*
 * Analytics event for deleting a service that carries only the caller-supplied type.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class DeleteServiceEvent(type: AnalyticsEventType) : AnalyticEvent(type)
