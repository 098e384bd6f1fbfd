/*
 * Lists the kinds of analytics event a report can carry and gives each one its wire number. The
 * adapter uses ANALYTICS_EVENT_TYPE_INVALID as the proto3 default value.
 */
package com.stripe.proto.api.gator

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The type of an analytics event report.
 */
enum class AnalyticsEventType(
    override val value: Int,
) : WireEnum {
    /**
     * Default value is invalid.
     */
    ANALYTICS_EVENT_TYPE_INVALID(0),
    /**
     * Network telemetry event.
     */
    NETWORK_TELEMETRY(1),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AnalyticsEventType> = object : EnumAdapter
        <AnalyticsEventType>(
            AnalyticsEventType::class,
            Syntax.PROTO_3,
            ANALYTICS_EVENT_TYPE_INVALID
        ) {
            override fun fromValue(value: Int): AnalyticsEventType? = AnalyticsEventType.fromValue(value)
        }

        /**
         * Returns null for any number without a constant, e.g. 2. The adapter above relies on that
         * null to reject the value, which AnalyticsEvent's decoder then keeps as an unknown field.
         */
        @JvmStatic
        fun fromValue(value: Int): AnalyticsEventType? {
            return when (value) {
                0 -> ANALYTICS_EVENT_TYPE_INVALID
                1 -> NETWORK_TELEMETRY
                else -> null
            }
        }
    }
}
