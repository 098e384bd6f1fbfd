/*
 * Models a booking between a barber and either a registered client or a named guest, and moves it
 * between app objects and Gson JSON. The field constructor builds a new booking to send, toJson
 * turns it into the request body, and the JSON constructor rebuilds one from a server object,
 * falling back field by field to defaults when an entry is missing or malformed. Derived values
 * are kept beside their sources: startTime and endTime come from date plus the time interval, and
 * serviceSummary is computed from the services when the server sends none. The nested types hold a
 * guest's name, status timestamps, and service and discount entries extended with a quantity or a
 * source.
 */
package com.telviren.mobile.android.telviren.api.models;



import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;


import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


public class Appointment extends ApiModel {

    public String id;
    public Barber barber;
    public Client client;
    public UnregisteredClient unregisteredClient;
    public ZonedDateTime createdAt;
    public LocalDate date;
    public TimeInterval time;
    public ZoneId timeZone;
    public String recurringId;
    public Boolean recurring;
    public PhoneNumber phoneNumber;
    public Address address;
    public Voucher voucher;

    public LocalDateTime startTime;
    public LocalDateTime endTime;

    /**
     * Raw set whose elements are Appointment.Service; toJson and ServiceSummary cast each one and
     * fail on anything else.
     */
    public Set services;
    public ServiceSummary serviceSummary;
    /**
     * Raw list that the JSON constructor fills with Appointment.Discount entries.
     */
    public List discounts;
    public Status status;
    public StatusUpdates statusUpdates;
    public PaymentOptions.Option paymentOption;
    public Transaction transaction;
    public CancellationPolicy cancellationPolicy;
    public NoShowPolicy noShowPolicy;

    /**
     * time must be non-null because its start and end are read at once. id, createdAt, timeZone
     * and unregisteredClient stay null, so a new appointment equals nothing until an id is
     * assigned.
     */
    public Appointment(final Barber barber, final Client client,
                       final LocalDate date, final TimeInterval time,
                       final HashSet services, final PaymentOptions.Option paymentOption,
                       final Transaction transaction,
                       final PhoneNumber phoneNumber, final Address address,
                       final Voucher voucher) {
        this.barber = barber;
        this.client = client;
        this.date = date;
        this.time = time;
        // Computed once here; later changes to date or time do not update them.
        this.startTime = DateUtils.atMinutes(date, time.start);
        this.endTime = DateUtils.atMinutes(date, time.end);
        this.services = services;
        // The summary is built from the services as given, so its total carries no discount.
        this.serviceSummary = new ServiceSummary(services);
        this.discounts = new ArrayList();
        this.status = Status.NONE;
        this.statusUpdates = new StatusUpdates();
        this.paymentOption = paymentOption;
        this.transaction = transaction;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.voucher = voucher;
    }

    /**
     * Builds the request body with snake_case keys. barber must be non-null, while client, guest,
     * transaction, phone, address and voucher are each written only when present, and the voucher
     * is sent by id alone.
     */
    public final JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("barber_id", this.barber.id);
        if (this.client != null) {
            json.addProperty("client_id", this.client.id);
        }
        if (this.unregisteredClient != null) {
            JsonObject unregisteredClient = new JsonObject();
            unregisteredClient.addProperty("name", this.unregisteredClient.name);
            json.add("unregistered_client", unregisteredClient);
        }
        json.add("time", this.time.toJson());
        JsonArray services = new JsonArray();
        for (final Object service : this.services) {
            services.add(((Service) service).toJson());
        }
        json.add("services", services);
        json.addProperty("status", this.status.value);
        if (this.transaction != null) {
            JsonObject transaction = new JsonObject();
            transaction.addProperty("amount", this.transaction.amount);
            transaction.addProperty("discount", this.transaction.discount);
            transaction.addProperty("tip", this.transaction.tip);
            transaction.addProperty("customer_fixed_fee", this.transaction.customerFixedFee);
            transaction.addProperty("total", this.transaction.total);
            json.add("transaction", transaction);
        }
        if (this.phoneNumber != null) {
            json.addProperty("phone_number", this.phoneNumber.normalize());
        }
        if (this.address != null) {
            json.add("address", this.address.toJson());
        }
        if (this.voucher != null) {
            json.addProperty("voucher_id", this.voucher.id);
        }

