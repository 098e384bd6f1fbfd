/*
 * Turns one JSON object from the API into an Activity, or into one of its nested subclasses,
 * chosen by the object's "type" string. fromJson matches that string to a Type constant and builds
 * the matching subclass. The subclass constructor runs the base constructor, which fills the
 * shared fields (id, time, actor, title, body, seen). fromJson then sets the subclass's own field,
 * such as appointment, url or voucher. Every read has its own catch-all fallback, so bad or
 * missing input gives defaults or a plain Activity of type UNKNOWN instead of an exception. Two
 * activities are equal, and hash alike, only by their id.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;


import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Base record for one activity entry, holding the fields that every entry carries. fromJson builds
 * a plain Activity only as its fallback, and always with Type.UNKNOWN.
 */
public class Activity extends ApiModel {

    /**
     * Taken from the "_id" key. It is null when that key is absent or not a string, and it is the
     * only input to equals and hashCode.
     */
    public String id;

    /**
     * Set from the constructor argument. For objects built by fromJson this is the matched
     * constant, except on the fallback path, where it is always UNKNOWN.
     */
    public Type type;

    /**
     * The parsed "createdAt" value, shifted to the device's default zone. It falls back to the
     * current moment when the value is missing or cannot be parsed, so it is never null after
     * construction.
     */
    public ZonedDateTime createdAt;

    /**
     * Built by User.fromJson from the "actor" object. It is null when the key is missing, not an
     * object, or when that call throws.
     */
    public User actor;

    /**
     * The fallback for this field and for body is the empty string, not null, so callers can use
     * both without a null check.
     */
    public String title;

    public String body;

    /**
     * A missing or unreadable "seen" flag counts as true, so such entries are treated as already
     * seen.
     */
    public boolean seen;

    /**
     * Each constant's value is the string expected in the JSON "type" key. fromJson compares
     * against these values ignoring case, so the constant names themselves never take part in
     * matching.
     */
    public enum Type {
        APPOINTMENT_CANCELLED("appointment-cancelled"),
        APPOINTMENT_COMMENT("appointment-comment"),
        APPOINTMENT_COMPLETED("appointment-completed"),
        APPOINTMENT_CONFIRMED("appointment-confirmed"),
        APPOINTMENT_DECLINED("appointment-declined"),
        APPOINTMENT_NO_SHOW("appointment-no-show"),
        APPOINTMENT_REQUESTED("appointment-requested"),
        APPOINTMENT_TRANSACTION_FAILED("appointment-transaction-failed"),
        APPOINTMENT_TRANSACTION_REFUNDED("appointment-transaction-refunded"),
        APPOINTMENTS_CANCELLED("appointments-cancelled"),
        APPOINTMENTS_CONFIRMED("appointments-confirmed"),
        APPOINTMENTS_DECLINED("appointments-declined"),
        BANK_ACCOUNT_VERIFICATION_FAILED("bank-account-verification-failed"),
        BANK_ACCOUNT_VERIFIED("bank-account-verified"),
        BARBER_ENABLED_PAYMENT_PROCESSING("barber-enabled-payment-processing"),
        BARBER_JOINED_SHOP("barber-joined-shop"),
        BARBER_REMOVED_FROM_SHOP("barber-removed-from-shop"),
        BOOTH_RENTAL_INVOICE_PAID("booth-rental-invoice-paid"),
        BOOTH_RENTAL_INVOICE_REMINDER("booth-rental-invoice-reminder"),
        CHARGED_APPOINTMENT_CANCELLATION_FEE("charged-appointment-cancellation-fee"),
        CHARGED_APPOINTMENT_NO_SHOW_FEE("charged-appointment-no-show-fee"),
        CLIENT_BLAST("client-blast"),
        DEPOSIT_FAILED("deposit-failed"),
        DEPOSIT_SENT("deposit-sent"),
        GIFT_CARD_REWARDED("gift-card-rewarded"),
        MERCHANT_ACCOUNT_ACTIVE("merchant-account-active"),
        MERCHANT_ACCOUNT_MISSING_INFORMATION("merchant-account-missing-information"),
        MERCHANT_ACCOUNT_SUSPENDED("merchant-account-suspended"),
        MERCHANT_ACCOUNT_VERIFICATION_FAILED("merchant-account-verification-failed"),
        RECURRING_APPOINTMENTS_REQUESTED("recurring-appointments-requested"),
        SUBSCRIPTION_CANCELLED("subscription-cancelled"),
        SUBSCRIPTION_DOWNGRADED("subscription-downgraded"),
        SUBSCRIPTION_PAYMENT_FAILED("subscription-payment-failed"),
        SUBSCRIPTION_PAYMENT_METHOD_WILL_EXPIRE("subscription-payment-method-will-expire"),
        SUBSCRIPTION_PAYMENT_SUCCEEDED("subscription-payment-succeeded"),
        SUBSCRIPTION_TRIAL_WILL_END("subscription-trial-will-end"),
        SUBSCRIPTION_UPGRADED("subscription-upgraded"),
        URL("url"),
        USER_REVIEW("user-review"),
        VOUCHER_REWARDED("voucher-rewarded"),
        BARBER_ENABLED_MOBILE_PAY("barber-enabled-mobile-pay"),
        DISBURSEMENT("disbursement"),
        DISBURSEMENT_FAILED("disbursement-failed"),
        MOBILE_PAY_APPROVED("mobile-pay-approved"),
        MOBILE_PAY_DECLINED("mobile-pay-declined"),
        MOBILE_PAY_SUSPENDED("mobile-pay-suspended"),
        MOBILE_PAY_VERIFICATION_FAILED("mobile-pay-verification-failed"),
        MOBILE_PAY_VERIFIED("mobile-pay-verified"),
        /**
         * The starting and fallback type. A JSON type of "unknown" matches it, but the switch has
         * no branch for it, so the result is the same plain Activity as for any unmatched string.
         */
        UNKNOWN("unknown");

