/*
 * Standalone static helpers, each wrapping one library call: clipping a Compose canvas, folding a
 * list hash, sizing an encoded boolean, building an encoder field descriptor, decoding JSON
 * through Moshi, and appending to strings or request builders. They share no state, so call order
 * matters only through what each one mutates in its arguments.
 */
package app.util.codec

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.squareup.moshi.Moshi
import com.squareup.wire.ProtoAdapter
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter
import com.stripe.wirecrpc.wrapWith

import okhttp3.FormBody
import okhttp3.HttpUrl

object ProtoJsonHelpers {
    @JvmStatic
    fun drawPath(canvas: Canvas, path: Path) {
        // Nothing is drawn here; the canvas clip is intersected with the path, so later drawing on
        // this canvas is limited to the path's interior.
        canvas.clipPath(path, ClipOp.Intersect)
    }

    @JvmStatic
    fun combineHashWithList(hash: Int, multiplier: Int, list: List<*>): Int {
        // Example: a list hash of 10, hash 3 and multiplier 31 give (10 + 3) * 31 = 403; Int
        // arithmetic wraps on overflow.
        return (list.hashCode() + hash) * multiplier
    }

    @JvmStatic
    fun encodedSizeWithTag(input: Boolean, adapter: ProtoAdapter<Boolean>, tag: Int, size: Int): Int {
        // Adds the boolean's tagged encoded size to the running size, so a caller can add up a
        // message's size field by field.
        return adapter.encodedSizeWithTag(tag, input) + size
    }

    @JvmStatic
    fun buildFieldDescriptor(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
        // The caller's builder is changed before build(), so it still holds the property
        // afterward.
        builder.withProperty(protobuf.build())
        return builder.build()
    }

    @JvmStatic
    fun fromJsonWithMoshi(converter: ProtoConverter, c: Class<*>, set: Set<Annotation>, json: String): Any {
        val moshi: Moshi = converter.moshi
        // The !! throws a NullPointerException when the JSON decodes to null, such as the literal
        // null.
        return moshi.adapter<Any>(c, set).fromJson(json)!!
    }

    @JvmStatic
    fun appendChar(text: String, value: Char): String {
        return StringBuilder(text).append(value).toString()
    }

    @JvmStatic
    fun addFormFieldWrapped(
        value: String,
        builder: FormBody.Builder,
        name: String,
        content: String,
        wrapper: String
    ): String {
        // The field is added to the caller's builder as a side effect; the returned value comes
        // only from content and wrapper.
        builder.a(name, value)
        return wrapWith(content, wrapper)
    }

    @JvmStatic
    fun addQueryParamWrapped(
        value: String,
        builder: HttpUrl.Builder,
        name: String,
        content: String,
        wrapper: String
    ): String {
        builder.d(name, value)
        return wrapWith(content, wrapper)
    }

    @JvmStatic
    fun appendSuffix(builder: StringBuilder, value: String, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        // The builder is changed in place, so calls on it accumulate; "ab" with value "c" and
        // suffix ';' returns "abc;".
        return builder.toString()
    }
}
