/*
 * Declares the event types of the eventbus package as nested static classes. Every one of them
 * implements the marker interface EventBusEvent, either directly or through a private abstract
 * base. An event carries either no state or a few public final fields set once in its constructor,
 * with no checks and no copying, so lists and models are shared by reference with whoever built
 * the event. UserEvent gives three user events a shared user field, and ActivityLifecycleEvent
 * gives four lifecycle events a shared activity field.
 */
package com.telviren.mobile.android.telviren.eventbus;

import android.app.Activity;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.api.models.Shop;
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.sharing.ShareMedium;

import java.util.List;

/**
 * Has no members of its own and only groups the types. Because each nested type is static, it is
 * created without any Event instance.
 */
public class Event {

    public interface EventBusEvent {
        // Marker interface for event identification
    }

    /**
     * No payload: the class alone is the message, so any two instances say the same thing.
     */
    public static final class NetworkErrorEvent implements EventBusEvent {
    }

    public static final class ActivitySeenEvent implements EventBusEvent {
    }

    public static final class URLNotificationEvent implements EventBusEvent {

        /**
         * Kept exactly as passed. Nothing here parses the value or rejects null or malformed
         * values, so subscribers must cope with them.
         */
        public final String url;

        public URLNotificationEvent(final String url) {
            this.url = url;
        }

    }

    /**
     * ClientBlast, user review and mobile pay notification events carry no data, and neither do
     * their UserReviewEvent and MobilePayUpdatedEvent counterparts below.
     */
    public static final class ClientBlastNotificationEvent implements EventBusEvent {
    }

    public static final class UserReviewNotificationEvent implements EventBusEvent {
    }

    public static final class MobilePayNotificationEvent implements EventBusEvent {
    }

    public static final class AppointmentCommentNotificationEvent implements EventBusEvent {

        public final String appointmentId;

        /**
         * Stored unchecked, so null and empty ids pass through.
         */
        public AppointmentCommentNotificationEvent(final String appointmentId) {
            this.appointmentId = appointmentId;
        }

    }

    /**
     * One appointmentId string per event; several events below reuse this exact shape under
     * different class names.
     */
    public static final class AppointmentNotificationEvent implements EventBusEvent {

        public final String appointmentId;

        public AppointmentNotificationEvent(final String appointmentId) {
            this.appointmentId = appointmentId;
        }

    }

    public static final class UserReviewEvent implements EventBusEvent {
    }

    public static final class MobilePayUpdatedEvent implements EventBusEvent {
    }

    /**
     * A separate class from AppointmentCommentNotificationEvent, though both hold one id. Neither
     * extends the other, so code that handles one by type does not see the other.
     */
    public static final class AppointmentCommentEvent implements EventBusEvent {

        public final String appointmentId;

        public AppointmentCommentEvent(final String appointmentId) {
            this.appointmentId = appointmentId;
        }

    }

    public static final class AppointmentStatusUpdatedEvent implements EventBusEvent {

        public final String appointmentId;

        public AppointmentStatusUpdatedEvent(final String appointmentId) {
            this.appointmentId = appointmentId;
        }

    }

    public static final class ReceivedNotificationEvent implements EventBusEvent {
    }

    public static final class BarberDeepLinkEvent implements EventBusEvent {

        /**
         * Carries the Barber model itself rather than an id string like the appointment events
         * above.
         */
        public final Barber barber;

        public BarberDeepLinkEvent(final Barber barber) {
            this.barber = barber;
        }

    }

    /**
     * Gets its user field from UserEvent; the constructor only forwards to super.
     */
    public static final class AuthenticatedUserUpdatedEvent extends UserEvent {

        public AuthenticatedUserUpdatedEvent(final User user) {
            super(user);
        }

    }

    public static final class UserLoggedOutEvent extends UserEvent {

        public UserLoggedOutEvent(final User user) {
            super(user);
        }

    }

    public static final class UserLoggedInEvent extends UserEvent {

