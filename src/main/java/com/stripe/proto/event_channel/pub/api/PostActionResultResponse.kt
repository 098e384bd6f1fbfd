/*
 * Models a reply that declares no fields, so its whole content is whatever unknown-field bytes
 * were read from the wire. The adapter records every incoming tag as unknown and writes the same
 * bytes back, which lets fields added by a sender with a newer schema pass through unchanged.
 * copy, newBuilder and Builder.build only move those bytes between instances.
 */
package com.stripe.proto.event_channel.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class PostActionResultResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PostActionResultResponse, PostActionResultResponse.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields)
      }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostActionResultResponse) return false
    // Equality rests only on the preserved bytes: two empty responses are equal, but one carrying
    // an extra unrecognized field is not.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text is constant and never shows the unknown bytes.
   */
  public override fun toString(): String = "PostActionResultResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PostActionResultResponse =
      PostActionResultResponse(unknownFields)

  public class Builder : Message.Builder<PostActionResultResponse, Builder>() {
    override fun build(): PostActionResultResponse = PostActionResultResponse(unknownFields = buildUnknownFields()
        )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PostActionResultResponse> = object :
        ProtoAdapter<PostActionResultResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostActionResultResponse::class, 
      "type.googleapis.com/com.stripe.event_channel.pub.api.PostActionResultResponse", 
      Syntax.PROTO_3, 
      null, 
      "src/main/proto/com/stripe/event_channel/pub/api/reader_event_api_service.proto"
    ) {
      // For a message received with 5 bytes of unrecognized fields the size is 5. An empty one
      // gives 0.
      public override fun encodedSize(`value`: PostActionResultResponse): Int {
        var size = 0
        size += value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PostActionResultResponse) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PostActionResultResponse) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PostActionResultResponse {
        // Every tag read here is treated as unknown and appended to the returned ByteString.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return PostActionResultResponse(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields leaves an instance equal to PostActionResultResponse() with its
      // defaults.
      public override fun redact(`value`: PostActionResultResponse): PostActionResultResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
