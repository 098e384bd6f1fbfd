/*
 * Formats the distance from a user coordinate to a barber's address as a miles string for display.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import android.content.Context
import android.location.Location
import com.telviren.mobile.android.telviren.api.models.BarberSearchResult
import com.telviren.mobile.android.telviren.location.Coordinate
import kotlin.math.floor
import kotlin.math.roundToInt

class BarberSearchResultViewModel(val context: Context, val barberSearchResult: BarberSearchResult, val coordinate: Coordinate?, val distanceEnabled: Boolean) {
    /**
     * Returns null when there is no coordinate; otherwise address must be non-null.
     * Location.distanceBetween yields meters, with secondCoordinate used as latitude and
     * firstCoordinate as longitude. For 2414 m the result is 1.49999 miles; times 10 this rounds
     * to 15, giving 1.5 and "1.5 Miles". Whole values drop the decimal, so 3219 m gives "2 Miles".
     */
    fun formatDistance(): String?{
        return coordinate?.let{
            val coordF2D = barberSearchResult.address?.run {
                Coordinate(firstCoordinate, secondCoordinate)
            }
            val results = FloatArray(1)


            Location.distanceBetween(it.latitude, it.longitude, barberSearchResult.address!!.secondCoordinate, barberSearchResult.address!!.firstCoordinate, results)
            val distanceMiles = results[0] * 0.000621371f

            // Rounded to one decimal place
            val finalDistanceMiles = (distanceMiles * 10f).roundToInt() / 10f
            val asDouble = finalDistanceMiles.toDouble()

            if (floor(asDouble) == asDouble) "${finalDistanceMiles.toInt()} Miles" else "${finalDistanceMiles} Miles"
        }

    }

}
