/*
 * Turns incoming Firebase pushes into system notifications and in-app events, and forwards new
 * device tokens to the push backends. Customer.io and Intercom pushes are handed to their own SDKs
 * first. Other pushes go through a `when` on the "type" field that builds a notification object
 * and, for many types, posts an `EventBus` event so listening screens can refresh. The object is
 * then injected, wrapped in a one-shot `PendingIntent` to `AppActivity` and posted, with a group
 * summary on API 24+. The fields are filled by `App.appComponent.inject(this)` in `onCreate`,
 * which has to run before either callback reads them.
 */
package com.telviren.mobile.android.telviren.notifications.fcm

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppActivity
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentCommentEvent
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentTransactionUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentsStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.BarberJoinedShopEvent
import com.telviren.mobile.android.telviren.eventbus.Event.BarberRemovedFromShopNotificationEvent
import com.telviren.mobile.android.telviren.eventbus.Event.MerchantAccountStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.ReceivedNotificationEvent
import com.telviren.mobile.android.telviren.eventbus.Event.RecurringAppointmentsRequestedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.SubscriptionUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.UserReviewEvent
import com.telviren.mobile.android.telviren.eventbus.Event.VoucherRewardedEvent
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.notifications.Channel
import com.telviren.mobile.android.telviren.notifications.notifications.AppointmentCommentNotification
import com.telviren.mobile.android.telviren.notifications.notifications.AppointmentNotification
import com.telviren.mobile.android.telviren.notifications.notifications.AppointmentsNotification
import com.telviren.mobile.android.telviren.notifications.notifications.BankAccountNotification
import com.telviren.mobile.android.telviren.notifications.notifications.BarberJoinedShopNotification
import com.telviren.mobile.android.telviren.notifications.notifications.BarberRemovedFromShopNotification
import com.telviren.mobile.android.telviren.notifications.notifications.ClientBlastNotification
import com.telviren.mobile.android.telviren.notifications.notifications.DepositNotification
import com.telviren.mobile.android.telviren.notifications.notifications.FCMNotification
import com.telviren.mobile.android.telviren.notifications.notifications.GiftCardRewardedNotification
import com.telviren.mobile.android.telviren.notifications.notifications.MerchantAccountNotification
import com.telviren.mobile.android.telviren.notifications.notifications.RecurringAppointmentsRequestedNotification
import com.telviren.mobile.android.telviren.notifications.notifications.RetryFailedAppointmentTransactionNotification
import com.telviren.mobile.android.telviren.notifications.notifications.SubscriptionNotification
import com.telviren.mobile.android.telviren.notifications.notifications.URLNotification
import com.telviren.mobile.android.telviren.notifications.notifications.UserReviewNotification
import com.telviren.mobile.android.telviren.notifications.notifications.VoucherRewardedNotification
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import io.customer.sdk.CustomerIO
import io.intercom.android.sdk.push.IntercomPushClient
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * The system creates this service, so the Dagger fields are set by the injection call in
 * `onCreate`, not by a constructor.
 */
class FCMService : FirebaseMessagingService() {

    /**
     * Reading this or any other lateinit field below before `onCreate` runs would throw
     * `UninitializedPropertyAccessException`.
     */
    @Inject internal lateinit var authenticationManager: AuthenticationManager

    @Inject internal lateinit var userService: UserService

    @Inject internal lateinit var customerIOMessagingCompanion: CustomerIOFirebaseMessagingService.Companion

    @Inject internal lateinit var intercomPushClient: IntercomPushClient

    @Inject internal lateinit var eventBus: EventBus

    companion object {
        /**
         * The counter is shared by every instance in the process and restarts with it. Seeding
         * from epoch seconds keeps new ids from repeating those used in an earlier run. For
         * example, a clock of 5,000,000 ms gives 5000, so the first notification id is 5001.
         */
        private val lastNotificationId = AtomicInteger(((Date().time / 1000) % Integer.MAX_VALUE).toInt())
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before the message and token callbacks, because both of them read the injected
        // fields.
        App.appComponent.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // `message.data` comes from Java, so a null map ends handling before any SDK or
        // notification work.
        val data = message.data ?: return

        // Customer.io handles its own pushes
        val customerIO = try { CustomerIO.instance() } catch (exception: Exception) { null }
        // `CustomerIO.instance()` throws when the SDK isn't initialized, and the catch turns that
        // into null so the check is skipped. A true result means Customer.io took the push, so
        // nothing else may also show it.
        if (customerIO != null && customerIOMessagingCompanion.onMessageReceived(this, message, true)) {
            return
        }

        // Intercom pushes go to its client with the application context, and are never built into
        // app notifications or events.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(application, data)
            return
        }

