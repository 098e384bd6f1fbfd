/*
 * Base for search results. type is "barber" or "shop", matched ignoring case, and anything else is
 * null. A missing field becomes the text "null", which matches neither, so it also gives null.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

sealed class SearchResult(json: JsonObject) : ApiModel() {
    val type: String? = try {
        json.get("type").asString
    } catch (e: Exception) {
        null
    }.toString().lowercase().let {
        when (it) {
            "barber" -> "barber"
            "shop" -> "shop"
            else -> null
        }
    }
}
