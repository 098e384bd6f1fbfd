/*
 * Turns the outcome of a retry check into exactly one result for the caller. On a retry it runs
 * the same request again through the client with the same callback, and this object does nothing
 * more. Otherwise it reads the held OkHttp response. A non-JSON 403 becomes an invalid-network
 * error. Any 2xx stores the feature-flag header and reports success. Any other status becomes a
 * FROM_API error. Exceptions thrown during this handling become INVALID_RESPONSE, unless onSuccess
 * had already been reached.
 */
package com.telviren.mobile.android.telviren.api

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.preferences.FeatureFlagPreferences
import okhttp3.Response

class ApiClientRetryCallback(
        private val client: ApiClient,
        private val request: ApiRequest,
        private val callback: ApiCallback<ApiResponse>,
        val response: Response
) : ApiRequestRetrier.Callback {

    override fun onRetryResult(retry: Boolean) {
        if (retry) {
            client.execute(request, callback)
        } else {
            val responseHandler: ApiResponseHandler = client.responseHandler
            // Set before onSuccess runs, so a failure inside it is not also reported as an error.
            var succeeded = false

            try {
                val apiStatusCode: ApiStatusCode = ApiStatusCode.fromResponse(response)
                val contentType: String? = response.header("Content-Type")

                // A 403 whose Content-Type lacks "json" is not parsed at all. A 403 with no
                // Content-Type header falls through to normal parsing.
                if (apiStatusCode == ApiStatusCode.FORBIDDEN && contentType != null && !contentType.contains("json")) {
                    callback.onError(ApiError(ApiError.Type.INVALID_NETWORK, App.getAppContext()!!.getString(R.string.api_error_invalid_network), null))
                } else {
                    val jsonParser: JsonParser = responseHandler.jsonParser
                    // NO_CONTENT skips reading the body, so body stays null. Any other status
                    // parses the body string, and a parse failure lands in the outer catch.
                    val body: JsonElement? = if (apiStatusCode != ApiStatusCode.NO_CONTENT) jsonParser.parse(response.body!!.string()) else null
                    val statusCode: Int = apiStatusCode.code

                    // A 204 is in this range, so it succeeds with a null body.
                    if (statusCode in 200..299) {
                        // Store server's feature flags
                        FeatureFlagPreferences.setRemoteFlags(response.header("Feature-Flags"))
                        succeeded = true
                        callback.onSuccess(ApiResponse().apply {
                            this.statusCode = apiStatusCode
                            this.body = body
                        })
                    } else {
                        // A null body, a non-object body, or a missing or non-string field all
                        // throw here and yield null.
                        val errorDescription: String? = try {
                            body!!.asJsonObject["error_description"].asString
                        } catch (e: Exception) {
                            null
                        }

                        // An empty or missing server message falls back to the status code's own
                        // description.
                        val description = if (errorDescription.isNullOrEmpty()) apiStatusCode.description else errorDescription
                        callback.onError(ApiError(ApiError.Type.FROM_API, description, apiStatusCode))

                        // The payment event is posted only after onError has been delivered.
                        if (apiStatusCode == ApiStatusCode.PAYMENT_REQUIRED) {
                            responseHandler.eventBus.post(Event.PaymentRequiredErrorEvent())
                        }
                    }
                }
            } catch (e: Exception) {
                val error = ApiError(ApiError.Type.INVALID_RESPONSE, App.getAppContext()!!.getString(R.string.api_error_invalid_response), null)
                // If onSuccess itself threw, the caller has already had its result, so no second
                // error is sent.
                if (!succeeded) callback.onError(error)
            }
        }
    }

}
