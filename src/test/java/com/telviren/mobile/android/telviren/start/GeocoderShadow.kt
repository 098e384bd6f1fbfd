package com.telviren.mobile.android.telviren.start

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.Locale

/**
 * The host's part for the platform geocoder (robolectric.properties names it, in place of Robolectric's
 * own ShadowGeocoder, which finds nothing): on a device Google's location services turn a typed place
 * into coordinates. Here the places are the main cities of the time zones in tzdata's zone1970.tab: a
 * place whose first part (before a comma) names one gets its coordinates, any other gets no address.
 */
@Implements(Geocoder::class)
class GeocoderShadow {

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> {
        val city = name(locationName.substringBefore(','))
        return File(ZONES).readLines().filter { !it.startsWith("#") }.map { it.split('\t') }
            .filter { name(it[2].substringAfterLast('/')) == city }.take(maxResults).map {
                // ISO 6709: +DDMM[SS] latitude then +DDDMM[SS] longitude
                val (lat, latM, latS, lng, lngM, lngS) = COORDINATES.matchEntire(it[1])!!.destructured
                Address(Locale.getDefault()).apply {
                    locality = it[2].substringAfterLast('/').replace('_', ' ')
                    latitude = degrees(lat, latM, latS)
                    longitude = degrees(lng, lngM, lngS)
                }
            }
    }

    companion object {
        const val ZONES = "/usr/share/zoneinfo/zone1970.tab"
        private val COORDINATES = Regex("([+-]\\d{2})(\\d{2})(\\d{2})?([+-]\\d{3})(\\d{2})(\\d{2})?")

        private fun name(place: String) = place.trim().replace('_', ' ').lowercase(Locale.ROOT)

        private fun degrees(d: String, m: String, s: String): Double =
            (if (d.startsWith("-")) -1 else 1) * (d.drop(1).toInt() + m.toInt() / 60.0 + (s.toIntOrNull() ?: 0) / 3600.0)
    }
}
