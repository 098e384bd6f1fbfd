/*
 * Parses a shop–owner relation, handing the embedded shop and owner objects to Shop and Owner; any
 * missing or malformed field becomes null or an empty string.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class ShopOwnerRelation(json : JsonObject) : ApiModel() {
    val objectId : String = try {
        json.get("_id").asString
    } catch (e : Exception) {
        ""
    }
    val shop : Shop? = try {
        val shopJson = json.get("shop").asJsonObject
        Shop(shopJson)
    } catch (e : Exception) {
        null
    }
    /**
     * Owner sets its type to OWNER.
     */
    val owner : Owner? = try {
        val ownerJson = json.get("owner").asJsonObject
        Owner(ownerJson)
    } catch (e : Exception) {
        null
    }
    val inviteCode : String = try {
        json.get("inviteCode").asString
    } catch (e : Exception) {
        ""
    }
}
