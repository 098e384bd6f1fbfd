/*
 * Parses a bank account from Gson JSON, replacing any missing or unreadable string with an empty
 * string and any unmatched status with UNKNOWN. The no-argument constructor leaves every field
 * null for callers to fill.
 */
package com.telviren.mobile.android.telviren.api.models;


import com.google.gson.JsonObject;

import java.util.stream.Stream;

public class BankAccount extends ApiModel {

    public String accountHolderName;
    public String routingNumber;
    public String bankName;
    public String accountNumber;
    public Status status;

    public BankAccount(final JsonObject object) {

        // the type is parsed but not kept
        try {
            final String value = object.get("type").getAsString().toLowerCase();
            final Type type = Stream.of(Type.values()).filter(t -> t.value.equals(value)).findFirst().orElse(Type.UNKNOWN);

        } catch (final Exception e) {
            // intentionally empty
        }

        try {
            this.accountHolderName = object.get("accountHolderName").getAsString();
        } catch (final Exception e) {
            this.accountHolderName = "";
        }

        try {
            // The routing number is read from the bin key, and getIdentificationNumber with its
            // setter work on this same field.
            this.routingNumber = object.get("bin").getAsString();
        } catch (final Exception e) {
            this.routingNumber = "";
        }

        try {
            this.bankName = object.get("bankName").getAsString();
        } catch (final Exception e) {
            this.bankName = "";
        }

        try {
            this.accountNumber = object.get("accountNumber").getAsString();
        } catch (final Exception e) {
            this.accountNumber = "";
        }

        Status status;
        try {
            // Lower-cased before matching, so "Verification-Failed" maps to VERIFICATION_FAILED.
            final String value = object.get("status").getAsString().toLowerCase();
            status = Stream.of(Status.values()).filter(t -> t.value.equals(value)).findFirst().orElse(Status.UNKNOWN);

        } catch (final Exception e) {
            status = Status.UNKNOWN;
        }
        this.status = status;
    }

    public BankAccount() {

    }

    public enum Type {
        CHECKING("checking"), SAVINGS("savings"), UNKNOWN("unknown");

        public final String value;

        Type(final String value) {
            this.value = value;
        }
    }

    public enum Status {
        ACTIVE("active"),
        VERIFYING("verifying"),
        VERIFICATION_FAILED("verification-failed"),
        UNKNOWN("unknown");

        public final String value;

        Status(final String value) {
            this.value = value;
        }
    }

    public String getIdentificationNumber() { return routingNumber; }
    public void setIdentificationNumber(String value) { routingNumber = value; }
}