        public UserLoggedInEvent(final User user) {
            super(user);
        }

    }

    /**
     * Private, so code outside Event cannot name it and must use the three public subclasses. It
     * exists to give them one final user field.
     */
    private abstract static class UserEvent implements EventBusEvent {

        public final User user;

        public UserEvent(final User user) {
            this.user = user;
        }

    }

    /**
     * Unlike the other three lifecycle events, this class is not final, so it can be subclassed.
     */
    public static class ActivityDestroyedEvent extends ActivityLifecycleEvent {

        public ActivityDestroyedEvent(final Activity activity) {
            super(activity);
        }

    }

    public static final class ActivityResumedEvent extends ActivityLifecycleEvent {

        public ActivityResumedEvent(final Activity activity) {
            super(activity);
        }

    }

    public static final class ActivityStartedEvent extends ActivityLifecycleEvent {

        public ActivityStartedEvent(final Activity activity) {
            super(activity);
        }

    }

    public static final class ActivityCreatedEvent extends ActivityLifecycleEvent {

        public ActivityCreatedEvent(final Activity activity) {
            super(activity);
        }

    }

    /**
     * Private base that gives the four lifecycle events one final activity field. Because it is
     * private, it cannot serve outside Event as a single type covering all of them.
     */
    private abstract static class ActivityLifecycleEvent implements EventBusEvent {

        public final Activity activity;

        public ActivityLifecycleEvent(final Activity activity) {
            this.activity = activity;
        }

    }

    /**
     * Posted by ApiClientRetryCallback on an HTTP 402 answer.
     */
    public static final class PaymentRequiredErrorEvent implements EventBusEvent {
    }

    public static final class UserAuthenticatedEvent implements EventBusEvent {
    }

    public static final class SwitchedUser implements EventBusEvent {
    }

    /**
     * Holds the whole Appointment, while every other appointment event here carries only ids.
     */
    public static final class AppointmentBookedEvent implements EventBusEvent {

        public final Appointment appointment;

        public AppointmentBookedEvent(final Appointment appointment) {
            this.appointment = appointment;
        }

    }

    public static final class AppointmentTransactionUpdatedEvent implements EventBusEvent {

        public final String appointmentId;

        public AppointmentTransactionUpdatedEvent(final String appointmentId) {
            this.appointmentId = appointmentId;
        }

    }

    /**
     * Plural form of AppointmentNotificationEvent. The list is kept by reference, so an empty or
     * null list reaches subscribers as is.
     */
    public static final class AppointmentsNotificationEvent implements EventBusEvent {

        public final List<String> appointmentIds;

        public AppointmentsNotificationEvent(final List<String> appointmentIds) {
            this.appointmentIds = appointmentIds;
        }

    }

    /**
     * Plural form of AppointmentStatusUpdatedEvent, with the same by-reference list.
     */
    public static final class AppointmentsStatusUpdatedEvent implements EventBusEvent {

        public final List<String> appointmentIds;

        public AppointmentsStatusUpdatedEvent(final List<String> appointmentIds) {
            this.appointmentIds = appointmentIds;
        }

    }

    /**
     * Carries no id, unlike RecurringAppointmentsRequestedNotificationEvent below, which holds a
     * single recurringRequestId string.
     */
    public static final class RecurringAppointmentsRequestedEvent implements EventBusEvent {
    }

    public static final class RecurringAppointmentsRequestedNotificationEvent implements EventBusEvent {

        /**
         * Identifies the recurring request as a string; it is not checked for null or empty.
         */
        public final String recurringRequestId;

        public RecurringAppointmentsRequestedNotificationEvent(final String recurringRequestId) {
            this.recurringRequestId = recurringRequestId;
        }

    }

    /**
     * This run of bank, deposit, merchant account, subscription and shop membership events carries
     * no data, so subscribers learn only which kind of thing happened.
     */
    public static final class BankAccountNotificationEvent implements EventBusEvent {
    }

    public static final class DepositNotificationEvent implements EventBusEvent {
    }

