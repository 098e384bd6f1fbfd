/*
 * Reads and writes ActivateReaderResponse.AccountReference as a JSON object holding one optional
 * storeId string. fromJson records whether storeId appeared. If it did, the primary constructor is
 * called directly; if not, a defaults constructor found through reflection supplies storeId's
 * declared default. toJson always writes the storeId name, followed by its value or null.
 */
package com.stripe.stripeterminal.internal.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.stripe.stripeterminal.internal.common.api.ActivateReaderResponse.AccountReference
import java.lang.reflect.Constructor

internal class ActivateReaderResponse_AccountReferenceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountReference>() {
    /**
     * Cached after the first lookup and needed only when storeId is absent. It is volatile so
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AccountReference>? = null

    private val options = JsonReader.Options.of("storeId")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "storeId"
    )

    override fun fromJson(reader: JsonReader): AccountReference {
        reader.beginObject()
        var storeId: String? = null
        // A cleared bit marks a field present in the JSON; the others take the constructor's defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    storeId = nullableStringAdapter.fromJson(reader)
                    // With a single field, clearing bit 0 of -1 gives -2 directly. A JSON null for
                    // storeId still counts as present and is passed as null.
                    mask = -2
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return AccountReference(
                storeId
            )
        }
        // Reached only when storeId was absent, so mask is still -1 and the constructor
        // substitutes storeId's default.
        val localConstructor = constructorRef
            ?: AccountReference::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The trailing null fills the marker parameter that the defaults constructor requires.
        return localConstructor.newInstance(storeId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AccountReference?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeId")
        nullableStringAdapter.toJson(writer, value.storeId)
        writer.endObject()
    }

    override fun toString() =
        "GeneratedJsonAdapter(ActivateReaderResponse.AccountReference)"
}
