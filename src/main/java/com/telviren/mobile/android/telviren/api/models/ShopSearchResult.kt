/*
 * A search result holding an embedded shop and an address, each null when missing; type comes from
 * SearchResult, whose initializer runs first.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class ShopSearchResult(json: JsonObject) : SearchResult(json) {
    val shop: Shop? = try {
        val shopJson = json.get("shop").asJsonObject
        Shop(shopJson)
    } catch (e: Exception) {
        null
    }
    val address: Address? = try {
        val addressJson = json.get("address").asJsonObject
        Address(addressJson)
    } catch (e: Exception) {
        null
    }
}
