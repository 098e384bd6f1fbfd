/*
 * Builds a barber–client link from a JSON object. Each field is read in its own try block, so a
 * missing key or a wrong type gives that field a default or null instead of failing the whole
 * object. Gson's get returns null for an absent key, so the chained call throws. A Barber or User
 * passed in replaces the nested JSON for that side. The inner BarberRelation and ClientRelation
 * objects, and the nested LoyaltyProgram subclass that adds a progress count, are filled from
 * sub-objects during construction. Equality and hashing go by the server id alone.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BarberClientRelation extends ApiModel {
    @Nullable public BarberRelation barberRelation;
    @Nullable public ClientRelation clientRelation;
    @Nullable public LoyaltyProgram loyaltyProgram;
    @Nullable public CancellationPolicy cancellationPolicy;
    @Nullable public NoShowPolicy noShowPolicy;
    @Nullable public String id;
    /**
     * The constructor always assigns this field: a passed-in Barber wins, then the "barber"
     * sub-object, then a Barber built from an empty JSON object.
     */
    @NonNull public Barber barber;
    @Nullable public User client;

    public BarberClientRelation(final @Nullable Barber barber,
                                final @Nullable User client,
                                final @NonNull JsonObject json) {
        if (barber != null) {
            this.barber = barber;
        } else {
            // A missing key or a non-object value falls through to the catch, which still assigns
            // a Barber built from empty JSON.
            try {
                this.barber = new Barber(json.get("barber")
                                             .getAsJsonObject());
            } catch (Exception exception) {
                this.barber = new Barber(new JsonObject());
            }
        }

        if (client != null) {
            this.client = client;
        } else {
            // Unlike barber, the client stays null when neither the argument nor the "client"
            // sub-object provides one.
            try {
                this.client = User.fromJson(json.get("client")
                                                .getAsJsonObject());
            } catch (Exception exception) {
                this.client = null;
            }
        }

        try {
            this.id = json.get("_id")
                          .getAsString();
        } catch (Exception exception) {
            this.id = null;
        }

        try {
            // BarberRelation is an inner class, so it is created through this instance. Its
            // constructor supplies a default for each field, so only a missing or non-object
            // "barberRelation" makes this null.
            this.barberRelation = new BarberRelation(json.get("barberRelation")
                                                         .getAsJsonObject());
        } catch (Exception exception) {
            this.barberRelation = null;
        }

        // Only a missing or non-object "clientRelation" leaves the field null. An existing
        // sub-object without a readable boolean still yields a ClientRelation with visible set to
        // false.
        try {
            final JsonObject clientRelationJson = json.get("clientRelation")
                                                      .getAsJsonObject();
            final ClientRelation clientRelation = new ClientRelation();

            try {
                clientRelation.visible = clientRelationJson.get("visible")
                                                           .getAsBoolean();
            } catch (Exception exception) {
                clientRelation.visible = false;
            }

            this.clientRelation = clientRelation;
        } catch (Exception exception) {
            this.clientRelation = null;
        }

        try {
            final String name = json.get("discoveryMethod")
                                    .getAsString();

            if (name != null) {
                final String key = name.toLowerCase();
                final DiscoveryMethod discoveryMethod = Stream.of(DiscoveryMethod.values())
                                                              .filter(discovery -> discovery.key.equals(key))
                                                              .findFirst()
                                                              .orElse(DiscoveryMethod.OTHER);
            }
        } catch (Exception exception) {
        }

        // The nested LoyaltyProgram subclass reads goal and reward through its parent constructor,
        // then reads progress here. A bad progress value becomes 0 while the program itself is
        // kept.
        try {
            final JsonObject loyaltyProgramJson = json.get("loyaltyProgram")
                                                      .getAsJsonObject();
            final LoyaltyProgram loyaltyProgram = new LoyaltyProgram(loyaltyProgramJson);

            try {
                loyaltyProgram.progress = loyaltyProgramJson.get("progress")
                                                            .getAsInt();
            } catch (Exception exception) {
                loyaltyProgram.progress = 0;
            }

            this.loyaltyProgram = loyaltyProgram;
        } catch (Exception exception) {
            this.loyaltyProgram = null;
        }

        try {
            this.cancellationPolicy = new CancellationPolicy(json.get("cancellationPolicy")
                                                                 .getAsJsonObject());
        } catch (Exception exception) {
            this.cancellationPolicy = null;
        }

        try {
            this.noShowPolicy = new NoShowPolicy(json.get("noShowPolicy")
                                                     .getAsJsonObject());
        } catch (Exception exception) {
            this.noShowPolicy = null;
        }
    }

    /**
     * Two relations are equal only when both carry the same non-null id. Ids "a" and "a" match,
     * but two null ids do not, so a relation with a null id is not equal even to itself.
     */
    @Override public final boolean equals(final @Nullable Object object) {
        return object instanceof BarberClientRelation &&
               (id != null && id.equals(((BarberClientRelation) object).id));
    }

    /**
     * Objects.hashCode gives 0 for a null id. Equal objects always share an id, so they also share
     * a hash code.
     */
    @Override public final int hashCode() {
        return Objects.hashCode(id);
    }

    /**
     * Each constant carries its lowercase, hyphenated key string, for example WALK_IN has
     * "walk-in".
     */
    public enum DiscoveryMethod {
        TELVIREN("telviren"),

        SOCIAL_MEDIA("social-media"),

        REFERRAL("referral"),

        SEARCH_PLATFORM("search-platform"),

        WALK_IN("walk-in"),

        OTHER("other");

        @NonNull public final String key;

        DiscoveryMethod(final @NonNull String key) {
            this.key = key;
        }
    }

    /**
     * Holds an optional name and PhoneNumber in final fields; either may be null.
     */
    public static class Contact extends ApiModel implements Serializable {
        @Nullable public final String name;
        @Nullable public final PhoneNumber phoneNumber;

        public Contact(final @Nullable String name, final @Nullable PhoneNumber phoneNumber) {
            this.name = name;
            this.phoneNumber = phoneNumber;
        }
    }

    /**
     * Each field is read in its own try, so one bad value does not blank the others. notes and
     * nickname fall back to an empty string and blocked to false.
     */
    public class BarberRelation implements Serializable {
        @Nullable public String nickname;
        public String notes;
        public List<String> phoneNumbers;
        public Boolean blocked;

        public BarberRelation(final @NonNull JsonObject json) {
            // Each array element is read with getAsString. If any element cannot be read that way,
            // the exception leaves the stream and the whole list becomes empty, rather than just
            // that element being dropped.
            try {
                this.phoneNumbers = JsonArrayExtensionsKt.toStream(json.get("phoneNumbers")
                                                                       .getAsJsonArray())
                                                         .map(JsonElement::getAsString)
                                                         .filter(Objects::nonNull)
                                                         .collect(Collectors.toList());
            } catch (Exception exception) {
                this.phoneNumbers = new ArrayList<>();
            }

            try {
                this.notes = json.get("notes")
                                 .getAsString();
            } catch (Exception exception) {
                this.notes = "";
            }

            try {
                this.blocked = json.get("blocked")
                                   .getAsBoolean();
            } catch (Exception exception) {
                this.blocked = false;
            }

            try {
                json.get("visible")
                    .getAsBoolean();
            } catch (Exception exception) {
            }

            try {
                this.nickname = json.get("nickname")
                                    .getAsString();
            } catch (Exception exception) {
                this.nickname = "";
            }
        }
    }

    /**
     * Holds only the visibility flag, which the outer constructor sets. As an inner class it can
     * only be created through a BarberClientRelation instance.
     */
    public class ClientRelation implements Serializable {
        public Boolean visible;
    }

    /**
     * This class has the same name as the top-level LoyaltyProgram, which is why the superclass is
     * written fully qualified. Inside this file, the short name means this subclass.
     */
    public static class LoyaltyProgram extends com.telviren.mobile.android.telviren.api.models.LoyaltyProgram {
        public int progress;

        /**
         * Starts from the parent's JSON object with goal and reward and adds progress. For goal 10
         * and progress 4, the output carries goal, reward and progress 4.
         */
        @Override public final JsonElement toJson() {
            final JsonElement json = super.toJson();
            json.getAsJsonObject()
                .addProperty("progress", this.progress);

            return json;
        }

        public LoyaltyProgram(final @NonNull JsonObject json) {
            super(json);
        }
    }
}
