/*
 * Builds an availability timeframe from JSON and never throws for bad fields: each field is read
 * in its own try. Failures fall back to empty id, UNKNOWN type, the device zone, the epoch
 * instant, an interval built from an empty object, or null.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class AvailabilityTimeframe(json: JsonObject) : ApiModel() {

    val timeframeId: String

    val type: Type
    val timeZone: ZoneId
    val date: ZonedDateTime
    val timeInterval: TimeInterval
    val recurringId: String?
    val title: String?

    init {
        timeframeId = try {
            json["_id"].asString
        } catch (e: Exception) {
            ""
        }

        try {
            Barber(json["barber"].asJsonObject)
        } catch (e: Exception) {
            Barber(JsonObject())
        }

        type = try {
            val typeString = json["type"].asString
            // The match ignores case, so "Block" gives BLOCK. Any unlisted string gives UNKNOWN.
            Type.values().find { type -> type.value.equals(typeString, true) } ?: Type.UNKNOWN
        } catch (e: Exception) {
            Type.UNKNOWN
        }

        // This must be assigned before date, because both the date conversion and its fallback use
        // this zone.
        timeZone = try {
            ZoneId.of(json["timeZone"].asString)
        } catch (e: Exception) {
            ZoneId.systemDefault()
        }

        date = try {
            // The parsed moment is kept but shown in timeZone. A missing or bad date gives
            // 1970-01-01T00:00Z expressed in that zone.
            ZonedDateTime.parse(json["date"].asString).withZoneSameInstant(timeZone)
        } catch (e: Exception) {
            Instant.ofEpochSecond(0).atZone(timeZone)
        }

        timeInterval = try {
            TimeInterval(json["time"].asJsonObject)
        } catch (e: Exception) {
            TimeInterval(JsonObject())
        }

        recurringId = try {
            json["recurringId"].asString
        } catch (e: Exception) {
            null
        }

        title = try {
            json["title"].asString
        } catch (e: Exception) {
            null
        }
    }

    enum class Type(val value: String) {

        BLOCK("block"),
        OPEN("open"),
        UNKNOWN("unknown")

    }

}
