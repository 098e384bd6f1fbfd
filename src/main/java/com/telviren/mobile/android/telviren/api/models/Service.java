/*
 * Models a bookable service with a price, a duration, an optional promotion and optional hours,
 * and converts between Gson objects and fields. Parsing reads each member in its own try block,
 * with empty-string, zero or null defaults. toJson writes the fields back, leaving out a null id,
 * description, promotion or hours. Duration is read and written in minutes. Equality and hashing
 * use only the id.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;

public class Service extends ApiModel {

    /**
     * Final, so a service keeps the id it was built with; the id is null when the JSON has no _id.
     */
    public final String id;
    public Hours hours;
    public String name;
    public String description;
    public double price;
    public Duration duration;
    public Promotion promotion;

    public Service(
            String id,
            String name,
            double price,
            Duration duration,
            String description,
            Hours hours,
            Promotion promotion) {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.duration = duration;
        this.promotion = promotion;
        this.hours = hours;
    }

    public Service(JsonObject json) {
        super();
        String id;
        try {
            id = json.get("_id").getAsString();
        } catch (Exception e) {
            id = null;
        }
        this.id = id;
        try {
            this.name = json.get("name").getAsString();
        } catch (Exception e) {
            this.name = "";
        }
        try {
            this.price = json.get("price").getAsDouble();
        } catch (Exception e) {
            this.price = 0.0;
        }
        try {
            // For example, a duration of 45 becomes a 45-minute Duration; a missing value gives
            // Duration.zero().
            this.duration = new Duration(json.get("duration").getAsInt(), Duration.Unit.MINUTE);
        } catch (Exception e) {
            this.duration = Duration.zero();
        }
        try {
            this.description = json.get("description").getAsString();
        } catch (Exception e) {
            this.description = "";
        }
        Promotion promotion;
        try {
            promotion = new Promotion(json.get("promotion").getAsJsonObject());
        } catch (Exception e) {
            promotion = null;
        }
        this.promotion = promotion;
        Hours hours;
        try {
            hours = new Hours(json.get("hours").getAsJsonObject());
        } catch (Exception e) {
            hours = null;
        }
        this.hours = hours;
    }

    /**
     * Name is written even when it is null, and price and duration are always present. Duration
     * must be non-null here, since totalIn is called on it.
     */
    public JsonElement toJson() {
        var json = new JsonObject();
        if (this.id != null) {
            json.addProperty("_id", this.id);
        }
        json.addProperty("name", this.name);
        json.addProperty("price", price);
        json.addProperty("duration", duration.totalIn(Duration.Unit.MINUTE));
        if (this.description != null) {
            json.addProperty("description", this.description);
        }
        if (this.promotion != null) {
            var promotionJson = new JsonObject();
            // Dates are written as yyyy-MM-dd strings under snake_case keys, and each part of the
            // promotion appears only when it is set.
            if (this.promotion.startDate != null) {
                promotionJson.addProperty("start_date", this.promotion.startDate.toString());
            }
            if (this.promotion.endDate != null) {
                promotionJson.addProperty("end_date", this.promotion.endDate.toString());
            }
            if (this.promotion.discount != null) {
                promotionJson.add("discount", this.promotion.discount.toJson());
            }
            json.add("promotion", promotionJson);
        }
        if (this.hours != null) {
            json.add("hours", this.hours.toJson());
        }
        return json;
    }

    @Override
    public final boolean equals(Object object) {
        // Returns false whenever this id is null; otherwise it compares the two id strings.
        return object instanceof Service && this.id != null && this.id.equals(((Service) object).id);
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode gives 0 for a null id, which stays consistent with equals.
        return java.util.Objects.hashCode(this.id);
    }

    /**
     * An optional date window and discount attached to a service.
     */
    public static class Promotion extends ApiModel {

        public LocalDate startDate;
        public LocalDate endDate;
        public Discount discount;

        public Promotion() {
            super();
        }

        public Promotion(JsonObject json) {
            super();
            try {
                // Keeps only the calendar date of the parsed timestamp, in the timestamp's own
                // zone, without converting it to the system zone.
                this.startDate = ZonedDateTime.parse(json.get("startDate").getAsString()).toLocalDate();
            } catch (Exception e) {
                this.startDate = null;
            }
            try {
                this.endDate = ZonedDateTime.parse(json.get("endDate").getAsString()).toLocalDate();
            } catch (Exception e) {
                this.endDate = null;
            }
            try {
                this.discount = new Discount(json.get("discount").getAsJsonObject());
            } catch (Exception e) {
                this.discount = null;
            }
        }

        /**
         * With no end date, the promotion never expires. Otherwise it runs until 23:59 local time
         * on the end date: an end date D gives a deadline of D 23:59, so at 23:58 on D the
         * promotion is active and from 23:59 on it is not. The start date is not consulted.
         */
        public final boolean isActive() {
            if (this.endDate == null) {
                return true;
            }
            LocalDateTime endDateTime = this.endDate
                    .atStartOfDay()
                    .plusDays(1)
                    .minusMinutes(1);
            return endDateTime.isAfter(LocalDateTime.now());
        }
    }
}
