/*
 * Parses a billing invoice from JSON: amount, due date shifted to the device's zone, status mapped
 * onto a fixed enum, payment attempt count and a reference string. The getters at the end expose
 * reference, due date and attempts under other names.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;

/**
 * Each field that is missing or unreadable in the JSON keeps its Java default.
 */
public class Invoice extends ApiModel {
    public double amount;
    @NonNull public ZonedDateTime dueDate;
    @NonNull public Status status;
    public int attempts;
    @NonNull public String reference;

    public Invoice(final JsonObject json) {
        try {
            amount = json.get("amount").getAsDouble();
        } catch (final Exception ignored) {
        }
        try {
            // Parsed as an ISO zoned date-time and converted to the same instant in the system
            // zone. On failure, dueDate stays null.
            dueDate = ZonedDateTime.parse(json.get("dueDate").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
        } catch (final Exception ignored) {
        }
        // status is set before parsing, so a missing, unreadable or unmatched value such as
        // "refunded" leaves UNKNOWN rather than null.
        status = Status.UNKNOWN;
        try {
            final String key = json.get("status").getAsString().toLowerCase();
            // The loop has no break, but every key is distinct, so at most one constant matches.
            // For example, "PAID" is lowercased first and matches PAID.
            for (final Status value : Status.values()) {
                if (value.key.equals(key)) {
                    status = value;
                }
            }
        } catch (final Exception ignored) {
        }
        try {
            attempts = json.get("attempts").getAsInt();
        } catch (final Exception ignored) {
        }
        try {
            reference = json.get("reference").getAsString();
        } catch (final Exception ignored) {
        }
    }

    public enum Status {
        UPCOMING("upcoming"),

        DUE("due"),

        PAID("paid"),

        FAILED("failed"),

        UNKNOWN("unknown");

        @NonNull public final String key;

        Status(final @NonNull String key) {
            this.key = key;
        }
    }

    /**
     * getNumber returns reference and getDate returns dueDate, so either can be null when parsing
     * left it unset.
     */
    public String getNumber() { return reference; }
    public ZonedDateTime getDate() { return dueDate; }
    /** The number of payment attempts, shown beside a failed status. */
    public int getDetail() { return attempts; }
}
