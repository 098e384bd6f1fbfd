/*
 * Moshi adapter methods that read a setup-attempt value given as a full JSON object, a string id
 * or null, and write each SetupAttemptUnion case back in that same shape, handing object bodies to
 * the SetupAttempt adapter.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class SetupAttemptUnionJsonAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<SetupAttempt>): SetupAttemptUnion? {
        return when (jsonReader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                val setupAttempt = delegate.fromJson(jsonReader)!!
                SetupAttemptUnion.Expanded(setupAttempt)
            }
            JsonReader.Token.NULL -> {
                // The null token must be consumed so the reader moves past it before null is
                // returned.
                jsonReader.nextNull<Any>()
                null
            }
            else -> {
                // Any other token, such as a bare id string, is read as text and kept as a
                // Reference.
                val id = jsonReader.nextString()
                SetupAttemptUnion.Reference(id)
            }
        }
    }

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        location: SetupAttemptUnion?,
        delegate: JsonAdapter<SetupAttempt>
    ) {
        when (location) {
            is SetupAttemptUnion.Expanded -> delegate.toJson(jsonWriter, location.setupAttempt)
            is SetupAttemptUnion.Reference -> jsonWriter.value(location.id)
            null -> jsonWriter.nullValue()
        }
    }
}
