/*
 * Carries a device description and the result of a reader action as two optional nested messages,
 * tags 1 and 2, and converts them to and from the protobuf wire format through ADAPTER. Builder
 * collects the fields mutably, and build() snapshots them together with any buffered unknown
 * fields. newBuilder goes the other way, so a message can be edited and rebuilt. Decoding keeps
 * unrecognized tags in unknownFields, which encode writes back after the known fields, and redact
 * clears them while redacting each nested message.
 */
package com.stripe.proto.event_channel.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.event_channel.pub.message.ReaderActionResult
import com.stripe.proto.model.common.DeviceInfo
import okio.ByteString

class PostActionResultRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.common.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo"
  )
  @JvmField
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.event_channel.pub.message.ReaderActionResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "readerActionResult"
  )
  @JvmField
  public val reader_action_result: ReaderActionResult? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PostActionResultRequest, PostActionResultRequest.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also {
      it.device_info = device_info
      it.reader_action_result = reader_action_result
      it.addUnknownFields(unknownFields)
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostActionResultRequest) return false
    // Preserved unknown bytes count toward equality, so two requests with identical fields but
    // different unrecognized data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (reader_action_result != other.reader_action_result) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a mix that happens to
    // be 0 is recomputed on every call. With both fields null the value is (h*37+0)*37+0, where h
    // is the unknown-fields hash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + (reader_action_result?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out. A request with only device_info set prints as
    // PostActionResultRequest{device_info=...}, and one with neither set prints
    // PostActionResultRequest{}.
    if (device_info != null) result += """device_info=$device_info"""
    if (reader_action_result != null) result += """reader_action_result=$reader_action_result"""
    return result.joinToString(prefix = "PostActionResultRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    reader_action_result: ReaderActionResult? = this.reader_action_result,
    unknownFields: ByteString = this.unknownFields
  ): PostActionResultRequest = PostActionResultRequest(device_info, reader_action_result, unknownFields)

  public class Builder : Message.Builder<PostActionResultRequest, Builder>() {
    @JvmField
    public var device_info: DeviceInfo? = null

    @JvmField
    public var reader_action_result: ReaderActionResult? = null

    public fun device_info(device_info: DeviceInfo?): Builder {
      this.device_info = device_info
      return this
    }

    public fun reader_action_result(reader_action_result: ReaderActionResult?): Builder {
      this.reader_action_result = reader_action_result
      return this
    }

    override fun build(): PostActionResultRequest = PostActionResultRequest(
      device_info = device_info,
      reader_action_result = reader_action_result,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PostActionResultRequest> = object :
        ProtoAdapter<PostActionResultRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostActionResultRequest::class, 
      "type.googleapis.com/com.stripe.event_channel.pub.api.PostActionResultRequest", 
      Syntax.PROTO_3, 
      null, 
      "src/main/proto/com/stripe/event_channel/pub/api/reader_event_api_service.proto"
    ) {
      // A null field is written as nothing and contributes 0 here, so this total stays equal to
      // the bytes that encode produces.
      public override fun encodedSize(`value`: PostActionResultRequest): Int {
        var size = 0
        size += value.unknownFields.size
        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        size += ReaderActionResult.ADAPTER.encodedSizeWithTag(2, value.reader_action_result)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PostActionResultRequest) {
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        ReaderActionResult.ADAPTER.encodeWithTag(writer, 2, value.reader_action_result)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so writing unknownFields, then tag 2, then tag 1
      // yields the same byte order as the forward encoder: tag 1, then tag 2, then the unknown
      // bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PostActionResultRequest) {
        writer.writeBytes(value.unknownFields)
        ReaderActionResult.ADAPTER.encodeWithTag(writer, 2, value.reader_action_result)
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): PostActionResultRequest {
        var device_info: DeviceInfo? = null
        var reader_action_result: ReaderActionResult? = null
        // Fields may arrive in any order. A repeated tag reassigns its variable, so its last
        // occurrence is kept, and every other tag is copied into the unknown-field buffer that
        // forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> reader_action_result = ReaderActionResult.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PostActionResultRequest(
          device_info = device_info,
          reader_action_result = reader_action_result,
          unknownFields = unknownFields
        )
      }

      // Each nested message is redacted by its own adapter only when present, and the unknown
      // bytes are dropped entirely.
      public override fun redact(`value`: PostActionResultRequest): PostActionResultRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        reader_action_result = value.reader_action_result?.let(ReaderActionResult.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
