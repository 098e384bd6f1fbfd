/*
 * Turns Wire protobuf messages into redacted JSON strings for logging. toLogJson first passes the
 * message through toLogProto, which returns null for trace, event, analytics and log-event report
 * requests. It swaps in a reduced copy for a reader display request and returns any other message
 * unchanged. Only a non-null result is then serialized with a redacting Moshi adapter.
 */
package com.stripe.core.redaction

import com.squareup.moshi.Moshi
import com.squareup.wire.Message
import com.squareup.wire.WireJsonAdapterFactory
import com.squareup.wire.redacting
import com.stripe.proto.api.gator.ReportAnalyticsRequest
import com.stripe.proto.api.gator.ReportEventRequest
import com.stripe.proto.api.gator.ReportLogEventsRequest
import com.stripe.proto.api.gator.ReportTraceRequest
import com.stripe.proto.api.sdk.SetReaderDisplayRequest
import com.stripe.proto.model.sdk.LineItem

object Extensions {
    /**
     * When no Moshi is passed, a new one is built on each call; WireJsonAdapterFactory is what
     * lets it serialize Wire messages.
     */
    fun <M : Message<*, *>> M.toLogJson(
        moshi: Moshi = Moshi.Builder().add(WireJsonAdapterFactory()).build()
    ): String? {
        val adapter = moshi.adapter(javaClass).redacting()
        // A message dropped by toLogProto yields null, so callers get no log string for it rather
        // than an empty one.
        return toLogProto()?.let { converted -> adapter.toJson(converted) }
    }

    private fun <M : Message<*, *>> M.toLogProto(): M? =
        when (this) {
            is ReportTraceRequest,
            is ReportEventRequest,
            is ReportAnalyticsRequest,
            is ReportLogEventsRequest -> null
            is SetReaderDisplayRequest -> {
                // The receiver is a SetReaderDisplayRequest in this branch, and the copy has that
                // same runtime type, so the erased cast back to M holds.
                @Suppress("UNCHECKED_CAST")
                toLogSetReaderDisplayRequest() as M
            }
            else -> this
        }

    // Replaces the cart's line items with a single placeholder item that only carries their count.
    private fun SetReaderDisplayRequest.toLogSetReaderDisplayRequest() =
        cart?.let { cart ->
            copy(
                cart =
                    cart.copy(
                        line_items =
                            listOf(
                                LineItem(
                                    name = "<condensed ${cart.line_items.size} for logs>",
                                )
                            )
                    )
            )
        } ?: this
}
