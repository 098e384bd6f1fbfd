/*
 * Represents a response message with no declared fields. Decoding collects every tag into
 * unknownFields, and encoding writes those bytes back unchanged, so a payload from a peer with a
 * newer schema survives a round trip. Builder, copy and newBuilder only carry the unknown-field
 * bytes, and equality and hashing depend on nothing else.
 */
package com.stripe.proto.api.gator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ReportAnalyticsResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportAnalyticsResponse, ReportAnalyticsResponse.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields)
      }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportAnalyticsResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached: unknownFields is the only state, so this hashes the ByteString on every call.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "ReportAnalyticsResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): ReportAnalyticsResponse =
      ReportAnalyticsResponse(unknownFields)

  public class Builder : Message.Builder<ReportAnalyticsResponse, Builder>() {
    override fun build(): ReportAnalyticsResponse = ReportAnalyticsResponse(unknownFields = buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportAnalyticsResponse> = object :
        ProtoAdapter<ReportAnalyticsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportAnalyticsResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.gator.ReportAnalyticsResponse", 
      Syntax.PROTO_3, 
      null, 
      "src/main/proto/com/stripe/terminal/terminal/pub/api/gator/gator_service.proto"
    ) {
      // The size is exactly the preserved byte count, for example 0 for an empty message, because
      // no known field adds a tag or a length.
      public override fun encodedSize(`value`: ReportAnalyticsResponse): Int {
        var size = 0
        size += value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ReportAnalyticsResponse) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ReportAnalyticsResponse) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ReportAnalyticsResponse {
        // With no known tags, every field read goes through readUnknownField and ends up in the
        // ByteString that forEachTag returns.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReportAnalyticsResponse(
          unknownFields = unknownFields
        )
      }

      // Redaction can only drop the preserved bytes, so the result equals a freshly built empty
      // message.
      public override fun redact(`value`: ReportAnalyticsResponse): ReportAnalyticsResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
