/*
 * Parses a user comment from JSON, taking the author from the argument when one is given and
 * otherwise from the nested "user" object. The timestamp and body get fallbacks when unreadable.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;

public class Comment extends ApiModel {
    @NonNull public User user;
    @NonNull public ZonedDateTime createdAt;
    @NonNull public String body;

    /**
     * Leaves every field null.
     */
    public Comment() {
    }

    public Comment(final @Nullable User user, final @NonNull JsonObject json) {
        if (user != null) {
            this.user = user;
        } else {
            // If the nested user is missing or unreadable, a User is still built from an empty
            // object, so user is assigned either way.
            try {
                this.user = User.fromJson(json.get("user")
                                              .getAsJsonObject());
            } catch (Exception e) {
                this.user = User.fromJson(new JsonObject());
            }
        }

        try {
            json.get("_id")
                .getAsString();
        } catch (Exception e) {
        }

        try {
            // Parsed as an ISO zoned date-time and shifted to the device's zone at the same
            // instant. On failure it becomes the time of parsing, so an unreadable createdAt shows
            // as brand new.
            this.createdAt = ZonedDateTime.parse(json.get("createdAt")
                                                     .getAsString())
                                          .withZoneSameInstant(ZoneId.systemDefault());
        } catch (Exception e) {
            this.createdAt = ZonedDateTime.now();
        }

        try {
            this.body = json.get("body")
                            .getAsString();
        } catch (Exception e) {
            this.body = "";
        }
    }
}
