/*
 * Fixes the type to UPDATE_PROFILE_PICTURE and takes no arguments, so it adds no properties.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class UpdateProfilePictureEvent : AnalyticEvent(AnalyticsEventType.UPDATE_PROFILE_PICTURE)