        /**
         * The wire string for this constant. Each one differs from the others, so at most one
         * constant can match a given input.
         */
        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    /**
     * Builds the subclass for json's "type", or a plain Activity with type UNKNOWN. The subclass
     * constructor fills the shared fields first, and only then does this method add the
     * branch-specific field, so those fields stay null when a subclass is created directly. Any
     * exception inside the outer try, including a missing or non-string "type", leads to the
     * fallback instead of propagating.
     */
    public static Activity fromJson(JsonObject json) {
        // Starts as UNKNOWN so that orElse below keeps it when no constant matches.
        Type type = Type.UNKNOWN;

        // If "type" is absent, json.get returns null and getAsString throws. The catch below then
        // sends control to the UNKNOWN fallback.
        try {
            // Scans the constants in declaration order and keeps the first whose value equals the
            // input, ignoring case. For example, "Deposit-Sent" lowercases to "deposit-sent" and
            // matches DEPOSIT_SENT, while "deposit_sent" matches nothing and leaves UNKNOWN.
            type = Stream.of(Type.values())
                    .filter(second -> second.value.equalsIgnoreCase(json.get("type").getAsString().toLowerCase()))
                    .findFirst()
                    .orElse(type);


            // Every constant has a branch except BOOTH_RENTAL_INVOICE_PAID,
            // BOOTH_RENTAL_INVOICE_REMINDER and UNKNOWN. Those three leave the switch and get the
            // plain Activity built after the catch, with type UNKNOWN rather than their own
            // constant.
            switch (type) {
                case USER_REVIEW:
                    // Gets only the shared fields from its constructor. No review data is stored
                    // on the object.
                    UserReviewActivity userReviewActivity = new UserReviewActivity(type, json);

                    // the value is read but not kept
                    try {
                        json.get("review").getAsString();
                    } catch (Exception ignore) {
                    }

                    return userReviewActivity;
                case APPOINTMENT_COMMENT:
                    AppointmentCommentActivity commentActivity = new AppointmentCommentActivity(type, json);

                    // The same pattern appears in every appointment branch. A missing key (null
                    // from json.get), a JSON null or a non-primitive value throws inside
                    // getAsString, and the field becomes null instead of the whole parse failing.
                    try {
                        commentActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        commentActivity.appointment = null;
                    }

                    // the value is read but not kept
                    try {
                        json.get("comment").getAsString();
                    } catch (Exception ignore) {
                    }

                    return commentActivity;
                case APPOINTMENT_CANCELLED:
                    AppointmentCancelledActivity appointmentCancelledActivity = new AppointmentCancelledActivity(type, json);

                    try {
                        appointmentCancelledActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        appointmentCancelledActivity.appointment = null;
                    }

                    return appointmentCancelledActivity;
                case APPOINTMENT_COMPLETED:
                    // Holds only the appointment id. The completed, failed, refunded and fee
                    // branches all follow this shape.
                    AppointmentCompletedActivity completedActivity = new AppointmentCompletedActivity(type, json);

                    try {
                        completedActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        completedActivity.appointment = null;
                    }

                    // the value is read but not kept
                    try {
                        json.get("transaction").getAsString();
                    } catch (Exception ignore) {
                    }

                    return completedActivity;
                case APPOINTMENT_DECLINED:
                    AppointmentDeclinedActivity appointmentDeclinedActivity = new AppointmentDeclinedActivity(type, json);

                    try {
                        appointmentDeclinedActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        appointmentDeclinedActivity.appointment = null;
                    }

                    return appointmentDeclinedActivity;
                case APPOINTMENT_CONFIRMED:
                    AppointmentConfirmedActivity appointmentConfirmedActivity = new AppointmentConfirmedActivity(type, json);

                    try {
                        appointmentConfirmedActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        appointmentConfirmedActivity.appointment = null;
                    }

                    return appointmentConfirmedActivity;
                case APPOINTMENT_NO_SHOW:
                    AppointmentNoShowActivity appointmentNoShowActivity = new AppointmentNoShowActivity(type, json);

                    try {
                        appointmentNoShowActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        appointmentNoShowActivity.appointment = null;
                    }

                    return appointmentNoShowActivity;
                case APPOINTMENT_REQUESTED:
                    AppointmentRequestedActivity appointmentRequestedActivity = new AppointmentRequestedActivity(type, json);

                    try {
                        appointmentRequestedActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        appointmentRequestedActivity.appointment = null;
                    }

                    return appointmentRequestedActivity;
                case APPOINTMENT_TRANSACTION_FAILED:
                    AppointmentTransactionFailedActivity appointmentTransactionFailedActivity = new AppointmentTransactionFailedActivity(type, json);

                    try {
                        appointmentTransactionFailedActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        appointmentTransactionFailedActivity.appointment = null;
                    }

                    // the value is read but not kept
                    try {
                        json.get("transaction").getAsString();
                    } catch (Exception ignore) {
                    }

                    return appointmentTransactionFailedActivity;
                case APPOINTMENT_TRANSACTION_REFUNDED:
                    AppointmentTransactionRefundedActivity appointmentTransactionRefundedActivity = new AppointmentTransactionRefundedActivity(type, json);

                    try {
                        appointmentTransactionRefundedActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        appointmentTransactionRefundedActivity.appointment = null;
                    }

                    // the value is read but not kept
                    try {
                        json.get("transaction").getAsString();
                    } catch (Exception ignore) {
                    }

                    return appointmentTransactionRefundedActivity;
                case APPOINTMENTS_CONFIRMED:
                    // The three plural types use one-argument constructors, which fix their own
                    // Type and read the "appointments" array themselves. For that reason no field
                    // is set here.
                    return new AppointmentsConfirmedActivity(json);
                case APPOINTMENTS_DECLINED:
                    return new AppointmentsDeclinedActivity(json);
                case APPOINTMENTS_CANCELLED:
                    return new AppointmentsCancelledActivity(json);
                case BARBER_ENABLED_MOBILE_PAY:
                    // The branches from here through the subscription cases that return directly
                    // build subclasses that carry only the shared fields from the base
                    // constructor.
                    return new BarberEnabledMobilePayActivity(type, json);
                case BANK_ACCOUNT_VERIFICATION_FAILED:
                    return new BankAccountVerificationFailedActivity(type, json);
                case BANK_ACCOUNT_VERIFIED:
                    return new BankAccountVerifiedActivity(type, json);
                case BARBER_ENABLED_PAYMENT_PROCESSING:
                    return new BarberEnabledPaymentProcessingActivity(type, json);
                case BARBER_JOINED_SHOP:
                    return new BarberJoinedShopActivity(type, json);
                case BARBER_REMOVED_FROM_SHOP:
                    return new BarberRemovedFromShopActivity(type, json);
                case CHARGED_APPOINTMENT_CANCELLATION_FEE:
                    ChargedAppointmentCancellationFeeActivity chargedAppointmentCancellationFeeActivity = new ChargedAppointmentCancellationFeeActivity(type, json);

                    try {
                        chargedAppointmentCancellationFeeActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        chargedAppointmentCancellationFeeActivity.appointment = null;
                    }

                    // the value is read but not kept
                    try {
                        json.get("transaction").getAsString();
                    } catch (Exception ignore) {
                    }

                    return chargedAppointmentCancellationFeeActivity;
                case CHARGED_APPOINTMENT_NO_SHOW_FEE:
                    ChargedAppointmentNoShowFeeActivity chargedAppointmentNoShowFeeActivity = new ChargedAppointmentNoShowFeeActivity(type, json);

                    try {
                        chargedAppointmentNoShowFeeActivity.appointment = json.get("appointment").getAsString();
                    } catch (Exception ignore) {
                        chargedAppointmentNoShowFeeActivity.appointment = null;
                    }

                    // the value is read but not kept
                    try {
                        json.get("transaction").getAsString();
                    } catch (Exception ignore) {
                    }

                    return chargedAppointmentNoShowFeeActivity;
                case CLIENT_BLAST:
                    return new ClientBlastActivity(type, json);
                case DISBURSEMENT:
                    return new DisbursementActivity(type, json);
                case DISBURSEMENT_FAILED:
                    return new DisbursementFailedActivity(type, json);
                case DEPOSIT_FAILED:
                    return new DepositFailedActivity(type, json);
                case DEPOSIT_SENT:
                    return new DepositSentActivity(type, json);
                case GIFT_CARD_REWARDED:
                    GiftCardRewardedActivity giftCardRewardedActivity = new GiftCardRewardedActivity(type, json);

                    try {
                        // A missing or non-string "redeemUrl" leaves the field null.
                        giftCardRewardedActivity.redeemUrl = json.get("redeemUrl").getAsString();
                    } catch (Exception ignore) {
                        giftCardRewardedActivity.redeemUrl = null;
                    }

                    return giftCardRewardedActivity;
                case MERCHANT_ACCOUNT_ACTIVE:
                    return new MerchantAccountActiveActivity(type, json);
                case MERCHANT_ACCOUNT_MISSING_INFORMATION:
                    return new MerchantAccountMissingInformationActivity(type, json);
                case MERCHANT_ACCOUNT_SUSPENDED:
                    return new MerchantAccountSuspendedActivity(type, json);
                case MERCHANT_ACCOUNT_VERIFICATION_FAILED:
                    return new MerchantAccountVerificationFailedActivity(type, json);
                case MOBILE_PAY_APPROVED:
                    return new MobilePayApprovedActivity(type, json);
                case MOBILE_PAY_DECLINED:
                    return new MobilePayDeclinedActivity(type, json);
                case MOBILE_PAY_SUSPENDED:
                    return new MobilePaySuspendedActivity(type, json);
                case MOBILE_PAY_VERIFICATION_FAILED:
                    return new MobilePayVerificationFailedActivity(type, json);
                case MOBILE_PAY_VERIFIED:
                    return new MobilePayVerifiedActivity(type, json);
                case RECURRING_APPOINTMENTS_REQUESTED:
                    RecurringAppointmentsRequestedActivity recurringAppointmentsRequestedActivity = new RecurringAppointmentsRequestedActivity(type, json);

                    try {
                        // Reads the "recurringId" key as a string, or null when it cannot be read.
                        recurringAppointmentsRequestedActivity.recurringId = json.get("recurringId").getAsString();
                    } catch (Exception ignore) {
                        recurringAppointmentsRequestedActivity.recurringId = null;
                    }

                    return recurringAppointmentsRequestedActivity;
                case SUBSCRIPTION_CANCELLED:
                    return new SubscriptionCancelledActivity(type, json);
                case SUBSCRIPTION_DOWNGRADED:
                    return new SubscriptionDowngradedActivity(type, json);
                case SUBSCRIPTION_PAYMENT_FAILED:
                    return new SubscriptionPaymentFailedActivity(type, json);
                case SUBSCRIPTION_PAYMENT_METHOD_WILL_EXPIRE:
                    return new SubscriptionPaymentMethodWillExpireActivity(type, json);
                case SUBSCRIPTION_PAYMENT_SUCCEEDED:
                    return new SubscriptionPaymentSucceededActivity(type, json);
                case SUBSCRIPTION_TRIAL_WILL_END:
                    return new SubscriptionTrialWillEndActivity(type, json);
                case SUBSCRIPTION_UPGRADED:
                    return new SubscriptionUpgradedActivity(type, json);
                case URL:
                    URLActivity urlActivity = new URLActivity(type, json);

                    try {
                        // Unlike the other branch-specific fields, url falls back to the empty
                        // string rather than null. Code reading it gets "" when the key is
                        // missing.
                        urlActivity.url = json.get("url").getAsString();
                    } catch (Exception ignore) {
                        urlActivity.url = "";
                    }

                    return urlActivity;
                case VOUCHER_REWARDED:
                    VoucherRewardedActivity voucherRewardedActivity = new VoucherRewardedActivity(type, json);

                    try {
                        // Reads "voucher" as a string, or null when it is missing or not a
                        // primitive.
                        voucherRewardedActivity.voucher = json.get("voucher").getAsString();
                    } catch (Exception ignore) {
                        voucherRewardedActivity.voucher = null;
                    }

                    return voucherRewardedActivity;
            }
        } catch (Exception ignore) {
        }

        // unhandled types (and parse failures) fall back to a plain activity of unknown type
        return new Activity(Type.UNKNOWN, json);
    }

