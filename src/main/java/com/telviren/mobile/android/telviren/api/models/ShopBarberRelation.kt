/*
 * Parses a shop–barber relation from a Gson JsonObject, and each field takes a default when
 * missing or malformed. The shop key may hold either an embedded shop object or a bare id string,
 * and each form is tried separately. An object fills shop and leaves shopId empty; a string fills
 * shopId and leaves shop null.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

open class ShopBarberRelation(json : JsonObject) : ApiModel() {
    enum class Status(val apiName : String){
        ACTIVE("active"),
        INACTIVE("inactive"),
        INVITED("invited"),
        BLOCKED("blocked"),
        UNKNOWN("unknown");
    }

    val objectId : String = try {
        json.get("_id").asString
    } catch (e : Exception) {
        ""
    }
    val shop : Shop? = try {
        val shopJson= json.get("shop").asJsonObject
        Shop(shopJson)
    } catch (e : Exception){
        null
    }
    val shopId : String = try {
        json.get("shop").asString
    } catch (e : Exception) {
        ""
    }
    val barber : Barber? = try {
        val barberJson = json.get("barber").asJsonObject
        Barber(barberJson)
    } catch (e : Exception){
        null
    }
    /**
     * Matches apiName ignoring case, so "INVITED" gives INVITED; anything else gives UNKNOWN.
     */
    val status : Status = try {
        val statusString = json.get("status").asString
        Status.values().single { it.apiName == statusString.lowercase() }
    } catch (e : Exception){
        Status.UNKNOWN
    }
    /**
     * Unlike BoothRentalInvoice's boothRental, this one is null when the value is absent or
     * malformed.
     */
    val boothRental : BoothRental? = try {
        val boothRentalJson = json.get("boothRental").asJsonObject
        BoothRental(boothRentalJson)
    } catch (e : Exception){
        null
    }

    val id: String get() = objectId
    /** When the relation was made ("createdAt"); now when missing. */
    val date: java.time.ZonedDateTime = try { java.time.ZonedDateTime.parse(json.get("createdAt").asString) } catch (e : Exception) { java.time.ZonedDateTime.now() }
}