        // A push without a "message" key is dropped here, before any event is posted or
        // notification shown.
        val text = data["message"] ?: return
        val type = data["type"]
        // A missing "type" picks `FCMNotification` on the `INFORMATIONAL` channel. An unknown type
        // falls to the `else` branch, which uses `FCMNotification`'s other constructor.
        val notification = if (type == null) {
            FCMNotification(data, Channel.INFORMATIONAL)
        } else {
            // Each branch returns the notification object. Where it posts an event, the event goes
            // out before the notification is displayed, carrying ids that the notification object
            // parsed from the same data.
            when (type) {

                "AppointmentCancelledNotification", "AppointmentDeclinedNotification",
                "AppointmentRequestedNotification", "AppointmentCompletedNotification",
                "AppointmentNoShowNotification", "AppointmentConfirmedNotification" -> {
                    val appointmentNotification = AppointmentNotification(data)
                    // For example, "AppointmentConfirmedNotification" posts
                    // `AppointmentStatusUpdatedEvent` with the appointment id read by
                    // `AppointmentNotification`.
                    eventBus.post(AppointmentStatusUpdatedEvent(appointmentNotification.appointmentObjectId))
                    appointmentNotification
                }

                "BarberJoinedShopNotification" -> {
                    val barberJoinedShopNotification = BarberJoinedShopNotification(data)
                    eventBus.post(BarberJoinedShopEvent())
                    barberJoinedShopNotification
                }

                "BarberRemovedFromShopNotification" -> {
                    val barberRemovedNotification = BarberRemovedFromShopNotification(data)
                    eventBus.post(BarberRemovedFromShopNotificationEvent())
                    barberRemovedNotification
                }

                "MobilePayVerifiedNotification", "MobilePaySuspendedNotification",
                "MobilePayVerificationFailedNotification" -> {
                    val merchantAccountNotification = MerchantAccountNotification(data)
                    eventBus.post(MerchantAccountStatusUpdatedEvent())
                    merchantAccountNotification
                }

                "AppointmentTransactionRefundedNotification",
                "ChargedAppointmentCancellationFeeNotification",
                "AppointmentTransactionFailedNotification",
                "ChargedAppointmentNoShowFeeNotification" -> {
                    // These transaction types reuse `AppointmentNotification` for parsing, but
                    // post a transaction event rather than a status event.
                    val transactionNotification = AppointmentNotification(data)
                    eventBus.post(AppointmentTransactionUpdatedEvent(transactionNotification.appointmentObjectId))
                    transactionNotification
                }

                "SubscriptionPaymentSucceededNotification", "SubscriptionPaymentFailedNotification",
                "SubscriptionDowngradedNotification", "SubscriptionTrialWillEndNotification",
                "SubscriptionCancelledNotification", "SubscriptionUpgradedNotification",
                "SubscriptionPaymentMethodWillExpireNotification" -> {
                    val subscriptionNotification = SubscriptionNotification(data)
                    eventBus.post(SubscriptionUpdatedEvent())
                    subscriptionNotification
                }

                "AppointmentsDeclinedNotification", "AppointmentsConfirmedNotification",
                "AppointmentsCancelledNotification" -> {
                    val appointmentsNotification = AppointmentsNotification(data)
                    // The bulk appointment types carry a collection of ids (`appointmentIds`)
                    // instead of a single appointment id.
                    eventBus.post(AppointmentsStatusUpdatedEvent(appointmentsNotification.appointmentIds))
                    appointmentsNotification
                }

                "ClientBlastNotification" -> {
                    // This type and the types handled by the following blocks up to
                    // `DepositNotification` only display a notification. They post no refresh
                    // event, except the recurring, voucher, review and comment branches.
                    ClientBlastNotification(data)
                }

                "BankAccountVerifiedNotification", "BankAccountVerificationFailedNotification" -> {
                    BankAccountNotification(data)
                }

                "RecurringAppointmentsRequestedNotification" -> {
                    val recurringNotification = RecurringAppointmentsRequestedNotification(data)
                    eventBus.post(RecurringAppointmentsRequestedEvent())
                    recurringNotification
                }

                "AppointmentReminderNotification" -> {
                    AppointmentNotification(data)
                }

                "VoucherRewardedNotification" -> {
                    val voucherNotification = VoucherRewardedNotification(data)
                    eventBus.post(VoucherRewardedEvent(null))
                    voucherNotification
                }

                "UserReviewNotification" -> {
                    val userReviewNotification = UserReviewNotification(data)
                    eventBus.post(UserReviewEvent())
                    userReviewNotification
                }

                "RetryFailedAppointmentTransactionNotification" -> {
                    RetryFailedAppointmentTransactionNotification(data)
                }

                "GiftCardRewardedNotification" -> {
                    GiftCardRewardedNotification(data)
                }

                "URLNotification" -> {
                    URLNotification(data)
                }

                "DepositSentNotification", "DepositFailedNotification" -> {
                    DepositNotification(data)
                }

                "AppointmentCommentNotification" -> {
                    val commentNotification = AppointmentCommentNotification(data)
                    eventBus.post(AppointmentCommentEvent(commentNotification.commentObjectId))
                    commentNotification
                }

                else -> FCMNotification(data)
            }
        }

