/*
 * Builds a transaction model from a Gson JsonObject. Each field is read in its own try block, so a
 * missing, null or mistyped value falls back to a default (null, 0.0, UNKNOWN or an empty list)
 * without disturbing the other fields. Status strings are matched against the enum values, nested
 * payment methods and attempts go through PaymentMethod, and status timestamps are gathered in
 * StatusUpdates. Client-named accessors at the end read and write the customer and fixed-fee
 * fields.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Transaction extends ApiModel {

    public String id;
    public Status status;
    public double amount;
    public double discount;
    public double tip;
    public double subtotal;
    public double total;
    public double amountWithheld;
    public double customerFixedFee;
    public double merchantPercentageFee;
    public User customer;
    public PaymentMethod paymentMethod;
    public String confirmation;
    public List<Attempt> attempts;
    public StatusUpdates statusUpdates;

    /**
     * A non-null client becomes the customer as is and the JSON customer is never read; otherwise
     * the customer is parsed from JSON and left null if that fails. A non-null barber skips the
     * merchant block entirely.
     */
    public Transaction(JsonObject json, Barber barber, Client client) {
        super();
        Status defaultStatus = Status.UNKNOWN;

        try {
            this.customer = client != null ? client : User.fromJson(json.get("customer").getAsJsonObject());
        } catch (Exception e) {
            this.customer = null;
        }

        // The merchant is parsed but not kept
        if (barber == null) {
            try {
                User.fromJson(json.get("merchant").getAsJsonObject());
            } catch (Exception e) {
                User.fromJson(new JsonObject());
            }
        }

        try {
            // JsonObject.get returns null for an absent key, so getAsString throws and the catch
            // leaves id null; every field below is guarded the same way.
            this.id = json.get("_id").getAsString();
        } catch (Exception e) {
            this.id = null;
        }

        try {
            // Only the input is lowercased: "Under-Review" becomes "under-review" and finds
            // UNDER_REVIEW, while "under_review" or "underReview" match no value and give UNKNOWN.
            final String statusString = json.get("status").getAsString().toLowerCase();
            this.status = Stream.of(Status.values()).filter(it -> Objects.equals(it.value, statusString)).findFirst().orElse(defaultStatus);
        } catch (Exception e) {
            this.status = defaultStatus;
        }

        try {
            // getAsDouble accepts a numeric string such as "12.5"; non-numeric text throws and
            // yields 0.0, so 0.0 can mean either zero or unreadable.
            this.amount = json.get("amount").getAsDouble();
        } catch (Exception e) {
            this.amount = 0.0;
        }

        try {
            this.discount = json.get("discount").getAsDouble();
        } catch (Exception e) {
            this.discount = 0.0;
        }

        try {
            this.tip = json.get("tip").getAsDouble();
        } catch (Exception e) {
            this.tip = 0.0;
        }

        try {
            this.subtotal = json.get("subtotal").getAsDouble();
        } catch (Exception e) {
            this.subtotal = 0.0;
        }

        try {
            this.total = json.get("total").getAsDouble();
        } catch (Exception e) {
            this.total = 0.0;
        }

        try {
            this.amountWithheld = json.get("amountWithheld").getAsDouble();
        } catch (Exception e) {
            this.amountWithheld = 0.0;
        }

        try {
            this.customerFixedFee = json.get("customerFixedFee").getAsDouble();
        } catch (Exception e) {
            this.customerFixedFee = 0.0;
        }

        try {
            this.merchantPercentageFee = json.get("merchantPercentageFee").getAsDouble();
        } catch (Exception e) {
            this.merchantPercentageFee = 0.0;
        }

        try {
            this.paymentMethod = new PaymentMethod(json.get("paymentMethod").getAsJsonObject());
        } catch (Exception e) {
            this.paymentMethod = null;
        }

        try {
            this.confirmation = json.get("confirmation").getAsString();
        } catch (Exception e) {
            this.confirmation = null;
        }

        try {
            // If any single element lacks a paymentMethod object, the exception escapes the stream
            // and the whole list becomes empty, so the list holds either every attempt or none.
            this.attempts = JsonArrayExtensionsKt.toStream(json.get("attempts").getAsJsonArray()).map(element -> {
                Attempt attempt = new Attempt();
                attempt.paymentMethod = new PaymentMethod(element.getAsJsonObject().get("paymentMethod").getAsJsonObject());
                return attempt;
            }).collect(Collectors.toList());
        } catch (Exception e) {
            this.attempts = new ArrayList<>();
        }

        try {
            // A missing statusUpdates object still yields a StatusUpdates with every timestamp
            // null, so callers can read its fields without checking the container for null.
            this.statusUpdates = new StatusUpdates(json.get("statusUpdates").getAsJsonObject());
        } catch (Exception e) {
            this.statusUpdates = new StatusUpdates();
        }
    }

    /**
     * Leaves objects null and numbers 0.0; unlike the JSON constructor, attempts and statusUpdates
     * stay null here rather than empty.
     */
    public Transaction() {
    }

    public static class Attempt extends ApiModel {

        public PaymentMethod paymentMethod;
    }

    public static class StatusUpdates extends ApiModel {

        public ZonedDateTime pendingAt;
        public ZonedDateTime authorizedAt;
        public ZonedDateTime voidedAt;
        public ZonedDateTime failedAt;
        public ZonedDateTime underReviewAt;
        public ZonedDateTime processedAt;
        public ZonedDateTime refundedAt;
        public ZonedDateTime rejectedAt;

        /**
         * Keys here are camelCase, such as "underReview", while Status values are hyphenated. Each
         * value must be an ISO date-time with an offset or zone; it is moved to the device's
         * default zone while keeping the same instant.
         */
        public StatusUpdates(JsonObject json) {
            try {
                this.pendingAt = ZonedDateTime.parse(json.get("pending").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (Exception e) {
                this.pendingAt = null;
            }

            try {
                this.authorizedAt = ZonedDateTime.parse(json.get("authorized").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (Exception e) {
                this.authorizedAt = null;
            }

            try {
                this.voidedAt = ZonedDateTime.parse(json.get("voided").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (Exception e) {
                this.voidedAt = null;
            }

            try {
                this.failedAt = ZonedDateTime.parse(json.get("failed").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (Exception e) {
                this.failedAt = null;
            }

            try {
                this.underReviewAt = ZonedDateTime.parse(json.get("underReview").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (Exception e) {
                this.underReviewAt = null;
            }

            try {
                this.processedAt = ZonedDateTime.parse(json.get("processed").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (Exception e) {
                this.processedAt = null;
            }

            try {
                this.refundedAt = ZonedDateTime.parse(json.get("refunded").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (Exception e) {
                this.refundedAt = null;
            }

            try {
                this.rejectedAt = ZonedDateTime.parse(json.get("rejected").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (Exception e) {
                this.rejectedAt = null;
            }
        }

        public StatusUpdates() {
        }
    }

    /**
     * Each constant carries its lowercase hyphenated string form in value.
     */
    public enum Type {
        MOBILE_PAY("mobile-pay"),
        IN_SHOP("in-shop"),
        UNKNOWN("unknown");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    /**
     * UNKNOWN is the fallback when the JSON status is absent or matches no value; lookup compares
     * against value, not the constant name.
     */
    public enum Status {
        PENDING("pending"),
        AUTHORIZED("authorized"),
        VOIDED("voided"),
        FAILED("failed"),
        UNDER_REVIEW("under-review"),
        PROCESSED("processed"),
        REFUNDED("refunded"),
        REJECTED("rejected"),
        UNKNOWN("unknown");

        public final String value;

        Status(String value) {
            this.value = value;
        }
    }

    /**
     * The client-named methods alias existing fields: getClient and setClient use customer,
     * getClientFee and setClientFee use customerFixedFee, so both names share the same state.
     */
    public User getClient() { return customer; }
    public void setClient(User client) { customer = client; }
    public double getClientFee() { return customerFixedFee; }
    public void setClientFee(double fee) { customerFixedFee = fee; }
}
