/*
 * Drives a real FCMService by calling its callbacks directly with RemoteMessage data bundles, then
 * checks the results through Robolectric shadows: the notifications held by the shadow
 * NotificationManager, the events a Listener collects off the app's EventBus into posted, and the
 * home and dialogs reached by following a notification's content intent through StartHost. Tests
 * that tap a push first sign up and save a session, so the app opens as that session's user. The
 * app's work after a push, tap or token refresh lands on the main looper, so waitFor, shows and
 * FormsJobs.until poll it before asserting.
 */
package com.telviren.mobile.android.telviren.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppActivity
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.notifications.fcm.FCMService
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.views
import android.widget.TextView
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileFragment
import com.telviren.mobile.android.telviren.ui.forms.FormsJobs
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import java.time.Duration
import android.app.Instrumentation
import androidx.test.platform.app.InstrumentationRegistry
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import javax.inject.Inject

@RunWith(HostRunner::class)
class NotificationJobsTest {

    /**
     * Both fields are filled by App.appComponent.inject when the test instance is built, so they
     * are usable from the first statement of every test.
     */
    class Deps {
        @Inject lateinit var eventBus: EventBus
        @Inject lateinit var authenticationManager: AuthenticationManager
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val deps = Deps().also { App.appComponent.inject(it) }
    /**
     * Events received by Listener, in arrival order; JUnit builds a fresh test instance per test,
     * so each test starts with an empty list.
     */
    private val posted = mutableListOf<Any>()

    /**
     * Built through Robolectric's service controller up to onCreate, so push and token callbacks
     * can be invoked without Firebase delivering anything.
     */
    private val service: FCMService = Robolectric.buildService(FCMService::class.java).create().get()

    /**
     * Each pair becomes a string extra in a Bundle, and the RemoteMessage built from it exposes
     * those pairs as the message's data keys.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    /**
     * Every notification posted so far through the shadow NotificationManager; tapPush clears it
     * with cancelAll before each of its pushes.
     */
    private fun shown() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Up to 100 checks 50 ms apart, about 5 seconds, draining the main looper before each; it
     * returns silently on timeout, so callers must assert the condition again to get a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /**
     * Inner so it can append to this instance's posted list; it subscribes only to the three event
     * types the tests inspect.
     */
    inner class Listener {
        @Subscribe fun on(event: Event.BarberJoinedShopEvent) { posted += event }
        @Subscribe fun on(event: Event.AppointmentStatusUpdatedEvent) { posted += event }
        @Subscribe fun on(event: Event.ReceivedNotificationEvent) { posted += event }
    }

    /** A data push becomes a system notification that opens AppActivity with the notification. */
    @Test
    fun pushIsShownAsSystemNotificationThatOpensTheApp() {
        // Carries every field a shown notification uses; the account value, a1, is what later
        // comes back as the carried notification's id.
        push("type" to "AppointmentConfirmedNotification", "title" to "Booked", "message" to "See you at 3",
            "objectId" to "appt1", "user" to "u1", "account" to "a1", "receiver" to "u1")
        // Titles and texts are read from the standard extras keys android.title and android.text.
        val notification = shown().first { it.extras.getString("android.title") == "Booked" }
        assertEquals("See you at 3", notification.extras.getString("android.text"))
        // The shadow of the content PendingIntent exposes the Intent a tap would launch.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AppActivity::class.java.name, tap.component!!.className)
        assertEquals("ACTION_NOTIFICATION", tap.action)
        // The whole notification travels as a Serializable extra, and its id is the push's
        // account, not its objectId.
        val carried = tap.getSerializableExtra("EXTRA_NOTIFICATION") as Notification
        assertEquals("a1", carried.id)
    }

    /** Shop-membership pushes post their bus event, and every push tells the bus it arrived. */
    @Test
    fun barberJoinedShopPushPostsItsEvent() {
        val listener = Listener()
        // Registered before the push so the events posted during onMessageReceived reach posted.
        deps.eventBus.registerIfNotRegistered(listener)
        push("type" to "BarberJoinedShopNotification", "message" to "Alex joined your shop")
        assertTrue(posted.any { it is Event.BarberJoinedShopEvent })
        // ReceivedNotificationEvent must come last, after the type-specific BarberJoinedShopEvent.
        assertTrue(posted.last() is Event.ReceivedNotificationEvent)
        assertEquals("Alex joined your shop", shown().last().extras.getString("android.text"))
    }

