/*
 * Content view event carrying the caller's type; it adds no properties itself.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.Barber

class ContentViewEvent(type: AnalyticsEventType) : AnalyticEvent(type) {

    /**
     * Sealed set of viewed content kinds; a barber profile holds the barber viewed.
     */
    sealed class ContentType {

        data class BarberProfile(
            val barber: Barber,
        ) : ContentType()
    }
}
