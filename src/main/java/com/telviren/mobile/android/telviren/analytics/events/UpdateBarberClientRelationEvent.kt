/*
 * Builds an event whose type is always UPDATE_BARBER_CLIENT_RELATION. It describes the barber-side
 * relation through two flags and a notes length.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation

class UpdateBarberClientRelationEvent(barberClientRelation: BarberClientRelation) :
    AnalyticEvent(AnalyticsEventType.UPDATE_BARBER_CLIENT_RELATION) {

    init {
        // A null relation or a null list still yields the flag, set to false, rather than leaving
        // it out.
        putBoolean("has_phone_number",
            barberClientRelation.barberRelation?.phoneNumbers?.isNotEmpty() ?: false)
        putBoolean("has_notes",
            barberClientRelation.barberRelation?.notes?.isNotEmpty() ?: false)
        // Runs whenever notes is non-null, so empty notes give has_notes false and notes_length 0.
        // A null relation or null notes omits notes_length.
        barberClientRelation.barberRelation?.notes?.let {
            putNumber(it.length, "notes_length")
        }
    }
}
