/*
 * Builds an immutable voucher from a Gson JsonObject, parsing id, barber, reward, expiry date and
 * status, with a fallback for each when the value is missing or malformed.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.stream.Stream;

import java.util.Objects;

public class Voucher extends ApiModel {

    public final String id;
    public final Barber barber;
    public final Reward reward;
    public final LocalDate expiresAt;
    public final Status status;

    public Voucher(JsonObject json) {
        super();
        Status defaultStatus = Status.UNKNOWN;

        // Each value goes through a local variable first because a final field can't be assigned
        // both in a try and in its catch; the field is then set exactly once.
        String id;
        try {
            id = json.get("_id").getAsString();
        } catch (Exception e) {
            id = null;
        }
        this.id = id;

        Barber barber;
        try {
            barber = new Barber(json.get("barber").getAsJsonObject());
        } catch (Exception e) {
            // On failure, barber and, below, reward hold objects built from empty JSON rather than
            // null.
            barber = new Barber(new JsonObject());
        }
        this.barber = barber;

        Reward reward;
        try {
            reward = Reward.fromJson(json.get("reward").getAsJsonObject());
        } catch (Exception e) {
            reward = new Reward(new JsonObject());
        }
        this.reward = reward;

        LocalDate expiresAt;
        try {
            // toLocalDate keeps the calendar date in the string's own offset, not the device's
            // zone; absent or unreadable dates become LocalDate.MIN, which sorts before any real
            // date.
            expiresAt = ZonedDateTime.parse(json.get("expiresAt").getAsString()).toLocalDate();
        } catch (Exception e) {
            expiresAt = LocalDate.MIN;
        }
        this.expiresAt = expiresAt;

        try {
            new Redemption(json.get("redemption").getAsJsonObject());
        } catch (Exception ignore) {

        }

        Status status;
        try {
            final String statusString = json.get("status").getAsString().toLowerCase();
            status = Stream.of(Status.values()).filter(it -> Objects.equals(it.value, statusString)).findFirst().orElse(defaultStatus);
        } catch (Exception e) {
            status = defaultStatus;
        }
        this.status = status;
    }

    public enum Status {
        REDEEMABLE("redeemable"),
        EXPIRED("expired"),
        ATTACHED("attached"),
        REDEEMED("redeemed"),
        UNKNOWN("unknown");

        public final String value;

        Status(String value) {
            this.value = value;
        }
    }
}
