/*
 * Models a wallet from API JSON and keeps only its type. The "type" string is lowercased and
 * matched against the enum values, and a missing, non-string or unlisted value gives UNKNOWN.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class Wallet(json: JsonObject) : ApiModel() {
    enum class Type(val value: String) {
        AMEX_EXPRESS_CHECKOUT("amex-express-checkout"),
        CASH_APP_PAY("cash-app-pay"),
        APPLE_PAY("apple-pay"),
        GOOGLE_PAY("google-pay"),
        SAMSUNG_PAY("samsung-pay"),
        MASTERPASS("masterpass"),
        VISA_CHECKOUT("visa-checkout"),
        UNKNOWN("unknown");
    }

    val type: Type = try { Type.values().firstOrNull { it.value == json.get("type").asString.lowercase() } ?: Type.UNKNOWN } catch (_: Exception) { Type.UNKNOWN }
}
