/*
 * Turns incoming push data messages into system notifications and bus events, and forwards
 * refreshed push tokens to the user service. onCreate pulls the authentication manager, user
 * service and event bus from the app component, and both callbacks rely on those fields being set.
 * For each message, the type key picks a notification class and, for most types, an event naming
 * what changed. The notification is then shown with a tap intent into AppActivity, grouped under a
 * per-tag summary when tagged, and a final received-notification event is posted.
 */
package com.telviren.mobile.android.telviren.firebase.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat$Builder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppActivity;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event$AppointmentCommentEvent;
import com.telviren.mobile.android.telviren.eventbus.Event$AppointmentStatusUpdatedEvent;
import com.telviren.mobile.android.telviren.eventbus.Event$AppointmentTransactionUpdatedEvent;
import com.telviren.mobile.android.telviren.eventbus.Event$AppointmentsStatusUpdatedEvent;
import com.telviren.mobile.android.telviren.eventbus.Event$MobilePayUpdatedEvent;
import com.telviren.mobile.android.telviren.eventbus.Event$ReceivedNotificationEvent;
import com.telviren.mobile.android.telviren.eventbus.Event$RecurringAppointmentsRequestedEvent;
import com.telviren.mobile.android.telviren.eventbus.Event$SubscriptionUpdatedEvent;
import com.telviren.mobile.android.telviren.eventbus.Event$UserReviewEvent;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.AppointmentCommentNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.AppointmentNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.AppointmentsNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.ClientBlastNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.FirebaseMessageNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.MobilePayNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.RecurringAppointmentsRequestedNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.RetryFailedAppointmentTransactionNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.SubscriptionNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.URLNotification;
import com.telviren.mobile.android.telviren.firebase.messaging.notifications.UserReviewNotification;
import com.telviren.mobile.android.telviren.notifications.Channel;

