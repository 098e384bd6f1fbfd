/*
 * Parses a shop from a Gson JsonObject. Most fields are guarded, so a missing or mistyped value
 * becomes an empty string or null. The address is handed to Address, and id and location are
 * read-only aliases of objectId and address.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.utils.PhoneNumber

class Shop(json : JsonObject) : ApiModel() {
    val objectId : String = try {
        json.get("_id").asString
    } catch (e : Exception) {
        ""
    }
    val name : String = try {
        json.get("name").asString
    } catch (e : Exception) {
        ""
    }
    val address : Address? = try {
        val addressJson = json.get("address").asJsonObject
        Address(addressJson)
    } catch (e : Exception) {
        null
    }
    val phoneNumber : PhoneNumber? = try {
        // Also null if the PhoneNumber constructor throws on the given text.
        PhoneNumber(json.get("phoneNumber").asString)
    } catch (e : Exception) {
        null
    }
    /**
     * Unguarded, unlike the other fields: a present non-string value throws and fails
     * the whole Shop. A null value reads as empty.
     */
    val profilePictureUrl : String = if(json.has("profilePictureUrl") && !json.get("profilePictureUrl").isJsonNull) json.get("profilePictureUrl").asString else ""
    /**
     * Empty when bio is absent, null or not a string.
     */
    val bio : String = try {
        json.get("bio").asString
    } catch (e : Exception) {
        ""
    }

    val id: String get() = objectId
    val location: Address? get() = address
}