        // Every branch's result, whatever its class, passes through this one injection before it
        // is displayed.
        App.appComponent.inject(notification)


        // Setup the notification
        val id = lastNotificationId.incrementAndGet()

        // Setup the main intent for the notification
        val actionIntent = Intent(this, AppActivity::class.java)
        // `AppActivity` receives the notification object as an extra. `putExtra` therefore
        // requires it to be `Parcelable` or `Serializable`.
        actionIntent.action = "ACTION_NOTIFICATION"
        actionIntent.putExtra("EXTRA_NOTIFICATION", notification)

        // `FLAG_IMMUTABLE` exists from API 23. The request code is the unique id because
        // `PendingIntent`s whose intents differ only in extras are otherwise treated as the same
        // one. Two pushes with ids 5001 and 5002 therefore keep separate extras, and
        // `FLAG_ONE_SHOT` lets each be used only once.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getActivity(this, id, actionIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, id, actionIntent, PendingIntent.FLAG_ONE_SHOT)
        }

        // Setup the main notification
        val mainNotificationBuilder = NotificationCompat.Builder(this, notification.channel.key)
            .setSmallIcon(R.drawable.ic_notification)
            .setLights(ContextCompat.getColor(this, R.color.primary), 1000, 500)
            .setColor(ContextCompat.getColor(this, R.color.primary))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(longArrayOf(1000L, 500L, 1000L, 500L, 1000L))
            .setContentIntent(pendingIntent)
            .setContentTitle(if (notification.title.isNullOrEmpty()) getString(R.string.app_name) else notification.title)
            .setContentText(notification.text)
            .setTicker(notification.text)
            .setGroup(notification.subtext)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setAutoCancel(true)
        // Posted under this notification's own id. A null or empty title was already replaced by the app
        // name. GROUP_ALERT_CHILDREN lets this child make sound and vibrate, not the summary.
        notification.notificationManager.notify(id, mainNotificationBuilder.build())

        // Group summary notification on Android Nougat (API 24) and higher
        if (Build.VERSION.SDK_INT >= 24 && notification.subtext != null) {
            // `subtext` doubles as the group key. This summary is what lets the system bundle
            // children posted with the same `subtext`.
            val additionalTextNotificationBuilder = NotificationCompat.Builder(this, notification.channel.key)
                .setDefaults(0)
                .setSmallIcon(R.drawable.ic_notification)
                .setGroupSummary(true)
                .setGroup(notification.subtext)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                .setAutoCancel(true)
            // The id is derived from the group key, so a later push in the same group replaces
            // that group's summary instead of adding another.
            notification.notificationManager.notify(notification.subtext.hashCode(), additionalTextNotificationBuilder.build())
        }

        // Post event
        eventBus.post(ReceivedNotificationEvent())

    }

    /**
     * When no user is authenticated, the token is not sent to any of the three services here.
     */
    override fun onNewToken(deviceToken: String) {
        if (authenticationManager.isAuthenticated) {

            // Register the device token with Customer.io
            val customerIO = try { CustomerIO.instance() } catch (exception: Exception) { null }
            // The safe call skips Customer.io when its SDK instance couldn't be obtained, while
            // Intercom and the user service still get the token.
            customerIO?.registerDeviceToken(deviceToken)

            intercomPushClient.sendTokenToIntercom(application, deviceToken)

            // The token is registered against the currently authenticated user through the user
            // service.
            userService.registerPushToken(authenticationManager.authenticatedUser, deviceToken)
        }
    }

}