    /**
     * Reads each shared field in its own try, so one bad or missing key only defaults that field
     * and the others still load. The constructor therefore finishes even when every key is
     * missing. Subclass-specific fields are not touched here.
     */
    public Activity(Type type, JsonObject json) {
        this.type = type;

        try {
            this.id = json.get("_id").getAsString();
        } catch (Exception ignore) {
            this.id = null;
        }

        try {
            // The text must include a zone or offset for ZonedDateTime.parse, for example an ISO
            // timestamp ending in Z. The result is then moved to the device zone; the instant is
            // unchanged and only the displayed local time differs.
            this.createdAt = ZonedDateTime.parse((json.get("createdAt").getAsString())).withZoneSameInstant(ZoneId.systemDefault());
        } catch (Exception ignore) {
            this.createdAt = ZonedDateTime.now();
        }

        try {
            // getAsJsonObject throws when actor is a string or array, and the catch turns that
            // into a null actor.
            this.actor = User.fromJson(json.get("actor").getAsJsonObject());
        } catch (Exception ignore) {
            this.actor = null;
        }

        try {
            this.title = json.get("title").getAsString();
        } catch (Exception ignore) {
            this.title = "";
        }

        try {
            this.body = json.get("body").getAsString();
        } catch (Exception ignore) {
            this.body = "";
        }

        try {
            // Gson's getAsBoolean on a JSON boolean gives its value. A missing key throws and
            // lands on the true default.
            this.seen = json.get("seen").getAsBoolean();
        } catch (Exception ignore) {
            this.seen = true;
        }
    }

