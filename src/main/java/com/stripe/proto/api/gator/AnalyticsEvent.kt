/*
 * Holds one analytics report entry (an event type, a reader identifier, an optional timestamp and
 * string tags) as an immutable protobuf message, with a Builder for step-by-step construction and
 * an ADAPTER that sizes, writes, reads and redacts it. Instances come from the constructor, copy,
 * Builder.build or ADAPTER.decode, and newBuilder goes the other way by seeding a Builder from an
 * existing value. Fields equal to their proto3 defaults (INVALID type, empty uuid, null instant,
 * empty tags) are left off the wire. Any fields the decoder does not recognise are kept in
 * unknownFields so they are written back out unchanged.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.common.InstantPb
import okio.ByteString

/**
 * Every constructor parameter defaults to its proto3 identity value. tags is a plain parameter
 * rather than a property so that the property below can store it through immutableCopyOf.
 */
class AnalyticsEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.api.gator.AnalyticsEventType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventType",
    )
    @JvmField
    val event_type: AnalyticsEventType = AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "readerUuid",
    )
    @JvmField
    val reader_uuid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.stripe.proto.model.common.InstantPb#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    val instant: InstantPb? = null,
    tags: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AnalyticsEvent, AnalyticsEvent.Builder>(ADAPTER, unknownFields) {
    /**
     * Tag 4 is a string-to-string map. Unlike the three fields above it carries no OMIT_IDENTITY
     * label, because an empty map already produces no entries on the wire.
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    @JvmField
    val tags: Map<String, String> = immutableCopyOf("tags", tags)

    /**
     * Copies every field plus the raw unknown bytes into the Builder, so calling build on an
     * untouched builder yields a value equal to this one.
     */
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.event_type = event_type
        builder.reader_uuid = reader_uuid
        builder.instant = instant
        builder.tags = tags
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * unknownFields are compared as well as the four fields. Two events whose known fields match
     * but which carried different unrecognised bytes are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AnalyticsEvent) return false
        if (unknownFields != other.unknownFields) return false
        if (event_type != other.event_type) return false
        if (reader_uuid != other.reader_uuid) return false
        if (instant != other.instant) return false
        if (tags != other.tags) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * hash that happens to come out as 0 is recomputed on every call. Fields are folded in
     * declaration order with the multiplier 37, and a null instant counts as 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + event_type.hashCode()
        result = result * 37 + reader_uuid.hashCode()
        result = result * 37 + (instant?.hashCode() ?: 0)
        result = result * 37 + tags.hashCode()
        hashCode = result
        return result
    }

    /**
     * event_type and reader_uuid are always listed, with the uuid passed through sanitize. instant
     * and tags appear only when set or non-empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """event_type=$event_type"""
        result += """reader_uuid=${sanitize(reader_uuid)}"""
        if (instant != null) result += """instant=$instant"""
        if (tags.isNotEmpty()) result += """tags=$tags"""
        return result.joinToString(prefix = "AnalyticsEvent{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, and the result goes back through the
     * primary constructor, so tags passes through immutableCopyOf again.
     */
    public fun copy(
        event_type: AnalyticsEventType = this.event_type,
        reader_uuid: String = this.reader_uuid,
        instant: InstantPb? = this.instant,
        tags: Map<String, String> = this.tags,
        unknownFields: ByteString = this.unknownFields,
    ): AnalyticsEvent = AnalyticsEvent(event_type, reader_uuid, instant, tags, unknownFields)

    /**
     * Mutable counterpart with the same defaults. The chained setters and the public fields write
     * the same state, and nothing is checked until build hands it all to the constructor.
     */
    class Builder : Message.Builder<AnalyticsEvent, Builder>() {
        @JvmField
        var event_type: AnalyticsEventType = AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID

        @JvmField
        var reader_uuid: String = ""

        @JvmField
        var instant: InstantPb? = null

        @JvmField
        var tags: Map<String, String> = emptyMap()

        public fun event_type(event_type: AnalyticsEventType): Builder = apply {
            this.event_type = event_type
        }

        public fun reader_uuid(reader_uuid: String): Builder = apply {
            this.reader_uuid = reader_uuid
        }

        public fun instant(instant: InstantPb?): Builder = apply {
            this.instant = instant
        }

        public fun tags(tags: Map<String, String>): Builder = apply {
            this.tags = tags
        }

        // buildUnknownFields gathers the bytes added through addUnknownFields, such as those
        // seeded by newBuilder.
        override fun build(): AnalyticsEvent = AnalyticsEvent(
            event_type = event_type,
            reader_uuid = reader_uuid,
            instant = instant,
            tags = tags,
            unknownFields = buildUnknownFields(),
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AnalyticsEvent> = object : ProtoAdapter<AnalyticsEvent>(
            FieldEncoding.LENGTH_DELIMITED,
            AnalyticsEvent::class,
            "type.googleapis.com/com.stripe.proto.api.gator.AnalyticsEvent",
            Syntax.PROTO_3,
            null,
            "src/main/proto/com/stripe/terminal/terminal/pub/api/gator/gator_service.proto"
        ) {
            // Created on first use. It writes each map entry as its own length-delimited tag-4
            // record holding a string key and a string value.
            private val tagsAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(
                    STRING,
                    STRING
                )
            }

            // This must skip exactly the same default values as encode, or a size prefix written
            // for an enclosing message will disagree with the bytes. For example, reader_uuid
            // "abc" with all else at defaults costs 1 key byte, 1 length byte and 3 data bytes,
            // which is 5 plus the unknown bytes.
            override fun encodedSize(value: AnalyticsEvent): Int {
                var size = value.unknownFields.size
                if (value.event_type != AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID)
                    size += AnalyticsEventType.ADAPTER.encodedSizeWithTag(1, value.event_type)
                if (value.reader_uuid != "")
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reader_uuid)
                if (value.instant != null)
                    size += InstantPb.ADAPTER.encodedSizeWithTag(3, value.instant)
                size += tagsAdapter.encodedSizeWithTag(4, value.tags)
                return size
            }

            // Writes fields in ascending tag order and appends the retained unknown bytes last.
            override fun encode(writer: ProtoWriter, value: AnalyticsEvent) {
                if (value.event_type != AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID)
                    AnalyticsEventType.ADAPTER.encodeWithTag(writer, 1, value.event_type)
                if (value.reader_uuid != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reader_uuid)
                if (value.instant != null) InstantPb.ADAPTER.encodeWithTag(writer, 3, value.instant)
                tagsAdapter.encodeWithTag(writer, 4, value.tags)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer back to front, so these steps run in the
            // opposite order to the forward encode. The finished bytes still read as tags 1 to 4
            // followed by the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: AnalyticsEvent) {
                writer.writeBytes(value.unknownFields)
                tagsAdapter.encodeWithTag(writer, 4, value.tags)
                if (value.instant != null) InstantPb.ADAPTER.encodeWithTag(writer, 3, value.instant)
                if (value.reader_uuid != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reader_uuid)
                if (value.event_type != AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID)
                    AnalyticsEventType.ADAPTER.encodeWithTag(writer, 1, value.event_type)
            }

            // Each field starts at its default and is overwritten as tags arrive. A field absent
            // from the input keeps its default, and a scalar tag seen twice keeps the last value
            // read.
            override fun decode(reader: ProtoReader): AnalyticsEvent {
                var event_type = AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID
                var reader_uuid = ""
                var instant: InstantPb? = null
                val tags = mutableMapOf<String, String>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // An enum number with no constant here, such as 7, is not dropped: it is
                        // stored as an unknown varint field under tag 1 so it survives a
                        // re-encode, while event_type keeps whatever value it already had.
                        1 -> try {
                            event_type = AnalyticsEventType.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> reader_uuid = ProtoAdapter.STRING.decode(reader)
                        3 -> instant = InstantPb.ADAPTER.decode(reader)
                        // Map entries arrive one per tag-4 record, so each decoded piece is merged
                        // in, and a key seen twice ends up with its later value.
                        4 -> tags.putAll(tagsAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AnalyticsEvent(
                    event_type = event_type,
                    reader_uuid = reader_uuid,
                    instant = instant,
                    tags = tags,
                    unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // Only instant is passed through its own adapter's redact. event_type, reader_uuid and
            // tags are copied unchanged, and the unknown bytes are dropped.
            override fun redact(value: AnalyticsEvent): AnalyticsEvent = value.copy(
                instant = value.instant?.let(InstantPb.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
