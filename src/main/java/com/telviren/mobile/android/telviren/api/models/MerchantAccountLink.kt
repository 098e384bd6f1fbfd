/*
 * Parses a link's url and redirectUrl, each falling back to an empty string when missing or not a
 * string.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class MerchantAccountLink(json : JsonObject) : ApiModel() {
    val url : String = try {
        json.get("url").asString
    } catch (e : Exception) {
        ""
    }
    val redirectUrl : String = try {
        json.get("redirectUrl").asString
    } catch (e : Exception) {
        ""
    }
}
