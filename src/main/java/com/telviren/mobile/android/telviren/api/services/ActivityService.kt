/*
 * Calls the v1 activity endpoints to list a user's activities, count them, and mark them seen,
 * either up to a date or one at a time. Each user-scoped method first checks that the user and its
 * id are present. If either is missing, it reports invalidRequest through the callback and sends
 * no request. Otherwise the id forms the path. Each anonymous callback forwards errors unchanged
 * and turns the response body into the result type.
 */
package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.Activity
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.extensions.toStream
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.stream.Collectors

open class ActivityService : ApiService {
    constructor(client: ApiClient) : super(client)

    fun getActivities(callback: ApiCallback<List<Activity>>, user: User?) {
        // These failures reach the callback synchronously on the calling thread, before any
        // network work starts.
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."))
            return
        }

        // A user with no id cannot form the path, so it is rejected in the same way as a null
        // user.
        val userId = user.id
        if (userId == null) {
            callback.onError(ApiError.invalidRequest("Invalid user."))
            return
        }

        client.requestV1(
            ApiMethod.GET,
            "users/${userId}/activity",
            null,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    // Each element of the body's array becomes an Activity through
                    // Activity.fromJson, and the results are collected into a list.
                    callback.onSuccess(response.body.asJsonArray.toStream().map { Activity.fromJson(it.asJsonObject) }.collect(Collectors.toList()))
                }
            }
        )
    }

    fun getActivityCount(callback: ApiCallback<Int>, user: User?) {
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."))
            return
        }

        val userId = user.id
        if (userId == null) {
            callback.onError(ApiError.invalidRequest("Invalid user."))
            return
        }

        // Sends seen=false and unseen=true with the GET, and reads a numeric "count" from the
        // response object.
        client.requestV1(
            ApiMethod.GET,
            "users/${userId}/activity/count",
            JsonObject().apply {
                addProperty("seen", false)
                addProperty("unseen", true)
            },
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    // A body without a readable "count" is reported to the caller as 0 rather than
                    // as an error.
                    try {
                        callback.onSuccess(response.body.asJsonObject.get("count").asInt)
                    } catch (_: Exception) {
                        callback.onSuccess(0)
                    }
                }
            }
        )
    }

    fun markSeen(user: User?, date: ZonedDateTime, callback: ApiCallback<Any?>) {
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."))
            return
        }

        val userId = user.id
        if (userId == null) {
            callback.onError(ApiError.invalidRequest("Invalid user."))
            return
        }

        client.requestV1(
            ApiMethod.PUT,
            "users/${userId}/activity/seen",
            null,
            JsonObject().apply {
                // The date is normalised to UTC in ISO instant form, so 10:00 at offset +02:00 is
                // written as 08:00 with a Z suffix.
                addProperty("date", date.withZoneSameInstant(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_INSTANT))
            },
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    // The response body is ignored, and success carries only null.
                    callback.onSuccess(null)
                }
            }
        )
    }

    /**
     * Unlike the user-scoped methods, this one needs only the activity id. Its result is the
     * activity rebuilt from the response body.
     */
    fun markActivitySeen(activityId: String?, callback: ApiCallback<Activity>) {
        if (activityId == null) {
            callback.onError(ApiError.invalidRequest("Invalid activity."))
            return
        }

        client.requestV1(
            ApiMethod.PUT,
            "activity/${activityId}/seen",
            null,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    callback.onSuccess(Activity.fromJson(response.body.asJsonObject))
                }
            }
        )
    }
}