    /** A push without a message shows nothing and posts nothing. */
    @Test
    fun pushWithoutMessageIsDropped() {
        val listener = Listener()
        deps.eventBus.registerIfNotRegistered(listener)
        // No message key: neither a notification nor any event may result.
        push("type" to "AppointmentConfirmedNotification", "objectId" to "appt1")
        assertTrue(shown().isEmpty())
        assertTrue(posted.isEmpty())
    }

    /** A refreshed token of a signed-in user is registered with the API. */
    @Test
    fun newTokenIsRegisteredForTheSignedInUser() {
        // The session is saved so loadAuthenticatedUser finds a signed-in user; onNewToken is only
        // called once that user has loaded.
        val session = StartHost.signUp("client")
        StartHost.saveSession(app, session)
        var loaded = false
        deps.authenticationManager.loadAuthenticatedUser(object : AppCallback<User> {
            override fun onSuccess(result: User) { loaded = true }
            override fun onError(error: AppError) {}
        })
        waitFor { loaded }
        service.onNewToken("token-42")
        // The registration is checked on the server side, through the user's stored $push data,
        // and is awaited because it completes asynchronously.
        waitFor { pushOf(session.userId).contains("token-42") }
        assertTrue(pushOf(session.userId).contains("\"service\":\"fcm\""))
    }

    /** The stand-in's users, by id (as JSON objects). */
    private fun users(): Map<*, *> = System.getProperties()["start.standIn"]!!.let { server ->
        server.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(server) as Map<*, *> }

    /**
     * Turns the user's JSON object into text and keeps everything after the "$push" key, or gives
     * an empty string when the user or that key is missing; for a user with
     * "$push":{"token":"token-42","service":"fcm"}, both containment checks above succeed.
     */
    private fun pushOf(userId: String): String = users()[userId]?.toString()?.substringAfter("\"\$push\"", "") ?: ""

    /**
     * The account _id of the session's user, the value pushes carry under account.
     */
    private fun accountOf(session: StartHost.Session) = StartHost.get(session, "me/account")["_id"].asString

    /** The user taps the push shown last: the app opens with it (AppActivity, then the home in front). */
    private fun tapLast() = StartHost.follow(app, shadowOf(shown().last { it.contentIntent != null }.contentIntent).savedIntent) as FragmentActivity

