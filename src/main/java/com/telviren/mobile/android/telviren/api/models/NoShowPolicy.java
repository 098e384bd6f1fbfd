/*
 * Holds a no-show fee, either parsed from JSON or set directly.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonObject;

public class NoShowPolicy extends ApiModel {

    public double fee;

    public NoShowPolicy() {
        super();
    }

    public NoShowPolicy(JsonObject json) {
        try {
            // A missing or non-numeric fee becomes 0.0.
            fee = json.get("fee").getAsDouble();
        } catch (Exception e) {
            fee = 0.0d;
        }
    }
}
