/*
 * Holds an uploaded image's server id and URL parsed from JSON, plus an optional owning user
 * passed in by the caller. Identity is the id alone.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public class Image extends ApiModel {
    @Nullable public String id;
    @Nullable public String url;
    @Nullable public User user;

    public Image(final @Nullable User user, final @NonNull JsonObject json) {
        // The user is never read from JSON, so it stays null when no user is passed.
        if (user != null) {
            this.user = user;
        }

        try {
            this.id = json.get("_id")
                          .getAsString();
        } catch (Exception e) {
            this.id = null;
        }

        try {
            this.url = json.get("url")
                           .getAsString();
        } catch (Exception e) {
            this.url = null;
        }
    }

    /**
     * Images with a null id never compare equal, even to themselves; otherwise equal ids mean
     * equal images.
     */
    @Override public final boolean equals(final @Nullable Object object) {
        return object instanceof Image &&
               (this.id != null && this.id.equals(((Image) object).id));
    }

    /**
     * Returns 0 for a null id, which keeps it consistent with the id-based equals.
     */
    @Override public final int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }
}
