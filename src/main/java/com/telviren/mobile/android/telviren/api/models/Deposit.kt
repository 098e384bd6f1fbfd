/*
 * Parses a deposit from a Gson JsonObject, and each field falls back to null, zero or UNKNOWN when
 * it is missing or malformed. Timestamps are converted to the device's time zone and enums are
 * matched ignoring case. The destination object is read as a card or as a bank account depending
 * on the parsed type.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.stream.Stream
import java.util.Locale

class Deposit(json: JsonObject) : ApiModel() {
    enum class Type(val apiName: String) {
        INSTANT("instant"),
        STANDARD("standard"),
        UNKNOWN("unknown");
    }

    enum class Status(val apiName: String) {
        PROCESSING("processing"),
        SENDING("sending"),
        SENT("sent"),
        FAILED("failed"),
        CANCELLED("cancelled"),
        UNKNOWN("unknown");
    }

    sealed class Destination {
        data class DebitCard(val card: Card) : Destination()
        data class BankAccount(val bankAccount: com.telviren.mobile.android.telviren.api.models.BankAccount) : Destination()
    }

    /**
     * Keeps the same instant but shows it in the device zone, so a UTC timestamp on a device set
     * to UTC+2 reads two hours later.
     */
    val createdAt: ZonedDateTime? = try {
        ZonedDateTime.parse(json.get("createdAt").asString)
            .withZoneSameInstant(ZoneId.systemDefault())
    } catch (e: Exception) {
        null
    }

    val currency: Currency = try {
        // Both sides are lowercased, so a currency code matches regardless of case; no match gives
        // UNKNOWN.
        val currency = json.get("currency").asString.lowercase(Locale.getDefault())
        Stream.of(*Currency.values()).filter { it.code.lowercase(Locale.getDefault()) == currency }.findFirst().orElse(Currency.UNKNOWN)
    } catch (e: Exception) {
        Currency.UNKNOWN
    }

    val amount: Double = try {
        json.get("amount").asDouble
    } catch (e: Exception) {
        0.0
    }
    val fee: Double = try {
        json.get("fee").asDouble
    } catch (e: Exception) {
        0.0
    }
    /**
     * Read as sent, not computed from amount and fee.
     */
    val total: Double = try {
        json.get("total").asDouble
    } catch (e: Exception) {
        0.0
    }
    val status: Status = try {
        val statusString = json.get("status").asString
        Status.values().single { it.apiName == statusString.lowercase() }
    } catch (e: Exception) {
        Status.UNKNOWN
    }
    val expectedArrivalDate: ZonedDateTime? = try {
        ZonedDateTime.parse(json.get("expectedArrivalDate").asString)
            .withZoneSameInstant(ZoneId.systemDefault())
    } catch (e: Exception) {
        null
    }

    val type: Type = try {
        val typeString = json.get("type").asString
        Type.values().single { it.apiName == typeString.lowercase() }
    } catch (e: Exception) {
        Type.UNKNOWN
    }

    /**
     * Must stay below type, because properties initialize in declaration order. INSTANT reads
     * destination as a Card and STANDARD as a BankAccount; UNKNOWN or any parse failure gives
     * null.
     */
    val destination: Destination? = try {
        when (type) {
            Type.INSTANT -> Destination.DebitCard(Card(json.get("destination").asJsonObject))
            Type.STANDARD -> Destination.BankAccount(BankAccount(json.get("destination").asJsonObject))
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}