    /**
     * Compares only id, ignoring type and subclass. A plain Activity and an
     * AppointmentCancelledActivity with the same id are equal. When this.id is null the result is
     * false for every argument, the instance itself included. The method is final, so subclasses
     * cannot change this rule.
     */
    @Override
    public final boolean equals(Object object) {
        if (object instanceof Activity) {
            return this.id != null && this.id.equals(((Activity)object).id);
        }

        return false;
    }

    /**
     * Matches equals by hashing only id. Entries without an id all share hash 0.
     */
    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }

    /**
     * The appointment id is set by fromJson after construction, so building this class directly
     * leaves appointment null.
     */
    public static class AppointmentCancelledActivity extends Activity {

        public String appointment;

        public AppointmentCancelledActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class AppointmentCompletedActivity extends Activity {

        public String appointment;

        public AppointmentCompletedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class AppointmentDeclinedActivity extends Activity {

        public String appointment;

        public AppointmentDeclinedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class AppointmentConfirmedActivity extends Activity {

        public String appointment;

        public AppointmentConfirmedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class AppointmentNoShowActivity extends Activity {

        public String appointment;

        public AppointmentNoShowActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class AppointmentRequestedActivity extends Activity {

        public String appointment;

        public AppointmentRequestedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class AppointmentCommentActivity extends Activity {

        public String appointment;

        public AppointmentCommentActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class AppointmentTransactionFailedActivity extends Activity {

        public String appointment;

        public AppointmentTransactionFailedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class AppointmentTransactionRefundedActivity extends Activity {

        public String appointment;

        public AppointmentTransactionRefundedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * Carries a list of appointment ids taken from the "appointments" array, filled in by its own
     * constructor.
     */
    public static class AppointmentsCancelledActivity extends Activity {

        public List appointments;

        public AppointmentsCancelledActivity(JsonObject json) {
            // Passes a fixed type rather than taking one, because fromJson calls this constructor
            // with json alone.
            super(Type.APPOINTMENTS_CANCELLED, json);

            try {
                // The whole conversion is one unit. If the key is missing, is not an array, or any
                // element cannot be read as a string, the catch replaces everything with an empty
                // list, so one bad element drops all ids.
                this.appointments = (List) JsonArrayExtensionsKt.toStream(json.get("appointments").getAsJsonArray())
                        .map(JsonElement::getAsString)
                        .collect(Collectors.toList());
            } catch (Exception ignore) {
                this.appointments = new ArrayList<>();
            }
        }
    }

    public static class AppointmentsConfirmedActivity extends Activity {

        public List appointments;

        public AppointmentsConfirmedActivity(JsonObject json) {
            super(Type.APPOINTMENTS_CONFIRMED, json);

            try {
                // Same rules as the cancelled variant. For ["a", "b"] the list is ["a", "b"], and
                // for ["a", {}] it is empty, because getAsString throws on the object.
                this.appointments = (List) JsonArrayExtensionsKt.toStream(json.get("appointments").getAsJsonArray())
                        .map(JsonElement::getAsString)
                        .collect(Collectors.toList());
            } catch (Exception ignore) {
                this.appointments = new ArrayList<>();
            }
        }
    }

    public static class AppointmentsDeclinedActivity extends Activity {

        public List appointments;

        public AppointmentsDeclinedActivity(JsonObject json) {
            super(Type.APPOINTMENTS_DECLINED, json);

            try {
                // Any failure here likewise yields an empty, non-null list rather than a partial
                // one.
                this.appointments = (List) JsonArrayExtensionsKt.toStream(json.get("appointments").getAsJsonArray())
                        .map(JsonElement::getAsString)
                        .collect(Collectors.toList());
            } catch (Exception ignore) {
                this.appointments = new ArrayList<>();
            }
        }
    }

    /**
     * Adds no fields. Its only use is letting callers tell this kind apart by class as well as by
     * type.
     */
    public static class BarberRemovedFromShopActivity extends Activity {

        public BarberRemovedFromShopActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * Holds only the shared fields. The review key is read in fromJson but not stored here.
     */
    public static class UserReviewActivity extends Activity {

        public UserReviewActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * Its url is filled by fromJson and falls back to "" there, but stays null when this class is
     * built directly.
     */
    public static class URLActivity extends Activity {

        public String url;

        public URLActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * Like the other subscription classes below, it adds nothing beyond the shared fields.
     */
    public static class SubscriptionUpgradedActivity extends Activity {

        public SubscriptionUpgradedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class SubscriptionTrialWillEndActivity extends Activity {

        public SubscriptionTrialWillEndActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class SubscriptionPaymentSucceededActivity extends Activity {

        public SubscriptionPaymentSucceededActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class SubscriptionPaymentMethodWillExpireActivity extends Activity {

        public SubscriptionPaymentMethodWillExpireActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class SubscriptionPaymentFailedActivity extends Activity {

        public SubscriptionPaymentFailedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class SubscriptionDowngradedActivity extends Activity {

        public SubscriptionDowngradedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class SubscriptionCancelledActivity extends Activity {

        public SubscriptionCancelledActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * redeemUrl is set by fromJson after the base constructor runs, and is null if absent.
     */
    public static class GiftCardRewardedActivity extends Activity {

        public String redeemUrl;

        public GiftCardRewardedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * Like the other fee class, it holds the appointment id that fromJson reads after
     * construction.
     */
    public static class ChargedAppointmentCancellationFeeActivity extends Activity {

        public String appointment;

        public ChargedAppointmentCancellationFeeActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class ChargedAppointmentNoShowFeeActivity extends Activity {

        public String appointment;

        public ChargedAppointmentNoShowFeeActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * recurringId is filled only through fromJson, and it is null when absent or unreadable.
     */
    public static class RecurringAppointmentsRequestedActivity extends Activity {

        public String recurringId;

        public RecurringAppointmentsRequestedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * voucher holds the string from the "voucher" key, as set by fromJson.
     */
    public static class VoucherRewardedActivity extends Activity {

        public String voucher;

        public VoucherRewardedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * Built directly in fromJson with no extra reads, so only the shared fields are populated.
     */
    public static class BarberJoinedShopActivity extends Activity {

        public BarberJoinedShopActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class BankAccountVerificationFailedActivity extends Activity {

        public BankAccountVerificationFailedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class BankAccountVerifiedActivity extends Activity {

        public BankAccountVerifiedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class BarberEnabledMobilePayActivity extends Activity {

        public BarberEnabledMobilePayActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class BarberEnabledPaymentProcessingActivity extends Activity {

        public BarberEnabledPaymentProcessingActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class ClientBlastActivity extends Activity {

        public ClientBlastActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * DisbursementActivity and DisbursementFailedActivity both add no fields. Their type comes
     * from the constant passed in by fromJson.
     */
    public static class DisbursementActivity extends Activity {

        public DisbursementActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class DisbursementFailedActivity extends Activity {

        public DisbursementFailedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * Carries only the shared fields, like DepositSentActivity below.
     */
    public static class DepositFailedActivity extends Activity {

        public DepositFailedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class DepositSentActivity extends Activity {

        public DepositSentActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * The four merchant-account classes add no fields and differ only by class and the type passed
     * in.
     */
    public static class MerchantAccountActiveActivity extends Activity {

        public MerchantAccountActiveActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class MerchantAccountMissingInformationActivity extends Activity {

        public MerchantAccountMissingInformationActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class MerchantAccountSuspendedActivity extends Activity {

        public MerchantAccountSuspendedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class MerchantAccountVerificationFailedActivity extends Activity {

        public MerchantAccountVerificationFailedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * The mobile-pay classes from here to the end carry only the shared fields set by the base
     * constructor.
     */
    public static class MobilePayApprovedActivity extends Activity {

        public MobilePayApprovedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class MobilePayDeclinedActivity extends Activity {

        public MobilePayDeclinedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class MobilePaySuspendedActivity extends Activity {

        public MobilePaySuspendedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    public static class MobilePayVerificationFailedActivity extends Activity {

        public MobilePayVerificationFailedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }

    /**
     * fromJson returns this class for a "mobile-pay-verified" type string, matched without regard
     * to case.
     */
    public static class MobilePayVerifiedActivity extends Activity {

        public MobilePayVerifiedActivity(Type type, JsonObject json) {
            super(type, json);
        }
    }
}
