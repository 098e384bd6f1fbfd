/*
 * Builds an event whose type is always SHARE_BARBER. It records the share medium and, if one is
 * given, the barber's id.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.sharing.ShareMedium

class ShareBarberEvent(barber: Barber?, medium: ShareMedium) : AnalyticEvent(AnalyticsEventType.SHARE_BARBER) {

    init {
        putString("medium", medium.value)
        // When barber is null, barber_id is left out of the event entirely, while medium is still
        // recorded.
        barber?.let { putString("barber_id", barber.id) }
    }
}
