/*
 * Parses one booth rental invoice from a Gson JsonObject. Each field is read on its own, so a
 * missing or malformed field falls back to a default and does not fail the whole invoice. Nested
 * shop, barber and booth rental objects go to their own model constructors, and the status text is
 * mapped to the Status enum.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

open class BoothRentalInvoice(json : JsonObject) : ApiModel() {
    enum class Status(val apiName : String){
        PAID("paid"),
        LATE("late"),
        DUE("due"),
        UPCOMING("upcoming"),
        UNKNOWN("unknown");
    }

    val objectId : String = try {
        json.get("_id").asString
    } catch (e : Exception) {
        ""
    }
    val shop : Shop? = try {
        val shopJson = json.get("shop").asJsonObject
        Shop(shopJson)
    } catch (e :Exception){
        null
    }
    val barber : Barber? = try {
        val barberJson = json.get("barber").asJsonObject
        Barber(barberJson)
    } catch (e : Exception){
        null
    }
    val amount : Double = try {
        json.get("amount").asDouble
    } catch (e : Exception) {
        0.0
    }
    /**
     * Never null: an absent or malformed boothRental is replaced by one built from an empty
     * JsonObject.
     */
    val boothRental : BoothRental = try {
        val boothRentalJson = json.get("boothRental").asJsonObject
        BoothRental(boothRentalJson)
    } catch (e : Exception) {
        BoothRental(JsonObject())
    }
    val status : Status = try {
        val statusString = json.get("status").asString
        // Matches apiName ignoring case, so "Late" becomes "late" and maps to LATE; single throws
        // when nothing matches, so unknown text lands in UNKNOWN.
        Status.values().single { it.apiName == statusString.lowercase() }
    } catch (e : Exception){
        Status.UNKNOWN
    }
    /**
     * Keeps the calendar date in the string's own offset, not in timeZone; LocalDate.MIN marks a
     * missing or unparseable date.
     */
    val dueDate : LocalDate = try {
        val dueDateJson = json.get("dueDate").asString
        ZonedDateTime.parse(dueDateJson).toLocalDate()
    } catch (e : Exception) {
        LocalDate.MIN
    }
    val paidDate : LocalDateTime? = if(json.has("paidDate")){
        try {
            val paidDateJson = json.get("paidDate").asString
            val zonedPaidDate = ZonedDateTime.parse(paidDateJson)
            zonedPaidDate.toLocalDateTime()
        } catch (e : Exception) {
            null
        }
    } else {
        null
    }
    val timeZone : ZoneId = try {
        val timeZoneJson = json.get("timeZone").asString
        ZoneId.of(timeZoneJson)
    } catch (e : Exception) {
        ZoneId.systemDefault()
    }
}