import java.util.Date;
import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    /**
     * Filled in onCreate; onNewToken uses it to check the login state and to supply the current
     * user.
     */
    public AuthenticationManager authenticationManager;
    public UserService userService;
    /**
     * Filled in onCreate; every message that gets past the early returns posts at least the final
     * ReceivedNotificationEvent on its bus.
     */
    public EventBus eventBus;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Without a data map there is nothing to read, so the message is dropped with no
        // notification and no event.
        if (message.getData() == null) {
            return;
        }

        final Map<String, String> data = message.getData();

        String body = data.get("message");
        String type = data.get("type");

        // A message with no message text is ignored entirely, even with a known type, so no event
        // is posted for it either.
        if (body == null) {
            return;
        }

        FirebaseMessageNotification notification = null;

        // An untyped message gets a generic notification on the informational channel, while an
        // unrecognised type falls to the default branch and uses the important channel.
        if (type == null) {
            notification = new FirebaseMessageNotification(data, Channel.INFORMATIONAL);
        } else {
            // Each case builds the notification class that parses the fields its type carries,
            // then posts a bus event. Reminder, retry-transaction, client-blast and URL types show
            // a notification without a type-specific event.
            switch (type) {
                case "AppointmentRequestedNotification":
                case "AppointmentConfirmedNotification":
                case "AppointmentDeclinedNotification":
                case "AppointmentCancelledNotification":
                case "AppointmentCompletedNotification":
                case "AppointmentNoShowNotification":
                    notification = new AppointmentNotification(data);
                    eventBus.bus.post(new Event$AppointmentStatusUpdatedEvent(((AppointmentNotification) notification).appointmentId));
                    break;

                case "AppointmentsConfirmedNotification":
                case "AppointmentsDeclinedNotification":
                case "AppointmentsCancelledNotification":
                    notification = new AppointmentsNotification(data);
                    // Batch types cover several appointments, so the plural event receives the
                    // whole id collection.
                    eventBus.bus.post(new Event$AppointmentsStatusUpdatedEvent(((AppointmentsNotification) notification).appointmentIds));
                    break;

                case "AppointmentTransactionFailedNotification":
                case "AppointmentTransactionRefundedNotification":
                case "ChargedAppointmentCancellationFeeNotification":
                case "ChargedAppointmentNoShowFeeNotification":
                    notification = new AppointmentNotification(data);
                    // These payment outcomes reuse AppointmentNotification but post a transaction
                    // event rather than a status event for the same appointment id.
                    eventBus.bus.post(new Event$AppointmentTransactionUpdatedEvent(((AppointmentNotification) notification).appointmentId));
                    break;

                case "RetryFailedAppointmentTransactionNotification":
                    notification = new RetryFailedAppointmentTransactionNotification(data);
                    break;

                case "AppointmentReminderNotification":
                    notification = new AppointmentNotification(data);
                    break;

                case "AppointmentCommentNotification":
                    notification = new AppointmentCommentNotification(data);
                    eventBus.bus.post(new Event$AppointmentCommentEvent(((AppointmentCommentNotification) notification).commentId));
                    break;

                case "SubscriptionUpgradedNotification":
                case "SubscriptionDowngradedNotification":
                case "SubscriptionCancelledNotification":
                case "SubscriptionPaymentSucceededNotification":
                case "SubscriptionPaymentFailedNotification":
                case "SubscriptionPaymentMethodWillExpireNotification":
                case "SubscriptionTrialWillEndNotification":
                    notification = new SubscriptionNotification(data);
                    eventBus.bus.post(new Event$SubscriptionUpdatedEvent());
                    break;

                case "BankAccountVerifiedNotification":
                case "BankAccountVerificationFailedNotification":
                case "MobilePayVerifiedNotification":
                case "MobilePaySuspendedNotification":
                case "MobilePayVerificationFailedNotification":
                case "DepositSentNotification":
                case "DepositFailedNotification":
                    notification = new MobilePayNotification(data);
                    eventBus.bus.post(new Event$MobilePayUpdatedEvent());
                    break;

                case "ClientBlastNotification":
                    notification = new ClientBlastNotification(data);
                    break;

                case "RecurringAppointmentsRequestedNotification":
                    notification = new RecurringAppointmentsRequestedNotification(data);
                    eventBus.bus.post(new Event$RecurringAppointmentsRequestedEvent(((RecurringAppointmentsRequestedNotification) notification).recurringRequestId));
                    break;
                case "UserReviewNotification":
                    notification = new UserReviewNotification(data);
                    eventBus.bus.post(new Event$UserReviewEvent());
                    break;
                case "URLNotification":
                    notification = new URLNotification(data);
                    break;

                default:
                    notification = new FirebaseMessageNotification(data, Channel.IMPORTANT);
                    break;
            }
        }

        // The notification manager is stored on the notification object here; both notify calls
        // below go through this field.
        notification.notificationManager = R$drawable.o0(((DaggerAppComponent) App.appComponent).notificationsModule);

        // The id comes from whole seconds since the epoch, reduced modulo Integer.MAX_VALUE to fit
        // an int: 5,000,000,000 s gives 5,000,000,000 - 2 x 2,147,483,647 = 705,032,706. Two
        // messages in the same second get the same id, so the later notify replaces the earlier
        // one.
        Long currentTimeMillis = (new Date().getTime() / 1000);
        final int id = (int) (currentTimeMillis % Integer.MAX_VALUE);

        Intent intent = new Intent(this, AppActivity.class);
        intent.setAction("ACTION_NOTIFICATION");
        intent.putExtra("EXTRA_NOTIFICATION", notification);
        // PendingIntents that differ only in extras count as the same, so the per-message request
        // code keeps each notification's own extra; FLAG_ONE_SHOT lets the intent be sent only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                id /* Request code */,
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );

        // The builder is tied to the channel chosen above, which on Android O and later decides
        // how the notification alerts.
        NotificationCompat$Builder builder = new NotificationCompat$Builder(this, notification.channel.id);
        builder.u.icon = R.drawable.ic_notification;
        // The light blinks in the primary color, 1000 ms on and 500 ms off.
        builder.setLights(ContextCompat.getColor(this, R.color.primary), 1000, 500);
        builder.p = ContextCompat.getColor(this, R.color.primary);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The pattern alternates waits and buzzes: wait 1000 ms, vibrate 500, wait 1000, vibrate
        // 500, wait 1000.
        builder.u.vibrate = new long[] {1000, 500, 1000, 500, 1000};
        builder.f = pendingIntent;
        // The value passed is the notification's title, or the app name when the title is null or
        // empty.
        builder.e(notification.title == null || notification.title.isEmpty() ? getString(R.string.app_name) : notification.title);
        builder.d(notification.body);
        builder.j(notification.body);
        builder.l = notification.tag;
        builder.s = 2;
        builder.c(true);

        final Notification androidNotification = builder.a();

        // Posts the per-message notification under the time-derived id computed above.
        notification.notificationManager.notify(id /* ID of notification */, androidNotification);

        // Summary notification for the notifications sharing this tag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && notification.tag != null) {
            final NotificationCompat$Builder groupBuilder = new NotificationCompat$Builder(this, notification.channel.id);
            groupBuilder.u.defaults = 0;
            groupBuilder.u.icon = R.drawable.ic_notification;
            groupBuilder.m = true;
            groupBuilder.l = notification.tag;
            groupBuilder.s = 2;
            groupBuilder.c(true);

            final Notification groupNotification = groupBuilder.a();

            // The summary is posted under tag.hashCode(), so repeated messages with one tag update
            // a single summary instead of adding new ones.
            notification.notificationManager.notify(notification.tag.hashCode(), groupNotification);
        }

        // Posted after display for every message that passed the early returns, whatever its type.
        eventBus.bus.post(new Event$ReceivedNotificationEvent());
    }

    @Override
    public void onNewToken(String token) {
        // When no one is logged in, the new token is not sent anywhere from here.
        if (authenticationManager.isLoggedIn()) {
            userService.updatePushToken(authenticationManager.user, token);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The services are pulled by hand from the application-wide component, which must already
        // be built, or the lookups below fail with a NullPointerException.
        final DaggerAppComponent appComponent = (DaggerAppComponent) App.appComponent;

        this.authenticationManager = appComponent.authenticationManagerProvider.get();
        this.userService = appComponent.userService();
        appComponent.appointmentService();
        this.eventBus = appComponent.eventBusProvider.get();
    }

}
