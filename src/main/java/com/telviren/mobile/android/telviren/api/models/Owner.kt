/*
 * A User whose type is set to OWNER after the User constructor runs.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class Owner(json : JsonObject) : User(json) {
    init {
        type = Type.OWNER
    }

    val objectId: String? get() = id
}
