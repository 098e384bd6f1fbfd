/*
 * Turns each incoming push message into a displayed notification and, for some message types, a
 * domain event on the shared EventBus. The "message" and "type" entries of the data map drive
 * everything. If there is no map or no message, nothing happens. A missing type gives an
 * informational FirebaseMessageNotification, and each known type picks its own Notification class.
 * Every notification that is shown is followed by a ReceivedNotificationEvent, so listeners hear
 * of it after the notification has been displayed.
 */
package com.telviren.mobile.android.telviren.firebase.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.AppointmentCommentNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.AppointmentNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.ClientBlastNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.FirebaseMessageNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.MobilePayNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.URLNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.UserReviewNotification;
import com.telviren.mobile.android.telviren.notifications.Channel;
import com.telviren.mobile.android.telviren.notifications.Notification;

import javax.inject.Inject;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    protected AppointmentService appointmentService;

    @Inject
    protected EventBus eventBus;

    @Override
    public void onCreate() {
        super.onCreate();

        // Here injection runs after super.onCreate. eventBus must be set before onMessageReceived,
        // which posts to it on every path that shows a notification.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Guards only against a null map. An empty map passes this check and is then stopped by
        // the message check, because get returns null.
        if (remoteMessage.getData() == null) {
            return;
        }

        String message = remoteMessage.getData().get("message");
        String type = remoteMessage.getData().get("type");

        // A message without a "message" entry is dropped silently, with no notification and no
        // ReceivedNotificationEvent, even when a type is present.
        if (message == null) {
            return;
        }

        Notification notification;

        //Parse notification data from remote message and type.
        if (type == null) {
            // Only this path passes a channel explicitly. The default branch below uses the
            // one-argument constructor instead.
            notification = new FirebaseMessageNotification(remoteMessage.getData(), Channel.INFORMATIONAL);
        } else {
            // A String switch compares with equals, so type names must match exactly, including
            // case. For example, "appointmentremindernotification" falls through to default.
            switch (type) {
                case "AppointmentCommentNotification": {
                    notification = new AppointmentCommentNotification(remoteMessage.getData());
                    // The event carries the comment the notification parsed out of the data map.
                    // It is posted before the notification is shown.
                    eventBus.post(new Event.AppointmentCommentEvent(((AppointmentCommentNotification) notification).comment));
                    break;
                }

                case "AppointmentCancelledNotification":
                case "AppointmentCompletedNotification":
                case "AppointmentConfirmedNotification":
                case "AppointmentDeclinedNotification":
                case "AppointmentNoShowNotification":
                // Six status changes share one branch. Each builds an AppointmentNotification and
                // posts its parsed appointment in an AppointmentStatusUpdatedEvent.
                case "AppointmentRequestedNotification": {
                    notification = new AppointmentNotification(remoteMessage.getData());
                    eventBus.post(new Event.AppointmentStatusUpdatedEvent(((AppointmentNotification) notification).appointment));
                    break;
                }

                // Reminders use the same notification class as status changes but post no status
                // event.
                case "AppointmentReminderNotification": {
                    notification = new AppointmentNotification(remoteMessage.getData());
                    break;
                }

                case "ChargedAppointmentCancellationFeeNotification":
                // Fee charges likewise only show an AppointmentNotification and post no domain
                // event.
                case "ChargedAppointmentNoShowFeeNotification": {
                    notification = new AppointmentNotification(remoteMessage.getData());
                    break;
                }

                case "MobilePaySuspendedNotification":
                case "MobilePayVerificationFailedNotification":
                // All three payment-state types post a MobilePayUpdatedEvent, which carries
                // nothing from the message itself.
                case "MobilePayVerifiedNotification": {
                    notification = new MobilePayNotification(remoteMessage.getData());
                    eventBus.post(new Event.MobilePayUpdatedEvent());
                    break;
                }

                case "UserReviewNotification": {
                    notification = new UserReviewNotification(remoteMessage.getData());
                    eventBus.post(new Event.UserReviewEvent());
                    break;
                }

                case "URLNotification": {
                    notification = new URLNotification(remoteMessage.getData());
                    break;
                }

                case "ClientBlastNotification": {
                    notification = new ClientBlastNotification(remoteMessage.getData());
                    break;
                }

                // Any other non-null type falls back to a generic FirebaseMessageNotification,
                // built from the whole data map.
                default: {
                    notification = new FirebaseMessageNotification(remoteMessage.getData());
                    break;
                }
            }
        }

        //Display notification.
        notification.show(this);

        //Announce that a notification was received.
        eventBus.post(new Event.ReceivedNotificationEvent());
    }
}
