/*
 * Holds a review of a user, parsed from JSON, with the reviewee supplied by the caller and
 * defaults for missing members. Equality and hashing use only the id. The barber, client and
 * rating accessors are aliases for reviewee, reviewer and starRating.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;

public class Review extends ApiModel {

    public String id;
    public User reviewer;
    public User reviewee;
    public ZonedDateTime createdAt;
    public double starRating;
    public String body;

    public Review() {
        super();
    }

    public Review(User reviewee, JsonObject json) {
        super();
        this.reviewee = reviewee;
        String id;
        try {
            id = json.get("_id").getAsString();
        } catch (Exception e) {
            id = null;
        }
        this.id = id;
        try {
            // Converts the timestamp to the system default zone while keeping the same instant; a
            // missing or unparsable value becomes the current time.
            this.createdAt = ZonedDateTime.parse(json.get("createdAt").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
        } catch (Exception e) {
            this.createdAt = ZonedDateTime.now();
        }
        try {
            this.reviewer = User.fromJson(json.get("reviewer").getAsJsonObject());
        } catch (Exception e) {
            // A missing reviewer still gets a User built from an empty object.
            this.reviewer = User.fromJson(new JsonObject());
        }
        try {
            this.starRating = json.get("starRating").getAsDouble();
        } catch (Exception e) {
            this.starRating = 0.0;
        }
        try {
            this.body = json.get("body").getAsString();
        } catch (Exception e) {
            this.body = "";
        }
    }

    @Override
    public final boolean equals(Object object) {
        // Two reviews are equal only when this id is non-null and matches the other's; without an
        // id the result is false.
        return object instanceof Review && this.id != null && this.id.equals(((Review) object).id);
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public User getBarber() { return reviewee; }
    public void setBarber(User barber) { reviewee = barber; }
    public User getClient() { return reviewer; }
    public void setClient(User client) { reviewer = client; }
    public double getRating() { return starRating; }
    public void setRating(double rating) { starRating = rating; }
}
