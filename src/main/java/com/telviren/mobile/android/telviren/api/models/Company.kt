/*
 * Parses a company whose name is required: a missing or non-string name throws out of the
 * constructor, while address and representative fall back to null.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class Company(json: JsonObject) : ApiModel() {
    val name: String = json.get("name").asString
    val address: Address? = try {
        val addressJson = json.get("address").asJsonObject
        Address(addressJson)
    } catch (e: Exception) {
        null
    }
    val representative: Individual? = try {
        val individualJson = json.get("representative").asJsonObject
        Individual(individualJson)
    } catch (e: Exception) {
        null
    }
}
