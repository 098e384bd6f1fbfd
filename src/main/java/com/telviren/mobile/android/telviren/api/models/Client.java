/*
 * Builds a User from JSON through the parent constructor, then sets its type to CLIENT over
 * whatever the parent assigned.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public class Client extends User {
    public Client(final @NonNull JsonObject json) {
        super(json);

        this.type = Type.CLIENT;
    }
}
