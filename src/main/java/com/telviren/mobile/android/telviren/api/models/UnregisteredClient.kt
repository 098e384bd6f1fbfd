/*
 * A User parsed entirely by the User constructor, adding no fields.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class UnregisteredClient(json : JsonObject) : User(json)
