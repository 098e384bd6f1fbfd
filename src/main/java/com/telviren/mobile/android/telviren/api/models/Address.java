/*
 * Represents a postal address with a kind, an optional time zone and a coordinate pair, and
 * converts it to and from Gson JSON. The field constructor builds an address to send, and toJson
 * writes it with snake_case keys. The JSON constructor reads a server object with camelCase keys
 * and copes with any missing or malformed entry by falling back to an empty string, Type.UNKNOWN,
 * the device's default zone or zero coordinates. Each field is read in its own try block, so one
 * bad entry never stops the others from loading.
 */
package com.telviren.mobile.android.telviren.api.models;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.ZoneId;
import java.util.stream.Stream;

public class Address extends ApiModel {

    public final Type type;
    public final String title;
    public final String line1;
    public final String line2;
    public final String city;
    public final String region;
    public final String postalCode;
    public final String country;
    /**
     * Not final and not set by the field constructor, so it stays null there; only the JSON
     * constructor fills it, and toJson never writes it.
     */
    public ZoneId timeZone;
    /**
     * Index 0 of the JSON "coordinate" array goes here and index 1 into secondCoordinate.
     */
    public double firstCoordinate;
    public double secondCoordinate;

    public Address(final Type type, final String title,
                   final String line1, final String line2,
                   final String city, final String region,
                   final String postalCode, final String country) {
        this.type = type;
        this.title = title;
        this.line1 = line1;
        this.line2 = line2;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.country = country;
        // Coordinates start at zero until the caller assigns them.
        this.firstCoordinate = this.secondCoordinate = 0;
    }

    /**
     * A null string field is written as JSON null, while type must be non-null because its value
     * is read.
     */
    public final JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("title", this.title);
        json.addProperty("line_1", this.line1);
        json.addProperty("line_2", this.line2);
        json.addProperty("city", this.city);
        json.addProperty("region", this.region);
        json.addProperty("postal_code", this.postalCode);
        json.addProperty("country", this.country);
        json.addProperty("type", this.type.value);

        JsonArray coords = new JsonArray();
        coords.add(new JsonPrimitive(this.firstCoordinate));
        coords.add(new JsonPrimitive(this.secondCoordinate));
        json.add("coordinate", coords);

        return json;
    }

    public Address(final JsonObject object) {
        Type type;
        try {
            // The type text is lower-cased first, so "Salon" matches SALON and an unknown word
            // such as "office" gives UNKNOWN; a missing key throws on the null element and lands
            // in the catch.
            final String value = object.get("type").getAsString().toLowerCase();
            type = Stream.of(Type.values()).filter(t -> t.value.equals(value)).findFirst().orElse(Type.UNKNOWN);

        } catch (final Exception e) {
            type = Type.UNKNOWN;
        }
        this.type = type;

        String title;
        try {
            title = object.get("title").getAsString();

        } catch (final Exception e) {
            title = "";
        }
        this.title = title;

        String line1;
        try {
            line1 = object.get("line1").getAsString();

        } catch (final Exception e) {
            // A missing line1 falls back to the streetAddress key, then to an empty string.
            try {
                line1 = object.get("streetAddress").getAsString();

            } catch (final Exception ex) {
                line1 = "";
            }
        }
        this.line1 = line1;

        String line2;
        try {
            line2 = object.get("line2").getAsString();

        } catch (final Exception e) {
            line2 = "";
        }
        this.line2 = line2;

        String city;
        try {
            city = object.get("city").getAsString();

        } catch (final Exception e) {
            // city likewise tries locality before settling on an empty string.
            try {
                city = object.get("locality").getAsString();

            } catch (final Exception ex) {
                city = "";
            }
        }
        this.city = city;

        String region;
        try {
            region = object.get("region").getAsString();
        } catch (final Exception e) {
            region = "";
        }
        this.region = region;

        String postalCode;
        try {
            postalCode = object.get("postalCode").getAsString();
        } catch (final Exception e) {
            postalCode = "";
        }
        this.postalCode = postalCode;

        String country;
        try {
            country = object.get("country").getAsString();
        } catch (final Exception e) {
            country = "";
        }
        this.country = country;

        ZoneId timeZone;
        try {
            timeZone = ZoneId.of(object.get("timeZone").getAsString());

        } catch (final Exception e) {
            // An absent key, or an id that ZoneId.of rejects, leaves the device's default zone.
            timeZone = ZoneId.systemDefault();
        }
        this.timeZone = timeZone;

        try {
            // A missing or non-array coordinate keeps both values at 0; an array with one entry
            // sets only firstCoordinate, because the second read throws after the first value is
            // stored.
            final JsonArray coords = object.get("coordinate").getAsJsonArray();
            try {
                this.firstCoordinate = coords.get(0).getAsDouble();
                this.secondCoordinate = coords.get(1).getAsDouble();
            } catch (final Exception e) {
                // intentionally empty
            }
        } catch (final Exception e) {
            // intentionally empty
        }
    }

    /**
     * The value strings are what toJson writes and what the JSON constructor matches after
     * lower-casing.
     */
    public enum Type {
        COMMERCIAL("commercial"), RESIDENTIAL("residential"), MOBILE("mobile"), BARBERSHOP("barbershop"), SALON("salon"), UNKNOWN("unknown");

        public final String value;

        Type(final String value) {
            this.value = value;
        }
    }

    /** "coordinate" is [longitude, latitude]. */
    public double getLongitude() { return firstCoordinate; }
    public double getLatitude() { return secondCoordinate; }
    public String getStreetAddress() { return line1; }
    public String getSuburb() { return city; }
    public String getState() { return region; }
}
