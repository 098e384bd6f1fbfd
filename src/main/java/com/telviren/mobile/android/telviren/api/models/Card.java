/*
 * Reads a payment card's brand and last four digits from JSON. The brand string is mapped onto a
 * fixed enum, falling back to OTHER, and last4 falls back to an empty string when missing or
 * unreadable.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.stream.Stream;

public class Card extends ApiModel {
    @NonNull public Brand brand;
    @NonNull public String last4;

    /**
     * Leaves brand and last4 null.
     */
    public Card() {
    }

    public Card(final @NonNull JsonObject json) {
        // The brand string is lowercased before matching, so "Visa" and "VISA" both give VISA. An
        // unlisted brand reaches OTHER through orElse, and a missing one through the catch.
        try {
            final String key = json.get("brand")
                                   .getAsString()
                                   .toLowerCase();
            this.brand = Stream.of(Brand.values())
                               .filter(value -> value.key.equals(key))
                               .findFirst()
                               .orElse(Brand.OTHER);
        } catch (Exception e) {
            this.brand = Brand.OTHER;
        }

        try {
            this.last4 = json.get("last4")
                             .getAsString();
        } catch (Exception e) {
            this.last4 = "";
        }
    }

    public enum Brand {
        AMEX("amex"),

        DINERS("diners"),

        DISCOVER("discover"),

        JCB("jcb"),

        MASTERCARD("mastercard"),

        UNIONPAY("unionpay"),

        VISA("visa"),

        OTHER("other");

        @NonNull public final String key;

        Brand(final @NonNull String key) {
            this.key = key;
        }
    }
}
