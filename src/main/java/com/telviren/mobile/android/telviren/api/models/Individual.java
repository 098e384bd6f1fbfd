/*
 * Reads a person's first name, last name and address from JSON. Each one is left null when its key
 * is missing or holds the wrong type.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public class Individual extends ApiModel {
    @Nullable public String firstName;
    @Nullable public String lastName;
    @Nullable public Address address;

    public Individual(final @NonNull JsonObject json) {
        try {
            json.get("email")
                .getAsString();
        } catch (Exception e) {
        }

        try {
            this.firstName = json.get("firstName")
                                 .getAsString();
        } catch (Exception e) {
            this.firstName = null;
        }

        try {
            this.lastName = json.get("lastName")
                                .getAsString();
        } catch (Exception e) {
            this.lastName = null;
        }

        try {
            json.get("phoneNumber")
                .getAsString();
        } catch (Exception e) {
        }

        // The address is built from the nested object. If the key is missing, is not an object, or
        // Address's constructor throws, the address is null while the names stay as read.
        try {
            this.address = new Address(json.get("address")
                                           .getAsJsonObject());
        } catch (Exception e) {
            this.address = null;
        }
    }
}
