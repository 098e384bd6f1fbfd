/*
 * Reads and writes ActivateReaderResponse as a JSON object with eight named fields using Moshi.
 * fromJson matches each name against a fixed option list, passes the value to the adapter for its
 * type, and records in a bitmask which fields appeared. When all eight appeared it calls the
 * primary constructor. Otherwise it calls, through reflection, the constructor that takes the mask
 * and fills the absent fields with their declared defaults. toJson writes all eight fields in the
 * same fixed order.
 */
package com.stripe.stripeterminal.internal.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.stripe.stripeterminal.internal.common.api.ActivateReaderResponse.AccountReference
import java.lang.reflect.Constructor

internal class ActivateReaderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivateReaderResponse>() {

    /**
     * The reflective constructor is looked up on first need and then reused, and it is volatile so
     * a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ActivateReaderResponse>? = null

    /**
     * Order matters: selectName returns an index into this list, and the when branches in fromJson
     * rely on those indexes. The key sdkRpcSessionToken feeds the rpcSessionToken value.
     */
    private val options = JsonReader.Options.of(
        "accountRef", "accountId", "livemode", "readerId", "stripeSessionToken", "sdkRpcSessionToken", "readerRpcSessionToken", "connectionContextId"
    )
    private val nullableAccountReferenceAdapter =
        moshi.adapter<AccountReference?>(
            AccountReference::class.java,
            emptySet(),
            "accountRef"
        )
    /**
     * This one adapter serves all six nullable string fields.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "accountId"
    )
    /**
     * livemode is a non-null Boolean, so fromJson rejects an explicit JSON null instead of storing
     * it.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "livemode")

    override fun fromJson(reader: JsonReader): ActivateReaderResponse {
        reader.beginObject()
        // A cleared bit marks a field present in the JSON; the others take the constructor's defaults.
        var mask = -1
        var accountRef: AccountReference? = null
        var accountId: String? = null
        // This false is only a placeholder. If livemode is absent, its mask bit stays set and the
        // constructor's default replaces it.
        var livemode = false
        var readerId: String? = null
        var stripeSessionToken: String? = null
        var rpcSessionToken: String? = null
        var readerRpcSessionToken: String? = null
        var connectionContextId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their values, so extra keys
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present: the bit is cleared and null
                    // is passed instead of the default.
                    accountRef = nullableAccountReferenceAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    accountId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null here fails with Moshi's unexpected-null error, which names
                    // livemode and the reader's path.
                    livemode = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("livemode", "livemode", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    readerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    stripeSessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    rpcSessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    readerRpcSessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    connectionContextId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with its low eight bits cleared, which means every field appeared. For
        // example, if only livemode was missing, mask is -252 (bit value 4 still set) and control
        // falls through to the reflective path.
        if (mask == -256) {
            return ActivateReaderResponse(
                accountRef,
                accountId,
                livemode,
                readerId,
                stripeSessionToken,
                rpcSessionToken,
                readerRpcSessionToken,
                connectionContextId,
            )
        }
        // The parameter types must match the defaults constructor exactly: the eight field types,
        // then the Int mask, then the marker type.
        val localConstructor = constructorRef
            ?: ActivateReaderResponse::class.java.getDeclaredConstructor(
                AccountReference::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Set bits in mask tell the constructor which arguments to replace with their defaults,
        // and the marker slot is passed as null.
        return localConstructor.newInstance(
            accountRef,
            accountId,
            livemode,
            readerId,
            stripeSessionToken,
            rpcSessionToken,
            readerRpcSessionToken,
            connectionContextId,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivateReaderResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Fields are written in the same order as options. Whether null values appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("accountRef")
        nullableAccountReferenceAdapter.toJson(writer, value.accountRef)
        writer.name("accountId")
        nullableStringAdapter.toJson(writer, value.accountId)
        writer.name("livemode")
        booleanAdapter.toJson(writer, value.livemode)
        writer.name("readerId")
        nullableStringAdapter.toJson(writer, value.readerId)
        writer.name("stripeSessionToken")
        nullableStringAdapter.toJson(writer, value.stripeSessionToken)
        // rpcSessionToken is written under the sdkRpcSessionToken key, the same key fromJson reads
        // it from.
        writer.name("sdkRpcSessionToken")
        nullableStringAdapter.toJson(writer, value.rpcSessionToken)
        writer.name("readerRpcSessionToken")
        nullableStringAdapter.toJson(writer, value.readerSessionToken)
        writer.name("connectionContextId")
        nullableStringAdapter.toJson(writer, value.connectionContextId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${ActivateReaderResponse::class.java.simpleName})"
}