    public static final class MerchantAccountNotificationEvent implements EventBusEvent {
    }

    public static final class MerchantAccountStatusUpdatedEvent implements EventBusEvent {
    }

    public static final class SubscriptionNotificationEvent implements EventBusEvent {
    }

    public static final class SubscriptionUpdatedEvent implements EventBusEvent {
    }

    public static final class BarberJoinedShopEvent implements EventBusEvent {
    }

    public static final class BarberRemovedFromShopNotificationEvent implements EventBusEvent {
    }

    /**
     * Holds the Image model; a null image is stored without complaint.
     */
    public static final class ImageUploadedEvent implements EventBusEvent {

        public final Image image;

        public ImageUploadedEvent(final Image image) {
            this.image = image;
        }

    }

    /**
     * The app the user picked in the share chooser.
     */
    public static final class ShareEvent implements EventBusEvent {

        public final ShareMedium medium;

        public ShareEvent(final ShareMedium medium) {
            this.medium = medium;
        }

    }

    /**
     * ShopAddedEvent, ShopInviteCodeRedeemedEvent and ShopSwitchedEvent each carry a whole Shop,
     * while the two shop info updates below carry nothing.
     */
    public static final class ShopAddedEvent implements EventBusEvent {

        public final Shop shop;

        public ShopAddedEvent(final Shop shop) {
            this.shop = shop;
        }

    }

    /**
     * Carries the removed relation object rather than separate shop and barber values.
     */
    public static final class ShopBarberRelationRemovedEvent implements EventBusEvent {

        public final ShopBarberRelation shopBarberRelation;

        public ShopBarberRelationRemovedEvent(final ShopBarberRelation shopBarberRelation) {
            this.shopBarberRelation = shopBarberRelation;
        }

    }

    public static final class ShopInfoUpdatedEvent implements EventBusEvent {
    }

    public static final class ShopLocationInfoUpdatedEvent implements EventBusEvent {
    }

    public static final class ShopInviteCodeRedeemedEvent implements EventBusEvent {

        public final Shop shop;

        public ShopInviteCodeRedeemedEvent(final Shop shop) {
            this.shop = shop;
        }

    }

    public static final class ShopSwitchedEvent implements EventBusEvent {

        public final Shop shop;

        public ShopSwitchedEvent(final Shop shop) {
            this.shop = shop;
        }

    }

    /**
     * Carries Voucher models, whereas VoucherRewardedNotificationEvent below carries only voucher
     * id strings.
     */
    public static final class VoucherRewardedEvent implements EventBusEvent {

        public final List<Voucher> vouchers;

        public VoucherRewardedEvent(final List<Voucher> vouchers) {
            this.vouchers = vouchers;
        }

    }

    public static final class VoucherRewardedNotificationEvent implements EventBusEvent {

        public final List<String> voucherIds;

        public VoucherRewardedNotificationEvent(final List<String> voucherIds) {
            this.voucherIds = voucherIds;
        }

    }

    /**
     * Named as the push it comes from, like the subscriber in BarberActivity.
     */
    public static final class RetryFailedAppointmentTransactionNotification implements EventBusEvent {

        public final String appointmentId;

        public RetryFailedAppointmentTransactionNotification(final String appointmentId) {
            this.appointmentId = appointmentId;
        }

    }

    /**
     * The added and removed relation events share a payload type but no common base, so each must
     * be handled separately.
     */
    public static final class BarberClientRelationAddedEvent implements EventBusEvent {

        public final BarberClientRelation barberClientRelation;

        public BarberClientRelationAddedEvent(final BarberClientRelation barberClientRelation) {
            this.barberClientRelation = barberClientRelation;
        }

    }

    public static final class BarberClientRelationRemovedEvent implements EventBusEvent {

        public final BarberClientRelation barberClientRelation;

        public BarberClientRelationRemovedEvent(final BarberClientRelation barberClientRelation) {
            this.barberClientRelation = barberClientRelation;
        }

    }

}
