/*
 * Wraps a batch of AnalyticsEvent messages as one request message, following the same shape as
 * AnalyticsEvent: an immutable value, a Builder, and an ADAPTER that sizes, writes, reads and
 * redacts it. The events list is the only field. It is written as one tag-1 record per event in
 * list order and read back by appending each record, so order survives a round trip. Unrecognised
 * tags are kept in unknownFields and written after the events.
 */
package com.stripe.proto.api.gator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * events is a plain constructor parameter so that the property below can hold it through
 * immutableCopyOf.
 */
class ReportAnalyticsRequest(
    events: List<AnalyticsEvent> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportAnalyticsRequest, ReportAnalyticsRequest.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.api.gator.AnalyticsEvent#ADAPTER",
        label = WireField.Label.REPEATED,
    )
    @JvmField
    val events: List<AnalyticsEvent> = immutableCopyOf("events", events)

    /**
     * Seeds the Builder with the current list and unknown bytes, so an untouched builder rebuilds
     * an equal request.
     */
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.events = events
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Lists are compared element by element with AnalyticsEvent.equals, so the same events in a
     * different order are not equal, and unknownFields must match too.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportAnalyticsRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (events != other.events) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * hash of exactly 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + events.hashCode()
        hashCode = result
        return result
    }

    /**
     * The events entry is omitted when the list is empty, so an empty request prints as
     * ReportAnalyticsRequest{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (events.isNotEmpty()) result += """events=$events"""
        return result.joinToString(prefix = "ReportAnalyticsRequest{", separator = ", ", postfix = "}")
    }

    public fun copy(events: List<AnalyticsEvent> = this.events, unknownFields: ByteString = this.unknownFields):
        ReportAnalyticsRequest = ReportAnalyticsRequest(events, unknownFields)

    class Builder : Message.Builder<ReportAnalyticsRequest, Builder>() {
        @JvmField
        var events: List<AnalyticsEvent> = emptyList()

        // checkElementsNotNull rejects a list that holds null, which Java callers can pass. The
        // list is stored as given and only goes through immutableCopyOf when build runs.
        public fun events(events: List<AnalyticsEvent>): Builder = apply {
            checkElementsNotNull(events)
            this.events = events
        }

        override fun build(): ReportAnalyticsRequest = ReportAnalyticsRequest(
            events = events,
            unknownFields = buildUnknownFields(),
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReportAnalyticsRequest> = object : ProtoAdapter<ReportAnalyticsRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            ReportAnalyticsRequest::class,
            "type.googleapis.com/com.stripe.proto.api.gator.ReportAnalyticsRequest",
            Syntax.PROTO_3,
            null,
            "src/main/proto/com/stripe/terminal/terminal/pub/api/gator/gator_service.proto"
        ) {
            // Each event costs a 1-byte key, a length varint and its own encoded size. Two events
            // of 5 bytes each give 2 × 7 = 14 bytes plus the unknown bytes, and an empty list adds
            // 0.
            override fun encodedSize(value: ReportAnalyticsRequest): Int {
                var size = value.unknownFields.size
                size += AnalyticsEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReportAnalyticsRequest) {
                AnalyticsEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds back to front, so the unknown bytes are written first here
            // in order to end up after the events in the output.
            override fun encode(writer: ReverseProtoWriter, value: ReportAnalyticsRequest) {
                writer.writeBytes(value.unknownFields)
                AnalyticsEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
            }

            // Events are appended in arrival order, even when tag-1 records are interleaved with
            // unknown tags, which go to readUnknownField instead.
            override fun decode(reader: ProtoReader): ReportAnalyticsRequest {
                val events = mutableListOf<AnalyticsEvent>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> events.add(AnalyticsEvent.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReportAnalyticsRequest(
                    events = events,
                    unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // Each event is redacted through AnalyticsEvent.ADAPTER, which redacts its instant and
            // drops its unknown bytes, and the request's own unknown bytes are dropped as well.
            override fun redact(value: ReportAnalyticsRequest): ReportAnalyticsRequest = value.copy(
                events = value.events.redactElements(AnalyticsEvent.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
