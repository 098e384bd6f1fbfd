package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import java.time.LocalDate

import javax.inject.Inject

/**
 * The AvailabilityService is an abstraction on top of ApiClient to handle
 * requests involving barber availability timeframes.
 *
 * @param apiClient - [ApiClient] instance.
 */
class AvailabilityService
@Inject constructor(
        val apiClient: ApiClient
    ) :
    ApiService(apiClient) {

    /**
     * The signed-in barber's open and blocked timeframes between two dates (yyyy-MM-dd, both
     * included). A null bound is left out of the query.
     */
    fun getTimeframes(
        startDate: LocalDate?,
        endDate: LocalDate?,
        callback: ApiCallback<List<AvailabilityTimeframe>>
    ) {
        val parameters = JsonObject().apply {
            startDate?.let { addProperty("start_date", it.toString()) }
            endDate?.let { addProperty("end_date", it.toString()) }
        }
        client.requestV2(
            ApiMethod.GET,
            "barber/me/availability/timeframes",
            parameters,
            null,
            AvailabilityGetTimeframesCallback(callback)
        )
    }

    /**
     * Creates the timeframe on each of the dates; more than one date makes a recurrence, which
     * the server answers with a timeframe that has no id of its own.
     */
    fun createTimeframe(
        timeframe: AvailabilityTimeframe,
        dates: List<LocalDate>,
        callback: ApiCallback<AvailabilityTimeframe>
    ) {
        val body = JsonObject().apply {
            addProperty("type", timeframe.type.value)
            addProperty("time_zone", timeframe.timeZone.id)
            add("time", timeframe.timeInterval.toJson())
            timeframe.title?.let { addProperty("title", it) }
            add("dates", JsonArray().apply { dates.forEach { add(it.toString()) } })
        }
        client.requestV2(
            ApiMethod.POST,
            "barber/me/availability/timeframes",
            null,
            body,
            AvailabilityCreateTimeframeCallback(callback)
        )
    }

    fun deleteTimeframe(availabilityTimeframeId: String, callback: ApiCallback<Void>) {
        client.requestV2(
            ApiMethod.DELETE,
            "barber/me/availability/timeframes/$availabilityTimeframeId",
            null,
            null,
            AvailabilityDeleteTimeframeCallback(callback)
        )
    }

    /**
     * Deletes every timeframe of a recurrence.
     */
    fun deleteTimeframes(availabilityTimeframeRecurringId: String, callback: ApiCallback<Void>) {
        val body = JsonObject().apply {
            addProperty("recurring_id", availabilityTimeframeRecurringId)
        }
        client.requestV2(
            ApiMethod.DELETE,
            "barber/me/availability/timeframes",
            null,
            body,
            AvailabilityDeleteTimeframesCallback(callback)
        )
    }
}
