/*
 * Extends the shared User parsing with a barber's profile, booking settings, policies, programs
 * and service list, all read from the same JSON object. Each entry is parsed in its own try block:
 * missing nested objects leave their field null, the booking flag defaults to false, the
 * subscription to UNKNOWN and the service list to an empty list, so a partly filled object still
 * loads.
 */
package com.telviren.mobile.android.telviren.api.models;


import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;


import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class Barber extends User {

    public String profileUrl;
    public String profileUrlPath;
    public String bio;
    public final PaymentGateway paymentGateway;
    public final Subscription.Level subscriptionLevel;
    public Hours hours;
    public Address address;
    public final boolean bookable;
    public BookingPreferences bookingPreferences;
    public CancellationPolicy cancellationPolicy;
    public NoShowPolicy noShowPolicy;
    public ReferralProgram referralProgram;
    public LoyaltyProgram loyaltyProgram;
    public List services;

    public Barber(final JsonObject object) {
        super(object);

        // Set after super, overriding any type the User constructor assigned.
        this.type = Type.BARBER;

        try {
            this.profileUrl = object.get("profileUrl").getAsString();

        } catch (final Exception e) {
            this.profileUrl = null;
        }

        try {
            this.profileUrlPath = object.get("profileUrlPath").getAsString();

        } catch (final Exception e) {
            this.profileUrlPath = null;
        }

        try {
            this.bio = object.get("bio").getAsString();

        } catch (final Exception e) {
            this.bio = null;
        }

        PaymentGateway paymentGateway;
        try {
            final String value = object.get("paymentGateway").getAsString();
            // A missing key leaves the gateway null, while a present but unrecognised name gives
            // UNKNOWN; the name is lower-cased inside the match.
            paymentGateway = value == null ? null : Stream.of(PaymentGateway.values()).filter(t -> t.value.equals(value.toLowerCase())).findFirst().orElse(PaymentGateway.UNKNOWN);

        } catch (final Exception e) {
            paymentGateway = null;
        }
        this.paymentGateway = paymentGateway;

        Subscription.Level subscriptionLevel;
        try {
            final String value = object.get("subscription").getAsString().toLowerCase();
            // Lower-cased before matching; a missing or unknown level gives UNKNOWN.
            subscriptionLevel = (Subscription.Level) Stream.of(Subscription.Level.values()).filter(t -> t.value.equals(value)).findFirst().orElse(Subscription.Level.UNKNOWN);

        } catch (final Exception e) {
            subscriptionLevel = Subscription.Level.UNKNOWN;
        }
        this.subscriptionLevel = subscriptionLevel;

        try {
            this.hours = new Hours(object.get("hours").getAsJsonObject());
        } catch (final Exception e) {
            this.hours = null;
        }

        try {
            // The nested object goes through Address's own fallbacks, so a partial address still
            // yields an Address.
            this.address = new Address(object.get("address").getAsJsonObject());
        } catch (final Exception e) {
            this.address = null;
        }

        boolean bookable;
        try {
            bookable = object.get("bookable").getAsBoolean();
        } catch (final Exception e) {
            bookable = false;
        }
        this.bookable = bookable;

        try {
            this.bookingPreferences = new BookingPreferences(object.get("bookingPreferences").getAsJsonObject());
        } catch (final Exception e) {
            this.bookingPreferences = null;
        }

        try {
            this.cancellationPolicy = new CancellationPolicy(object.get("cancellationPolicy").getAsJsonObject());
        } catch (final Exception e) {
            this.cancellationPolicy = null;
        }

        try {
            this.noShowPolicy = new NoShowPolicy(object.get("noShowPolicy").getAsJsonObject());
        } catch (final Exception e) {
            this.noShowPolicy = null;
        }

        try {
            this.referralProgram = new ReferralProgram(object.get("referralProgram").getAsJsonObject());
        } catch (final Exception e) {
            this.referralProgram = null;
        }

        try {
            this.loyaltyProgram = new LoyaltyProgram(object.get("loyaltyProgram").getAsJsonObject());
        } catch (final Exception e) {
            this.loyaltyProgram = null;
        }

        try {
            // Elements become the base Service type rather than Appointment.Service, so they carry
            // no quantity; one malformed element sends the whole list to the empty fallback.
            this.services = (List) JsonArrayExtensionsKt.toStream(object.get("services").getAsJsonArray())
                    .map(element -> new Service(element.getAsJsonObject()))
                    .collect(Collectors.toList());
        } catch (final Exception e) {
            this.services = new ArrayList();
        }
    }

    /**
     * isBookable and getBookingEnabled both read bookable.
     */
    public Address getLocation() { return address; }
    public Hours getPeriod() { return hours; }
    public boolean isBookable() { return bookable; }
    public boolean getBookingEnabled() { return bookable; }
    public Subscription.Level getSubscription() { return subscriptionLevel; }
    /**
     * True only for the PRO level; UNKNOWN and every other level count as not subscribed.
     */
    public boolean isSubscribed() { return subscriptionLevel == Subscription.Level.PRO; }
    /** The profile link's path, which stands as the barber's username. */
    public String getUsername() { return profileUrlPath; }
}
