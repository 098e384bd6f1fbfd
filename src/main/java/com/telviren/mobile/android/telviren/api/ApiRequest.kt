package com.telviren.mobile.android.telviren.api

import com.google.gson.JsonObject

/**
 * One API request as ApiClient.send builds it; kept whole so that ApiRequestRetrier can replay it.
 */
class ApiRequest {
    lateinit var authenticationType: ApiAuthenticationType
    lateinit var method: ApiMethod
    lateinit var path: String
    lateinit var version: ApiVersion
    var headers: HashMap<String, String> = HashMap()
    var parameters: JsonObject? = null
    var body: JsonObject = JsonObject()
    var shouldRetry: Boolean = false
}
