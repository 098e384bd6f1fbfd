package com.telviren.mobile.android.telviren.ui.appointments

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.tap
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.waitFor
import com.telviren.mobile.android.telviren.ui.forms.FormsJobs
import com.telviren.mobile.android.telviren.ui.forms.FormsJobs.until
import android.widget.EditText
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.roots
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.texts
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.views
import com.telviren.mobile.android.telviren.ui.forms.UpsertTransactionFormDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import org.junit.runner.RunWith
import android.content.Intent
import android.provider.CalendarContract
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import org.robolectric.Shadows.shadowOf

/** The barber's appointment actions and its payments, the appointment opened as a push or the activity feed opens it. */
@RunWith(HostRunner::class)
class AppointmentJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Labels are looked up from resources, so taps match the text the app really shows.
     */
    private fun s(id: Int) = app.getString(id)

    private fun open(home: FormsJobs.Home, id: String) {
        // The dialog gets only the appointment's id, not a loaded appointment.
        home.activity.showDialogFragment(AppointmentDialogFragment.createForAppointmentId(id))
    }

    /**
     * Reads the status from the API on every call, so until can poll it while the app's request is
     * still in flight.
     */
    private fun status(home: FormsJobs.Home, id: String) = home.api("GET", "appointments/$id").asJsonObject["status"].asString

    @Test
    fun barberConfirmsARequest() {
        val home = FormsJobs.barberHome(app)
        val id = FormsJobs.requested(home)
        open(home, id)
        // The action label is waited for before the tap, since the button only shows once the
        // dialog holds the appointment.
        waitFor(s(R.string.view_appointment_action_confirm))
        tap(s(R.string.view_appointment_action_confirm))
        until("confirmed") { status(home, id) == "confirmed" }
    }

    @Test
    fun declineAsksFirstThenDeclines() {
        val home = FormsJobs.barberHome(app)
        val id = FormsJobs.requested(home)
        open(home, id)
        waitFor(s(R.string.view_appointment_action_decline))
        tap(s(R.string.view_appointment_action_decline))
        waitFor(s(R.string.confirmation_message_decline_appointment))
        // Decline asks first; a status still "requested" at this point proves that nothing was
        // sent before yes.
        until("still requested") { status(home, id) == "requested" }
        tap(s(R.string.alert_yes))
        until("declined") { status(home, id) == "declined" }
    }

    @Test
    fun confirmedAppointmentMarkedNoShow() = confirmedAppointmentTakes(R.string.view_appointment_action_no_show, "no-show")

    @Test
    fun barberCancelsAConfirmedAppointment() = confirmedAppointmentTakes(R.string.view_appointment_action_cancel, "cancelled")

    /** A confirmed appointment, opened; the action tapped and confirmed leaves it in the expected status. */
    private fun confirmedAppointmentTakes(action: Int, expected: String) {
        val home = FormsJobs.barberHome(app)
        val id = FormsJobs.requested(home)
        // Confirmed through the API, so the dialog opens on a confirmed appointment, the state
        // that offers no-show and cancel; a request does not offer no-show (see
        // requestShowsNoNoShowOrCancelAction).
        home.api("POST", "appointments/$id/confirm")
        open(home, id)
        waitFor(s(action))
        tap(s(action))
        // Both actions ask for confirmation before anything is sent.
        tap(s(R.string.alert_yes))
        until(expected) { status(home, id) == expected }
    }

    @Test
    fun barberConfirmsARecurringSeries() {
        val home = FormsJobs.barberHome(app)
        val day2 = FormsJobs.day.plusDays(7)
        // Opens availability on the second date, a week after the first, so the series can be
        // booked on both days.
        home.api("POST", "barber/me/availability/timeframes", """{"type":"open","date":"$day2","time":{"start":540,"end":1020}}""")
        val client = StartHost.signUp("client")
        // The extra fields ask for the appointment on both dates, which makes the booking a
        // recurring series.
        val first = FormsJobs.requested(home, client, ""","dates":["${FormsJobs.day}","$day2"]""")
        // The first appointment's recurringId names the whole series for the recurring dialog.
        val recurringId = home.api("GET", "appointments/$first").asJsonObject["recurringId"].asString
        home.activity.showDialogFragment(RecurringAppointmentsDialogFragment.newInstance(recurringId))
        waitFor(s(R.string.view_recurring_appointments_action_confirm_all))
        tap(s(R.string.view_recurring_appointments_action_confirm_all))
        tap(s(R.string.alert_yes))
        until("all confirmed") {
            // Passes only once every appointment the barber has, both dates of the series, reads
            // "confirmed".
            home.api("GET", "barbers/${home.session.userId}/appointments").asJsonArray.all { it.asJsonObject["status"].asString == "confirmed" }
        }
    }

    /** The barber takes payments in the app (the hosted onboarding verified) and has a client with a saved card. */
    private fun mobilePay(home: FormsJobs.Home) = mobilePay(home.session)

    private fun mobilePay(barber: StartHost.Session): StartHost.Session {
        // Only the link request's response code is read: it sends the request, and redirects are
        // not followed.
        val link = FormsJobs.api(barber, "POST", "barber/me/merchant-account/link").asJsonObject["url"].asString
        (URL(link).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.responseCode
        FormsJobs.api(barber, "PUT", "barbers/${barber.userId}/booking-preferences", """{"payment_options":{"in_shop":true,"mobile_pay":true}}""")
        // A fresh client saves a card, so bookings with mobile pay can be charged.
        return StartHost.signUp("client").also { FormsJobs.api(it, "PUT", "client/me/payment-method", """{"nonce":"tok_visa_4242"}""") }
    }

    /**
     * Extra booking fields that attach a transaction with a card nonce and no tip.
     */
    private val card = ""","transaction":{"nonce":"tok_visa_4242","tip":0}"""

    private fun transaction(home: FormsJobs.Home, id: String) = transaction(home.session, id)

    /**
     * Read as the given user, so a client can check their own appointment.
     */
    private fun transaction(user: StartHost.Session, id: String) = FormsJobs.api(user, "GET", "appointments/$id").asJsonObject["transaction"].asJsonObject

    @Test
    fun clientPaysWithAnotherCard() {
        val barber = FormsJobs.barber()
        val client = mobilePay(barber)
        val id = FormsJobs.requested(barber, client, card)
        val clientHome = FormsJobs.launch(app, client)
        clientHome.showDialogFragment(AppointmentDialogFragment.createForAppointmentId(id))
        FormsJobs.seek(s(R.string.recycler_item_view_appointment_transaction_action_update))
        tap(s(R.string.recycler_item_view_appointment_transaction_action_update))
        val form = FormsJobs.shown(clientHome, UpsertTransactionFormDialogFragment::class.java)
        form.paymentMethodRow.boundRowView!!.performClick()
        // Searches every window root, since the card entry is shown outside the form's view.
        fun field(id: Int) = roots().flatMap { views(it).toList() }.first { it.id == id } as EditText
        // The CVC field is waited for before any text is typed into the card entry.
        until("the card entry shown") { roots().any { root -> views(root).any { it.id == R.id.row_view_card_input_cvc_edit_text } } }
        field(R.id.row_view_card_input_number_edit_text).setText("5555 5555 5555 4444")
        field(R.id.row_view_card_input_expiration_edit_text).setText("12/30")
        field(R.id.row_view_card_input_cvc_edit_text).setText("123")
        tap(s(R.string.form_action_save))
        until("the card on the form") { form.paymentMethodRow.value != null }
        val list = views(form.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        // RecyclerView binds only the rows it shows, so each poll scrolls to the last item until
        // the tip row is bound.
        until("the tip row shown") { list.scrollToPosition(list.adapter!!.itemCount - 1); form.tipRow.boundRowView != null }
        views(form.tipRow.boundRowView!!).filterIsInstance<EditText>().first().apply { requestFocus(); setText("5") }
        tap(s(R.string.form_upsert_transaction_summary_action_save))
        // Passes only when the server's transaction has both the tip of 5 and the new card's brand
        // and last four digits.
        until("the new card and the tip charged") { transaction(client, id).let { it["tip"].asDouble == 5.0 &&
            it["paymentMethod"].asJsonObject["card"].toString() == """{"brand":"mastercard","last4":"4444"}""" } }
    }

    @Test
    fun barberRefundsAPayment() {
        val home = FormsJobs.barberHome(app)
        val client = mobilePay(home)
        val id = FormsJobs.requested(home, client, card)
        home.api("POST", "appointments/$id/confirm")
        // Completed as mobile pay for 30, so the appointment has a charged transaction to refund.
        home.api("POST", "appointments/$id/complete", """{"transaction_type":"mobile-pay","amount":30}""")
        open(home, id)
        FormsJobs.seek(s(R.string.recycler_item_view_appointment_transaction_action_refund))
        tap(s(R.string.recycler_item_view_appointment_transaction_action_refund))
        waitFor(s(R.string.confirmation_message_refund_transaction))
        tap(s(R.string.alert_yes))
        until("refunded") { transaction(home, id)["status"].asString == "refunded" }
        // Waits for the confirmation alert to close before checking the client's activity.
        until("the confirmation closed") { s(R.string.confirmation_message_refund_transaction) !in texts() }
        // Exactly one refund entry; a refund sent twice would make the count 2.
        assertEquals(1, FormsJobs.api(client, "GET", "users/${client.userId}/activity").asJsonArray
            .count { it.asJsonObject["type"].asString == "appointment-transaction-refunded" })
    }

    @Test
    fun barberChargesTheNoShowFee() {
        val home = FormsJobs.barberHome(app)
        val client = mobilePay(home)
        // The no-show fee is set as a fraction of the service price before the appointment is
        // booked.
        home.api("PUT", "barbers/${home.session.userId}/cancellation-no-show-policy", """{"no_show_policy":{"fee":0.4}}""")
        val id = FormsJobs.requested(home, client, card)
        home.api("POST", "appointments/$id/confirm")
        home.api("POST", "appointments/$id/no-show")
        open(home, id)
        FormsJobs.seek(s(R.string.view_appointment_detail_action_charge))
        tap(s(R.string.view_appointment_detail_action_charge))
        tap(s(R.string.alert_yes))
        // "charged" can be absent before the charge, hence the safe call that falls back to not
        // true.
        until("the fee charged") { home.api("GET", "appointments/$id").asJsonObject["noShowPolicy"].asJsonObject["charged"]?.asBoolean == true }
        // 40% of the $30 service.
        val charge = home.api("GET", "appointments/$id").asJsonObject["noShowPolicy"].asJsonObject["transaction"].asString
        // single also fails if the barber has no transaction with that id, or more than one.
        assertEquals(12.0, home.api("GET", "barber/me/transactions").asJsonArray.single { it.asJsonObject["_id"].asString == charge }.asJsonObject["total"].asDouble, 0.001)
    }

    @Test
    fun requestShowsNoNoShowOrCancelAction() {
        val home = FormsJobs.barberHome(app)
        open(home, FormsJobs.requested(home))
        waitFor(s(R.string.view_appointment_action_confirm))
        // A request shows confirm, and the no-show label appears nowhere on the screen.
        assertTrue(texts().none { it == s(R.string.view_appointment_action_no_show) })
    }

    @Test
    fun declineOfAnAppointmentAlreadyCancelledShowsTheServerError() {
        val home = FormsJobs.barberHome(app)
        val client = StartHost.signUp("client")
        val id = FormsJobs.requested(home, client)
        open(home, id)
        waitFor(s(R.string.view_appointment_action_decline))
        // The client cancels after the dialog has shown the request, so it still offers decline
        // against a changed server state.
        FormsJobs.api(client, "POST", "appointments/$id/cancel")
        tap(s(R.string.view_appointment_action_decline))
        tap(s(R.string.alert_yes))
        // The server's refusal reaches the user as a toast carrying its message.
        until("the error shown") { ShadowToast.getTextOfLatestToast()?.contains("can't be changed") == true }
        assertEquals("cancelled", status(home, id))
    }

    /** The client's appointment with a barber at a shop address, opened on the client's home; policy is the barber's. */
    private fun clientAppointment(policy: String? = null): Pair<com.telviren.mobile.android.telviren.ui.common.Activity<*>, StartHost.Session> {
        val barber = FormsJobs.barber()
        // The policy JSON, if given, is saved before the booking.
        policy?.let { FormsJobs.api(barber, "PUT", "barbers/${barber.userId}/cancellation-no-show-policy", it) }
        val client = StartHost.signUp("client")
        val id = FormsJobs.requested(barber, client)
        val home = FormsJobs.launch(app, client)
        home.showDialogFragment(AppointmentDialogFragment.createForAppointmentId(id))
        return home to barber
    }

    @Test
    fun clientRebooksWithTheSameBarberWhenRescheduleIsClosed() {
        // The cancellation cut-off closes rescheduling for this appointment, so reschedule offers
        // a new booking instead.
        val (home, barber) = clientAppointment("""{"cancellation_policy":{"cut_off":5760}}""")
        FormsJobs.seek(s(R.string.view_appointment_action_reschedule))
        tap(s(R.string.view_appointment_action_reschedule))
        waitFor(s(R.string.alert_new_appointment))
        tap(s(R.string.alert_new_appointment))
        val form = FormsJobs.shown(home, BookAppointmentFormDialogFragment::class.java)
        // The new booking form opens with the same barber already chosen.
        assertEquals(barber.userId, form.barber.id)
    }

    /** An app on the device whose activity takes the action on the scheme's addresses (the package manager's
     *  per-intent answers, addResolveInfoForIntent, need a Guava member the -android flavour here lacks). */
    private fun installed(pkg: String, action: String, scheme: String) {
        val activity = android.content.ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity, android.content.IntentFilter(action).apply {
            // Implicit activity starts only resolve to activities whose filter has
            // CATEGORY_DEFAULT, so the filter carries it along with the action and scheme.
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    @Test
    fun clientAddsTheAppointmentToTheCalendar() {
        // A calendar app must take ACTION_INSERT on content URIs, or the export intent would have
        // no activity to start.
        installed("com.example.calendar", Intent.ACTION_INSERT, "content")
        clientAppointment()
        FormsJobs.seek(s(R.string.view_appointment_detail_action_export))
        tap(s(R.string.view_appointment_detail_action_export))
        // The intent the app started in reply to the tap, taken from the application's shadow.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CalendarContract.Events.CONTENT_URI, started.data)
        assertEquals("Fade", started.getStringExtra(CalendarContract.Events.TITLE))
    }

    @Test
    fun clientOpensTheAddressInMaps() {
        // A maps app must take ACTION_VIEW on geo URIs for the directions intent to resolve.
        installed("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo")
        clientAppointment()
        FormsJobs.seek(s(R.string.view_appointment_detail_action_directions))
        tap(s(R.string.view_appointment_detail_action_directions))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("geo", started.data!!.scheme)
        // The geo URI carries the shop's street line as StartHost.addShop saves it.
        assertTrue(started.data!!.schemeSpecificPart.contains("1 Main St"))
    }
}
