/*
 * Moshi adapter that reads and writes an API error as the JSON object of its inner error and lets
 * the InnerError adapter handle the fields.
 */
package com.stripe.stripeterminal.external.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.stripe.stripeterminal.external.serialization.InnerError

internal class ApiErrorJsonAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<InnerError>): ApiError? {
        // Any value other than an object, such as a string or null, is skipped so the reader moves
        // past it, and it decodes to null.
        return if (jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            ApiError(delegate.fromJson(jsonReader)!!)
        } else {
            jsonReader.skipValue()
            null
        }
    }

    @ToJson
    fun toJson(jsonWriter: JsonWriter, apiError: ApiError?, delegate: JsonAdapter<InnerError>) {
        // A missing error is written as JSON null, which reads back as null.
        if (apiError == null) {
            jsonWriter.nullValue()
        } else {
            delegate.toJson(jsonWriter, apiError.error)
        }
    }
}
