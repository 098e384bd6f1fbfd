/*
 * Reads a provider's booking settings from JSON, each key in its own try block. A missing key or a
 * wrong type gives that field its default instead of an error. Integer limits are wrapped in
 * Duration with a unit fixed per key, and the nested payment-options object is read flag by flag.
 * The getters at the end expose some fields under other names.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.utils.Duration;

public class BookingPreferences extends ApiModel {
    public boolean autoConfirm;
    public boolean multipleServices;
    public boolean requirePhoneNumber;
    @Nullable public String autoComment;
    @Nullable public Duration lastMinuteLimit;
    @Nullable public Duration recurringLimit;
    @Nullable public PaymentOptions paymentOptions;
    @Nullable public Duration availabilityInterval;
    @Nullable public Duration futureLimit;

    /**
     * Leaves the booleans false and every reference field null. The JSON constructor, by contrast,
     * gives each Duration a default.
     */
    public BookingPreferences() {
    }

    public BookingPreferences(final @NonNull JsonObject json) {
        try {
            this.autoConfirm = json.get("autoConfirm")
                                   .getAsBoolean();
        } catch (Exception exception) {
            this.autoConfirm = false;
        }

        try {
            this.multipleServices = json.get("multipleServices")
                                        .getAsBoolean();
        } catch (Exception exception) {
            this.multipleServices = false;
        }

        try {
            this.requirePhoneNumber = json.get("requirePhoneNumber")
                                          .getAsBoolean();
        } catch (Exception exception) {
            this.requirePhoneNumber = false;
        }

        try {
            this.autoComment = json.get("autoComment")
                                   .getAsString();
        } catch (Exception exception) {
            this.autoComment = null;
        }

        // availabilityInterval is counted in minutes, so 30 in JSON gives a 30-minute Duration.
        // Without a readable value it becomes 15 minutes, while lastMinuteLimit below becomes
        // zero.
        try {
            this.availabilityInterval = new Duration(json.get("availabilityInterval")
                                                         .getAsInt(), Duration.Unit.MINUTE);
        } catch (Exception exception) {
            this.availabilityInterval = new Duration(15, Duration.Unit.MINUTE);
        }

        try {
            this.lastMinuteLimit = new Duration(json.get("lastMinuteLimit")
                                                    .getAsInt(), Duration.Unit.MINUTE);
        } catch (Exception exception) {
            this.lastMinuteLimit = Duration.zero();
        }

        // futureLimit and recurringLimit are counted in days, not minutes, so 90 gives 90 days.
        // Without a readable value, futureLimit becomes one year and recurringLimit becomes zero.
        try {
            this.futureLimit = new Duration(json.get("futureLimit")
                                                .getAsInt(), Duration.Unit.DAY);
        } catch (Exception exception) {
            this.futureLimit = new Duration(1, Duration.Unit.YEAR);
        }

        try {
            this.recurringLimit = new Duration(json.get("recurringLimit")
                                                   .getAsInt(), Duration.Unit.DAY);
        } catch (Exception exception) {
            this.recurringLimit = Duration.zero();
        }

        // A missing or non-object "paymentOptions" leaves the field null. An existing object that
        // lacks a flag gets mobilePay false and inShop true.
        try {
            final JsonObject paymentOptionsJson = json.get("paymentOptions")
                                                      .getAsJsonObject();
            final PaymentOptions paymentOptions = new PaymentOptions();

            try {
                paymentOptions.mobilePay = paymentOptionsJson.get("mobilePay")
                                                             .getAsBoolean();
            } catch (Exception exception) {
                paymentOptions.mobilePay = false;
            }

            try {
                paymentOptions.inShop = paymentOptionsJson.get("inShop")
                                                          .getAsBoolean();
            } catch (Exception exception) {
                paymentOptions.inShop = true;
            }

            this.paymentOptions = paymentOptions;
        } catch (Exception exception) {
            this.paymentOptions = null;
        }
    }

    public boolean getAllowsMultipleServices() { return multipleServices; }
    /**
     * Returns futureLimit, the day-based limit, under the booking-window name.
     */
    public Duration getBookingWindow() { return futureLimit; }
    /**
     * These two methods read and assign requirePhoneNumber under another name.
     */
    public boolean getExtraFlag() { return requirePhoneNumber; }
    public void setExtraFlag(boolean value) { requirePhoneNumber = value; }
}
