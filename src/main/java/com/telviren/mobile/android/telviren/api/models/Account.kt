/*
 * Builds an account from a JSON object. A missing _id or email throws, while any failure reading
 * or building the phone number leaves it null.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.utils.PhoneNumber

class Account(json: JsonObject) : ApiModel() {

    val accountId: String
    val email: String

    val phoneNumber: PhoneNumber?

    init {
        accountId = json["_id"].asString
        email = json["email"].asString
        phoneNumber = try {
            PhoneNumber(json["phoneNumber"].asString)
        } catch (e: Exception) {
            null
        }
    }

}
