/*
 * Analytics event for a password change that carries only the type the caller gives.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class ChangePasswordEvent(type: AnalyticsEventType) : AnalyticEvent(type)
