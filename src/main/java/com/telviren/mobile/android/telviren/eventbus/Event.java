package com.telviren.mobile.android.telviren.eventbus;

import android.app.Activity;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.User;

/**
 * Groups every event type in one class. Each nested type implements EventBusEvent, and payloads
 * are final fields set once in the constructor.
 */
public class Event {

    public interface EventBusEvent {
        // Marker interface for event identification
    }

    /**
     * Types without fields carry no payload; the class itself is the whole signal.
     */
    public static final class NetworkErrorEvent implements EventBusEvent {
    }

    public static final class ActivitySeenEvent implements EventBusEvent {
    }

    public static final class URLNotificationEvent implements EventBusEvent {

        public final String url;

        /**
         * The url is stored as given, with no null or format check.
         */
        public URLNotificationEvent(final String url) {
            this.url = url;
        }

    }

    public static final class ClientBlastNotificationEvent implements EventBusEvent {
    }

    public static final class UserReviewNotificationEvent implements EventBusEvent {
    }

    public static final class MobilePayNotificationEvent implements EventBusEvent {
    }

    public static final class AppointmentCommentNotificationEvent implements EventBusEvent {

        public final String comment;

        /**
         * Stored unchecked, so null and empty comments pass through.
         */
        public AppointmentCommentNotificationEvent(final String comment) {
            this.comment = comment;
        }

    }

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

    public static final class AppointmentCommentEvent implements EventBusEvent {

        public final String comment;

        public AppointmentCommentEvent(final String comment) {
            this.comment = comment;
        }

    }

    public static final class AppointmentStatusUpdatedEvent implements EventBusEvent {

        public final String status;

        public AppointmentStatusUpdatedEvent(final String status) {
            this.status = status;
        }

    }

    public static final class ReceivedNotificationEvent implements EventBusEvent {
    }

    /**
     * Holds the Barber reference itself, so later changes to that object are visible through the
     * event.
     */
    public static final class BarberDeepLinkEvent implements EventBusEvent {

        public final Barber barber;

        public BarberDeepLinkEvent(final Barber barber) {
            this.barber = barber;
        }

    }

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
     * Private, so only types nested in Event can extend it. Subclasses pass the user straight
     * through, null included.
     */
    private abstract static class UserEvent implements EventBusEvent {

        public final User user;

        public UserEvent(final User user) {
            this.user = user;
        }

    }

    /**
     * Unlike its siblings this type is not final, so it may be subclassed.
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
     * Each lifecycle event keeps a strong reference to its Activity, which stays reachable as long
     * as the event object is.
     */
    private abstract static class ActivityLifecycleEvent implements EventBusEvent {

        public final Activity activity;

        public ActivityLifecycleEvent(final Activity activity) {
            this.activity = activity;
        }

    }

}