        return json;
    }

    /**
     * Identity is the server id alone: appointments with the same id are equal whatever their
     * other fields, and one whose id is null compares unequal to any object.
     */
    @Override
    public final boolean equals(final Object object) {
        if (object instanceof Appointment && this.id != null) {
            return this.id.equals(((Appointment) object).id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes only the id, which keeps hashCode in step with equals.
        return this.id != null ? this.id.hashCode() : 0;
    }

    /**
     * A caller that already holds the barber or client passes it in to be used as is; otherwise
     * each is parsed from the embedded object. A missing barber becomes one built from an empty
     * object and is never null, whereas a missing client stays null.
     */
    public Appointment(final JsonObject object, final Barber barber, final Client client) {

        if (barber != null) {
            this.barber = barber;

        } else {
            try {
                this.barber = new Barber(object.get("barber").getAsJsonObject());
            } catch (final Exception e) {
                this.barber = new Barber(new JsonObject());
            }
        }
        if (client != null) {
            this.client = client;

        } else {
            try {
                this.client = new Client(object.get("client").getAsJsonObject());
            } catch (final Exception e) {
                this.client = null;
            }
        }

        try {
            // Left null when absent, which makes equals false for this instance.
            this.id = object.get("_id").getAsString();
        } catch (final Exception e) {
            // intentionally empty
        }

        try {
            final JsonObject unregisteredClient = object.get("unregisteredClient").getAsJsonObject();
            UnregisteredClient name = new UnregisteredClient();
            try {
                // A guest object without a name keeps the guest, with an empty name, rather than
                // dropping it.
                name.name = unregisteredClient.get("name").getAsString();
            } catch (final Exception e) {
                name.name = "";
            }
            this.unregisteredClient = name;
        } catch (final Exception e) {
            this.unregisteredClient = null;
        }

        try {
            // Converted to the device's zone; a missing or unparsable value is replaced by the
            // current time.
            this.createdAt = ZonedDateTime.parse(object.get("createdAt").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
        } catch (final Exception e) {
            this.createdAt = ZonedDateTime.now();
        }

        try {
            // Only the calendar date in the timestamp's own offset is kept; the LocalDate.MIN
            // fallback still lets startTime and endTime be computed below.
            this.date = ZonedDateTime.parse(object.get("date").getAsString()).toLocalDate();
        } catch (final Exception e) {
            this.date = LocalDate.MIN;
        }

        try {
            this.time = new TimeInterval(object.get("time").getAsJsonObject());
        } catch (final Exception e) {
            // The empty-object fallback keeps time non-null for the start and end reads below.
            this.time = new TimeInterval(new JsonObject());
        }

        try {
            this.timeZone = ZoneId.of(object.get("timeZone").getAsString());

        } catch (final Exception e) {
            this.timeZone = ZoneId.systemDefault();
        }

        try {
            this.recurringId = object.get("recurringId").getAsString();

        } catch (final Exception e) {
            this.recurringId = null;
        }

        try {
            this.recurring = object.get("recurring").getAsBoolean();

        } catch (final Exception e) {
            this.recurring = false;
        }

        try {
            this.phoneNumber = new PhoneNumber(object.get("phoneNumber").getAsString());

        } catch (final Exception e) {
            this.phoneNumber = null;
        }

        try {
            this.address = new Address(object.get("address").getAsJsonObject());

        } catch (final Exception e) {
            this.address = null;
        }

        try {
            this.voucher = new Voucher(object.get("voucher").getAsJsonObject());

        } catch (final Exception e) {
            this.voucher = null;
        }

        // Must follow the date and time parsing above, since both are read here.
        this.startTime = DateUtils.atMinutes(this.date, this.time.start);
        this.endTime = DateUtils.atMinutes(this.date, this.time.end);

        try {
            final JsonArray services = object.get("services").getAsJsonArray();
            // Entries whose quantity is zero or less are dropped; a missing quantity counts as 1
            // in Service, so only explicit values are filtered. Collecting to a set merges entries
            // that Service's equals treats as the same, and one bad element sends the whole list
            // to the empty fallback.
            this.services = (Set) JsonArrayExtensionsKt.toStream(services)
                    .map(element -> new Appointment.Service(element.getAsJsonObject()))
                    .filter(service -> service.quantity > 0)
                    .collect(Collectors.toSet());
        } catch (final Exception e) {
            // Collections.emptySet is immutable, so code that adds to services must replace it
            // first.
            this.services = Collections.emptySet();
        }

        // The server's own summary is preferred; otherwise it is rebuilt from the parsed services,
        // which is why this step comes after them.
        try {
            this.serviceSummary = new ServiceSummary(object.get("service").getAsJsonObject());
        } catch (final Exception e) {
            this.serviceSummary = new ServiceSummary(this.services);
        }

        try {
            final JsonArray discounts = object.get("discounts").getAsJsonArray();
            this.discounts = (List) JsonArrayExtensionsKt.toStream(discounts)
                    .map(element -> new Appointment.Discount(element.getAsJsonObject()))
                    .collect(Collectors.toList());

        } catch (final Exception e) {
            this.discounts = new ArrayList();
        }

        Status status;
        try {
            final String value = object.get("status").getAsString().toLowerCase();
            // Lower-cased before matching, so "No-Show" maps to NO_SHOW; unrecognised or missing
            // values give NONE.
            status = Stream.of(Status.values()).filter(t -> t.value.equals(value)).findFirst().orElse(Status.NONE);

        } catch (final Exception e) {
            status = Status.NONE;
        }
        this.status = status;

        try {
            this.statusUpdates = new StatusUpdates(object.get("statusUpdates").getAsJsonObject());

        } catch (final Exception e) {
            this.statusUpdates = new StatusUpdates();
        }

        PaymentOptions.Option paymentOption;
        // The option depends only on whether the key exists: a transaction key holding JSON null
        // or a malformed object still yields MOBILE_PAY while transaction below ends up null.
        if (object.has("transaction")) {
            paymentOption = PaymentOptions.Option.MOBILE_PAY;
        } else {
            paymentOption = PaymentOptions.Option.IN_SHOP;
        }
        this.paymentOption = paymentOption;

        Transaction transaction;
        try {
            // Uses the barber and client resolved at the top, so those must be set before this
            // point.
            transaction = new Transaction(object.get("transaction").getAsJsonObject(), this.barber, this.client);

        } catch (final Exception e) {
            transaction = null;
        }
        this.transaction = transaction;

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
    }

    /**
     * Leaves every field null, recurring included, which is why isRecurring guards against null.
     */
    public Appointment() {

    }

    /**
     * A guest booked without an account; only a name is carried.
     */
    public static class UnregisteredClient extends ApiModel {

        public String name;
    }

    public enum Status {
        REQUESTED("requested"), CONFIRMED("confirmed"), DECLINED("declined"),
        CANCELLED("cancelled"), COMPLETED("completed"), NO_SHOW("no-show"),
        NONE("none");

        public final String value;

        Status(final String value) {
            this.value = value;
        }
    }

    /**
     * Holds status timestamps in the device's zone; each stored one is null when absent or
     * unparsable.
     */
    public static class StatusUpdates extends ApiModel {

        public ZonedDateTime confirmed;
        public ZonedDateTime cancelled;
        public ZonedDateTime noShow;

        public StatusUpdates(final JsonObject object) {

            // parsed but not kept
            try {
                ZonedDateTime.parse(object.get("requested").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (final Exception e) {
                // intentionally empty
            }

            try {
                this.confirmed = ZonedDateTime.parse(object.get("confirmed").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (final Exception e) {
                this.confirmed = null;
            }

            // parsed but not kept
            try {
                ZonedDateTime.parse(object.get("declined").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (final Exception e) {
                // intentionally empty
            }

            try {
                this.cancelled = ZonedDateTime.parse(object.get("cancelled").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (final Exception e) {
                this.cancelled = null;
            }

            // parsed but not kept
            try {
                ZonedDateTime.parse(object.get("completed").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (final Exception e) {
                // intentionally empty
            }

            try {
                this.noShow = ZonedDateTime.parse(object.get("noShow").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
            } catch (final Exception e) {
                this.noShow = null;
            }
        }

        /**
         * All timestamps stay null.
         */
        public StatusUpdates() {

        }
    }

    /**
     * A discount as applied to this appointment, with where it came from; a missing or
     * unrecognised source gives UNKNOWN after lower-casing.
     */
    public static class Discount extends com.telviren.mobile.android.telviren.api.models.Discount {

        public final Source source;

        public Discount(final JsonObject object) {
            super(object);

            Source source;
            try {
                final String value = object.get("source").getAsString().toLowerCase();
                source = Stream.of(Source.values()).filter(t -> t.value.equals(value)).findFirst().orElse(Source.UNKNOWN);

            } catch (final Exception e) {
                source = Source.UNKNOWN;
            }
            this.source = source;
        }

        public enum Source {
            PROMOTION("promotion"),
            VOUCHER("voucher"),
            UNKNOWN("unknown");

            public final String value;

            Source(final String value) {
                this.value = value;
            }
        }
    }

    /**
     * A service booked with a count; toJson adds the quantity to the base service's JSON, so that
     * base output must be an object.
     */
    public static class Service extends com.telviren.mobile.android.telviren.api.models.Service {

        public int quantity;

        public Service(final com.telviren.mobile.android.telviren.api.models.Service service) {
            super(service.id, service.name, service.price, service.duration, service.description, service.hours, service.promotion);
            // Wrapping a plain service books one unit of it.
            this.quantity = 1;
        }

        @Override
        public final JsonElement toJson() {
            JsonObject json = super.toJson().getAsJsonObject();
            json.addProperty("quantity", this.quantity);
            return json;
        }

        public Service(final JsonObject object) {
            super(object);

            try {
                this.quantity = object.get("quantity").getAsInt();

            } catch (final Exception e) {
                // Absent or unreadable quantities count as one unit.
                this.quantity = 1;
            }
        }
    }

    /**
     * Inner, non-static class, so each instance is created from within an Appointment. One
     * constructor sums the chosen services locally with no discount; the other takes the server's
     * figures.
     */
    public class ServiceSummary implements Serializable {

        public final Duration duration;
        public String name;
        public double amount;
        public final double discount;
        public final double total;

        public ServiceSummary(final Set services) {
            this.name = "";
            this.duration = Duration.zero();
            this.amount = 0;
            this.discount = 0;
            for (final Object service_ : services) {
                final Service service = (Service) service_;
                // The label grows in three steps: a " + " separator before every service but the
                // first, a "(Nx) " prefix when more than one unit is booked, then the name, so
                // Haircut once and Beard twice give "Haircut + (2x) Beard" in the set's iteration
                // order.
                this.name = new StringBuilder()
                        .append(this.name)
                        .append("".equals(this.name) ? "" : " + ")
                        .toString();
                this.name = new StringBuilder()
                        .append(this.name)
                        .append(service.quantity > 1 ? "(" + service.quantity + "x) " : "")
                        .toString();
                this.name = new StringBuilder()
                        .append(this.name)
                        .append(service.name)
                        .toString();
                // A service priced 20 booked once and one priced 10 booked twice give an amount of
                // 40.
                this.amount += service.price * service.quantity;
                // Adds the service's duration once per unit, each field on its own with no carry,
                // so two 45-minute units leave minutes at 90.
                for (int quantity = 0; quantity < service.quantity; quantity++) {
                    // The local name aliases the summary's own Duration, so the additions change
                    // this.duration in place.
                    final Duration duration = this.duration;
                    final Duration serviceDuration = service.duration;
                    duration.seconds += serviceDuration.seconds;
                    duration.minutes += serviceDuration.minutes;
                    duration.hours += serviceDuration.hours;
                    duration.days += serviceDuration.days;
                    duration.weeks += serviceDuration.weeks;
                    duration.months += serviceDuration.months;
                    duration.years += serviceDuration.years;
                }
            }
            // No discount is applied on this path, so total equals amount.
            this.total = this.amount;
        }

        public ServiceSummary(final JsonObject object) {
            try {
                this.name = object.get("name").getAsString();
            } catch (final Exception e) {
                this.name = "";
            }
            Duration duration;
            try {
                // The server gives the duration as a whole number of minutes.
                duration = new Duration(object.get("duration").getAsInt(), Duration.Unit.MINUTE);
            } catch (final Exception e) {
                duration = Duration.zero();
            }
            this.duration = duration;
            try {
                this.amount = object.get("amount").getAsDouble();
            } catch (final Exception e) {
                this.amount = 0;
            }
            double discount;
            try {
                discount = object.get("discount").getAsDouble();
            } catch (final Exception e) {
                discount = 0;
            }
            this.discount = discount;
            double total;
            try {
                total = object.get("total").getAsDouble();
            } catch (final Exception e) {
                // Without a total one is derived, so amount 40 and discount 5 give 35.
                total = this.amount - this.discount;
            }
            this.total = total;
        }

        /** What the appointment brings in: the total after discounts. */
        public double getDollars() { return total; }
    }

    /**
     * getService and getPricing return the same summary object, and the three start getters all
     * return startTime.
     */
    public UnregisteredClient getGuest() { return unregisteredClient; }
    public ServiceSummary getService() { return serviceSummary; }
    public ServiceSummary getPricing() { return serviceSummary; }
    public LocalDateTime getStart() { return startTime; }
    public LocalDateTime getStartDate() { return startTime; }
    public LocalDateTime getStartDateTime() { return startTime; }
    public LocalDateTime getEnd() { return endTime; }
    public String getRecurrenceId() { return recurringId; }
    public boolean isRecurring() { return Boolean.TRUE.equals(recurring); }
    public TimeInterval getTimeInterval() { return time; }
    /** The client's name, else the guest's; null for a time block. */
    public String getClientName() { return client != null ? client.name : unregisteredClient != null ? unregisteredClient.name : null; }
}
