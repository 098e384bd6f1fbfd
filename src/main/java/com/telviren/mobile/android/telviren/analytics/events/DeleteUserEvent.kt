/*
 * Analytics event for deleting a user that carries the caller's type and defines the allowed
 * deletion reasons.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType

class DeleteUserEvent(type: AnalyticsEventType) : AnalyticEvent(type) {

    /**
     * Each reason maps to a fixed hyphenated string; this class's constructor does not add a
     * reason to the event's properties.
     */
    enum class Reason(val value: String) {

        NOT_ENOUGH_FEATURES(value = "not-enough-features"),

        ANOTHER_SERVICE(value = "another-service"),

        SHOP_DISALLOWS(value = "shop-disallows"),

        RETIRED(value = "retired"),

        PRICE(value = "price"),

        NO_CLIENTS(value = "no-clients"),

        CLIENTS_DISLIKED(value = "clients-disliked"),

        BARBER_LEFT(value = "barber-left"),

        NO_BARBERS(value = "no-barbers"),

        WRONG_USER_TYPE(value = "wrong-user-type"),

        DISLIKED(value = "disliked"),

        OTHER(value = "other");
    }
}
