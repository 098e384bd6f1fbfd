/*
 * Represents a price reduction, either a fixed amount or a fraction, that can be read from or
 * written to JSON. applyTo computes how much it takes off a price.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.stream.Stream;

public class Discount extends ApiModel {
    @NonNull public Type type;
    public double value;

    /**
     * A discount built from a plain number is always a fixed amount.
     */
    public Discount(final double value) {
        this.type = Type.AMOUNT;
        this.value = value;
    }

    public Discount(final @NonNull JsonObject json) {
        // A missing or unmatched type string becomes UNKNOWN, which applyTo treats as no
        // reduction.
        try {
            final String key = json.get("type")
                                   .getAsString()
                                   .toLowerCase();
            this.type = Stream.of(Type.values())
                              .filter(value -> value.key.equals(key))
                              .findFirst()
                              .orElse(Type.UNKNOWN);
        } catch (Exception exception) {
            this.type = Type.UNKNOWN;
        }

        try {
            this.value = json.get("value")
                             .getAsDouble();
        } catch (Exception exception) {
            this.value = 0;
        }
    }

    // Returns the amount taken off, rounded to two decimal places
    public final double applyTo(final double amount) {
        // r is the price left after the discount, clamped at zero for AMOUNT and PERCENT, and the
        // method returns amount minus r. PERCENT treats value as a fraction: 50 with 0.2 leaves 40
        // and returns 10.0. AMOUNT 60 on 50 leaves 0 and returns 50.0. UNKNOWN leaves the full
        // price and so returns 0.
        double r;

        switch (this.type) {
            case AMOUNT:
                r = Math.max(amount - this.value, 0);
                break;
            case PERCENT:
                r = Math.max(amount - (amount * this.value), 0);
                break;
            default:
                r = amount;
                break;
        }

        // Rounding the value in hundredths gives two decimal places, so 3.333 becomes 3.33.
        return Math.round(Math.max(amount - r, 0) * 100.0) / 100.0;
    }

    public final JsonElement toJson() {
        final JsonObject json = new JsonObject();

        json.addProperty("type", this.type.key);
        json.addProperty("value", this.value);

        return json;
    }

    public enum Type {
        AMOUNT("amount"),

        PERCENT("percent"),

        UNKNOWN("unknown");

        @NonNull public final String key;

        Type(final @NonNull String key) {
            this.key = key;
        }
    }

    /**
     * Same result as applyTo.
     */
    public final double calculate(final double amount) { return applyTo(amount); }
}