    /**
     * Simple class names of the DialogFragments attached to the home, so tests compare by name.
     */
    private fun dialogs(home: FragmentActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().map { it.javaClass.simpleName }

    /**
     * nanoTime makes each default email unique; passing one email to two sign-ups gives a client
     * and a barber on the same account.
     */
    private fun signedUp(type: String, email: String = "push-${System.nanoTime()}@telviren.example"): StartHost.Session {
        val session = StartHost.signUp(type, email)
        StartHost.saveSession(app, session)
        StartHost.playServicesPresent()
        return session
    }

    /** Tapping an appointment push opens the app on that appointment. */
    @Test
    fun appointmentPushOpensTheAppointment() {
        val session = signedUp("client")
        // account is the signed-in account's id here; the next test changes only this field.
        push("type" to "AppointmentConfirmedNotification", "title" to "Booked", "message" to "See you at 3", "objectId" to "appt1",
            "user" to session.userId, "account" to accountOf(session), "receiver" to session.userId)
        val home = tapLast()
        // The dialog appears asynchronously after the tap; the assertion message lists the dialogs
        // actually present.
        waitFor { "AppointmentDialogFragment" in dialogs(home) }
        assertTrue(dialogs(home).toString(), "AppointmentDialogFragment" in dialogs(home))
    }

    /** A push addressed to another account opens the home but not the push's screen. */
    @Test
    fun pushForAnotherAccountOpensNothing() {
        val session = signedUp("client")
        push("type" to "AppointmentConfirmedNotification", "message" to "See you at 3", "objectId" to "appt1",
            "user" to session.userId, "account" to "another-account", "receiver" to session.userId)
        val home = tapLast()
        // A foreign account still opens the home, ClientActivity, but withholds the appointment
        // dialog.
        assertEquals("ClientActivity", home.javaClass.simpleName)
        assertTrue(dialogs(home).toString(), "AppointmentDialogFragment" !in dialogs(home))
    }

    /** The app is open on the client; a push for the barber profile of the same account switches to the barber, then opens it. */
    @Test
    fun pushForTheOtherProfileSwitchesToIt() {
        // Shared by both sign-ups below so the client and the barber belong to one account.
        val email = "push-${System.nanoTime()}@telviren.example"
        val client = signedUp("client", email)
        StartHost.signUp("barber", email)
        // A login gives the account's current user (the client): the barber's id is read from the stand-in.
        val barber = users().keys.first { users()[it].toString().let { u -> "\"barber\"" in u && accountOf(client) in u } } as String
        // The barber's session, as the switch gets it: another client asks the barber for an appointment.
        val switched = StartHost.api("POST", "auth/token", null, """{"grant_type":"refresh_token","refresh_token":"${client.refreshToken}",
            "user_id":"$barber"}""").asJsonObject.let { StartHost.Session(barber, it["access_token"].asString, it["refresh_token"].asString, it["session_id"].asString) }
        // Creates the service whose name, N3 Trim, is searched for in the dialog at the end.
        FormsJobs.api(switched, "POST", "barbers/$barber/services", """{"name":"N3 Trim","price":30,"duration":30}""")
        val appointment = FormsJobs.requested(switched, StartHost.signUp("client"))
        // The app must first come up as the client, so that the tap below has to switch profiles.
        assertEquals("ClientActivity", StartHost.launch(app).javaClass.simpleName)
        // user and receiver are the barber while account is the client's account.
        push("type" to "AppointmentRequestedNotification", "message" to "New request", "objectId" to appointment,
            "user" to barber, "account" to accountOf(client), "receiver" to barber)
        val home = tapLast()
        assertEquals("BarberActivity", home.javaClass.simpleName)
        // The authenticated user is now the barber, so the profile switched and not only the home
        // screen.
        assertEquals(barber, deps.authenticationManager.authenticatedUser!!.id)
        val shown = FormsJobs.shown(home, AppointmentDialogFragment::class.java)
        // Polls until a visible TextView in the dialog shows the service name, proving it loaded
        // the pushed appointment.
        FormsJobs.until("the push's appointment shown") { views(shown.requireView()).any { it is TextView && it.isShown && it.text.contains("N3 Trim") } }
    }

    /** A push of the type given for the signed-in user, tapped: the home it opens. */
    private fun tapPush(session: StartHost.Session, type: String, objectId: String = "", vararg more: Pair<String, String>): FragmentActivity {
        // The app numbers a push by its second: a second push in the same second would get the first one's tap.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000)
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // The type doubles as the message so the push is not dropped as message-less; more adds
        // type-specific keys such as url.
        push("type" to type, "message" to type, "objectId" to objectId, "user" to session.userId,
            "account" to accountOf(session), "receiver" to session.userId, *more)
        return tapLast()
    }

    /**
     * Waits about 5 seconds for the named dialog, then reports whether it is attached.
     */
    private fun shows(home: FragmentActivity, dialog: String): Boolean {
        waitFor { dialog in dialogs(home) }
        return dialog in dialogs(home)
    }

    /** A recurring-request push opens the series, a batch push the appointments it names: each list exactly those. */
    @Test
    fun recurringAndBatchPushesOpenTheirLists() {
        // The barber is saved as the signed-in user, so both pushes below are opened by the
        // barber.
        val barber = FormsJobs.barber().also { StartHost.saveSession(app, it); StartHost.playServicesPresent() }
        // Six dates a week apart from FormsJobs.day: offsets of 0, 7, 14, 21, 28 and 35 days.
        val days = (0L..5L).map { FormsJobs.day.plusDays(it * 7) }
        FormsJobs.api(barber, "POST", "barber/me/availability/timeframes",
            """{"type":"open","dates":${days.map { "\"$it\"" }},"time":{"start":540,"end":1020}}""")
        val client = StartHost.signUp("client")
        // The first three dates go in one request; the last three are requested one by one, giving
        // three separate ids in singles.
        val first = FormsJobs.requested(barber, client, ""","dates":${days.take(3).map { "\"$it\"" }}""")
        val singles = days.drop(3).map { FormsJobs.requested(barber, client, ""","dates":["$it"]""") }
        // The series id comes from the first appointment's recurringId and becomes the push's
        // objectId.
        val series = FormsJobs.api(barber, "GET", "appointments/$first").asJsonObject["recurringId"].asString
        var home = tapPush(barber, "RecurringAppointmentsRequestedNotification", series)
        val recurring = FormsJobs.shown(home, RecurringAppointmentsDialogFragment::class.java)
        // appointments is filled asynchronously; sorting the dates then requires exactly the first
        // three days, with none of the singles.
        waitFor { recurring.appointments != null }
        assertEquals(days.take(3), recurring.appointments!!.map { it.date }.sorted())
        // The batch push names its appointments as one comma-joined objectId, e.g. "id1,id2,id3".
        home = tapPush(barber, "AppointmentsConfirmedNotification", singles.joinToString(","))
        val batch = FormsJobs.shown(home, AppointmentsDialogFragment::class.java)
        waitFor { batch.appointments != null }
        // Set equality plus a size of 3 means exactly these three ids, with no duplicates or
        // extras.
        assertEquals(singles.toSet(), batch.appointments!!.map { it.id }.toSet())
        assertEquals(3, batch.appointments!!.size)
    }

    /** Merchant-account, bank-account and deposit pushes open the barber's payment hub. */
    @Test
    fun paymentPushesOpenThePaymentHub() {
        val barber = signedUp("barber")
        // Each type gets its own push and tap; the type is the assertion message on failure.
        for (type in listOf("MobilePayVerifiedNotification", "BankAccountVerifiedNotification", "DepositSentNotification")) {
            assertTrue(type, shows(tapPush(barber, type), "ModulePresentFragment"))
        }
    }

    /** A subscription push opens the subscription; a review push the Profile tab (barber). */
    @Test
    fun subscriptionAndReviewPushesOpenTheirScreens() {
        val barber = signedUp("barber")
        assertTrue(shows(tapPush(barber, "SubscriptionPaymentFailedNotification"), "SubscriptionDialogFragment"))
        val home = tapPush(barber, "UserReviewNotification") as TabBarActivity
        // Runs main-looper work scheduled within the next 2 seconds before the current tab's
        // fragment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(home.currentFragment.toString(), home.currentFragment is BarberProfileFragment)
    }

    /** URL and gift-card pushes open the browser; voucher and blast pushes their lists (client). */
    @Test
    fun urlGiftCardVoucherAndBlastPushesOpenTheirScreens() {
        // Registered with the shadow package manager for ACTION_VIEW on http, so URL intents
        // resolve to an activity.
        val browser = ComponentName("org.example.browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        val opened = mutableListOf<String?>()
        // Records the data URI of each ACTION_VIEW start; returning null lets every start proceed
        // normally.
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? = null.also { if (intent.action == Intent.ACTION_VIEW) opened += intent.dataString }
        })
        val client = signedUp("client")
        // more is passed by name because objectId keeps its empty default.
        tapPush(client, "URLNotification", more = arrayOf("url" to "http://localhost/offer"))
        tapPush(client, "GiftCardRewardedNotification", more = arrayOf("url" to "http://localhost/gift"))
        // The home the last tap left in front hears the next push too (a device would have stopped it).
        assertEquals(listOf("http://localhost/offer", "http://localhost/gift"), opened.distinct())
        assertTrue(shows(tapPush(client, "VoucherRewardedNotification", "voucher1"), "VouchersDialogFragment"))
        assertTrue(shows(tapPush(client, "ClientBlastNotification"), "ClientActivityDialogFragment"))
    }

    /** A second after the home comes up, it asks for the notification permission (Android 13+). */
    @Test
    fun homeAsksForTheNotificationPermission() {
        val home = StartHost.startAs(app, "barber")
        // Advances one second so the delayed permission request runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The shadow activity keeps the last permission request; POST_NOTIFICATIONS must be among
        // its permissions.
        assertTrue(shadowOf(home).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.POST_NOTIFICATIONS))
    }
}
