package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;

import java.time.ZonedDateTime;

/**
 * There is no JSON constructor, so fields stay at Java defaults until assigned.
 */
public class Invoice extends ApiModel {
    public double amount;
    @NonNull public ZonedDateTime dueDate;
    @NonNull public Status status;
    public int attempts;
    @NonNull public String reference;

    /**
     * Keys are the lowercase forms of the constant names.
     */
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
}
