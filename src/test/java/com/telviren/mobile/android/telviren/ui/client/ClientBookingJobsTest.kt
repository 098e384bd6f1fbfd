/*
 * Plays the client's jobs end to end against a local server. Barbers and clients are made through
 * StartHost and the ClientSteps helpers and set up by direct API calls. The client then reaches
 * each screen as a user does, mostly via profile() or appointment(), and each result is read back
 * from the server with await. Inside forms, pickServiceAndTime, field, pick and reachable share
 * one pattern: scroll the dialog's lists until a view is on screen, then tap it. Pro-only barber
 * settings go through whilePaid, and the last group checks refusals made on the device.
 */
package com.telviren.mobile.android.telviren.ui.client

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.viewer.ImageViewerDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.confirmation.ConfirmationModalDialogFragment
import android.view.MotionEvent
import android.graphics.Rect
import android.os.SystemClock
import com.telviren.mobile.android.telviren.ui.widgets.PageControl
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.Picker
import com.telviren.mobile.android.telviren.ui.widgets.StarRatingBar
import com.telviren.mobile.android.telviren.ui.widgets.TextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import java.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The client's booking, search and rewards jobs, reached as a user does. */
@RunWith(HostRunner::class)
class ClientBookingJobsTest : ClientSteps() {

    /** The barber's profile in front, opened from the client home's row. */
    private fun profile(client: StartHost.Session, barber: StartHost.Session): ClientActivity {
        // Relating the client to the barber first is what puts the barber on the client's home
        // tab.
        api("PUT", "barber-client-relations", client, """{"barber_id":"${barber.userId}"}""")
        val activity = home(client)
        await("the barber on the home tab") { shows(activity, "Start Barber") }
        // Tapping the barber's row opens the profile dialog, and the await waits until its book
        // action can be found.
        tap(activity.window.decorView, "Start Barber")
        await("the profile's book action") { find(dialog(activity), activity.getString(R.string.view_barber_info_action_book)) != null }
        return activity
    }

    /** Picks the service, tomorrow and its 10:00 start in the booking form in front. */
    private fun pickServiceAndTime(activity: ClientActivity, word: String) {
        // The service name carries the test's word, so only this barber's service can match.
        await("the service to pick") { reveal(dialog(activity), "Fade $word") }
        tap(dialog(activity), "Fade $word")
        // The calendar labels days by number, so tomorrow is matched by its day of month. A shown
        // TextView with exactly that text is also required before the click.
        val day = LocalDate.parse(tomorrow).dayOfMonth.toString()
        await("tomorrow in the calendar") { reveal(dialog(activity), day) && all(dialog(activity)).any { it is TextView && it.isShown && it.text.toString() == day } }
        all(dialog(activity)).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == day }.performClick()
        // Start times load only after a day is picked, so the 10:00 slot is awaited before it is
        // tapped.
        await("tomorrow's start times") { reveal(dialog(activity), "10:00") }
        tap(dialog(activity), "10:00")
    }

    @Test
    fun bookAnAppointment() {
        // nanoTime in the word keeps this barber's services apart from those of any other test or
        // run.
        val word = "book${System.nanoTime()}"
        val barber = barber(word)
        // multiple_services lets the form tick more than one service.
        api("PUT", "barbers/${barber.userId}/booking-preferences", barber, """{"multiple_services":true}""")
        // Adds Beard at $12 for 15 minutes and Wash at $45 for 60 minutes beside the barber's Fade
        // service.
        for ((name, price, minutes) in listOf(Triple("Beard", 12, 15), Triple("Wash", 45, 60)))
            api("POST", "barbers/${barber.userId}/services", barber, """{"name":"$name $word","price":$price,"duration":$minutes}""")
        val client = StartHost.signUp("client")
        val activity = profile(client, barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_book))
        // Beard and Fade ticked, Wash ticked on and off: the total is $32, not Wash's $45 on top.
        for (name in listOf("Beard", "Wash", "Wash")) { await("$name to tick") { reveal(dialog(activity), "$name $word") }; tap(dialog(activity), "$name $word") }
        // This call ticks Fade, so Beard and Fade are the two services on.
        pickServiceAndTime(activity, word)
        // The assertion forces Fade to add $20 to Beard's $12. Had Wash stayed ticked, the total
        // would be $45 higher.
        await("the two services' total") { "$32" in texts(dialog(activity)) }
        // The barber takes no series and needs no phone number or address: the form offers none of their rows.
        for (title in listOf(R.string.placeholder_recurring_interval, R.string.placeholder_recurring_end_date, R.string.placeholder_phone_number,
                R.string.placeholder_address_line_1, R.string.placeholder_city, R.string.placeholder_state_region, R.string.placeholder_postal_code))
            // field scrolls the whole form before returning null, so null means the row is absent
            // and not merely off screen.
            assertEquals(null, field(activity, activity.getString(title)))
        tap(dialog(activity), activity.getString(R.string.form_book_appointment_summary_action_book))
        await("the appointment booked") {
            // Start times count minutes from midnight, so the picked 10:00 is 600.
            api("GET", "clients/${client.userId}/appointments", client).asJsonArray.any { it.asJsonObject["time"].asJsonObject["start"].asInt == 600 }
        }
        val booked = api("GET", "clients/${client.userId}/appointments", client).asJsonArray.single().asJsonObject
        // Sorted so the check does not depend on the order in which the server lists the services.
        assertEquals(listOf("Beard $word", "Fade $word"), booked["services"].asJsonArray.map { it.asJsonObject["name"].asString }.sorted())
        // 645 is 45 minutes after the 600 start: Beard's 15 minutes plus Fade's length.
        assertEquals(645, booked["time"].asJsonObject["end"].asInt)
    }

    /** The booking form's "Pay in shop" check box reads on the light form (at least 3:1, as a control needs). */
    @Test
    fun bookingFormCheckBoxReads() {
        val word = "tick${System.nanoTime()}"
        val activity = profile(StartHost.signUp("client"), barber(word))
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_book))
        pickServiceAndTime(activity, word)
        val title = activity.getString(R.string.form_book_appointment_in_shop_payment_option_title)
        val root = dialog(activity)
        // Finds a CheckBox whose parent also holds the option's title. It is a lambda so the tree
        // is read again after each scroll rebinds the rows.
        val shown = { all(root).filterIsInstance<android.widget.CheckBox>().firstOrNull { it.isShown && find(it.parent as View, title) != null } }
        // Scrolls each list one position at a time, but only while the box is not yet shown.
        for (list in all(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()) for (position in 0 until (list.adapter?.itemCount ?: 0))
            if (shown() == null) { list.scrollToPosition(position); idle() }
        val box = shown()!!
        // Taps only when the box is unchecked, so it ends checked either way.
        if (!box.isChecked) tap(box.parent as View, title)
        assertTrue(box.isChecked)
        // Reads the tint for the box's current, checked state, which must contrast at least 3.0 to
        // 1 with the primary background.
        val tint = box.buttonTintList!!.getColorForState(box.drawableState, 0)
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(tint, app.getColor(R.color.background_primary)) >= 3.0)
    }

    /** The booking form's text field with that title, scrolled into sight; null if the form shows none. */
    private fun field(activity: ClientActivity, title: String): TextInput? {
        val root = dialog(activity)
        // A TextInput counts only when part of it is on screen and its hint equals the title,
        // ignoring case.
        val seen = { all(root).filterIsInstance<TextInput>().firstOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) && it.hint.toString().equals(title, true) } }
        // Steps each list through every position and returns the first match; one last check after
        // all scrolling returns null when the form lacks the field.
        for (list in all(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()) for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            idle()
            seen()?.let { return it }
        }
        return seen()
    }

    /** The view lies inside the dialog's window, where a finger reaches it. */
    private fun reachable(activity: ClientActivity, view: View, name: String) {
        // at[1] is the view's top in window pixels, and the whole view must lie between 0 and the
        // dialog's height. For example, a 48-pixel view at y 600 in a 640-pixel dialog fails,
        // since 648 is greater than 640.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("$name at y ${at[1]} of ${dialog(activity).height}", view.height > 0 && at[1] >= 0 && at[1] + view.height <= dialog(activity).height)
    }

    /** Taps the field with that title, turns its picker's wheel to the option shown so (none: as it opens), and taps done. */
    private fun pick(activity: ClientActivity, title: Int, option: String?) {
        // Focusing the field's edit text is what brings up its picker, which is searched for next.
        field(activity, activity.getString(title))!!.editText.requestFocus()
        idle()
        val picker = all(dialog(activity)).filterIsInstance<Picker>()
        // With an option, the first picker offering that text is turned to its index; with null,
        // the picker keeps the value it opened on.
        if (option != null) picker.first { option in it.options }.let { it.value = it.options.indexOf(option) }
        // Done must lie inside the window before it is tapped, which the phone-sized screen in
        // bookARecurringSeries puts to the test.
        reachable(activity, find(dialog(activity), activity.getString(R.string.view_modal_header_action_button_default_title))!!, "Done")
        tap(dialog(activity), activity.getString(R.string.view_modal_header_action_button_default_title))
    }

    /** Every two weeks up to the barber's four-week limit, on a phone-sized screen; one appointment per date offered, one series. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    fun bookARecurringSeries() {
        val word = "series${System.nanoTime()}"
        val barber = barber(word)
        val day = LocalDate.parse(tomorrow)
        // Tomorrow and the days two and four weeks later, one every two weeks up to the limit set
        // below.
        val dates = listOf(day, day.plusWeeks(2), day.plusWeeks(4))
        // The limit is 28 days, which is four weeks.
        api("PUT", "barbers/${barber.userId}/booking-preferences", barber, """{"recurring_limit":28}""")
        // Opens 540 to 1020 minutes, 9:00 to 17:00, on the two later dates, so 10:00 is free on
        // each of them.
        api("POST", "barber/me/availability/timeframes", barber, """{"type":"open","time":{"start":540,"end":1020},"dates":["${dates[1]}","${dates[2]}"]}""")
        val client = StartHost.signUp("client")
        val activity = profile(client, barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_book))
        pickServiceAndTime(activity, word)
        // Before an interval is picked, the form shows no end date row.
        assertEquals(null, field(activity, activity.getString(R.string.placeholder_recurring_end_date)))
        // Builds the interval option's text as the picker shows it, for n weeks.
        val weeks = { n: Int -> activity.getString(R.string.form_book_appointment_title_recurring_interval, activity.getString(R.string.time_duration, n, activity.getString(R.string.time_weeks))) }
        pick(activity, R.string.placeholder_recurring_interval, weeks(2))
        // The end date's picker opens on the last day the barber allows: four weeks on.
        pick(activity, R.string.placeholder_recurring_end_date, null)
        // Every date of the series must be offered in its medium localized form before it is
        // tapped.
        for (date in dates.map { it.format(java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM)) }) {
            await("$date offered") { reveal(dialog(activity), date) }
            tap(dialog(activity), date)
        }
        tap(dialog(activity), activity.getString(R.string.form_book_appointment_summary_action_book))
        await("one appointment per date, in one series") {
            val booked = api("GET", "clients/${client.userId}/appointments", client).asJsonArray.map { it.asJsonObject }
            // The first 10 characters of each date, its yyyy-MM-dd part, must match the three
            // dates, and all appointments must share one recurringId.
            booked.map { it["date"].asString.take(10) }.sorted() == dates.map { it.toString() } && booked.map { it["recurringId"].asString }.toSet().size == 1
        }
    }

    /** The barber takes mobile pay; the client's booking form, its options loaded, with a service and time picked. */
    private fun mobilePayForm(client: StartHost.Session, loaded: (BookAppointmentFormDialogFragment) -> Boolean): Pair<ClientActivity, BookAppointmentFormDialogFragment> {
        val word = "pay${System.nanoTime()}"
        val barber = barber(word)
        // The onboarding link is loaded below without following its redirect, which verifies the
        // barber's merchant account; the status code is read only to send the request.
        val link = api("POST", "barber/me/merchant-account/link", barber).asJsonObject["url"].asString
        (java.net.URL(link).openConnection() as java.net.HttpURLConnection).apply { instanceFollowRedirects = false }.responseCode
        // Turns on both the in-shop and the mobile pay options for this barber.
        api("PUT", "barbers/${barber.userId}/booking-preferences", barber, """{"payment_options":{"in_shop":true,"mobile_pay":true}}""")
        val activity = profile(client, barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_book))
        // Searches fragments and their child fragments and takes the last booking form, the one
        // just opened.
        val form = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<BookAppointmentFormDialogFragment>().last()
        // The caller's check decides when the payment options count as loaded, and this must
        // happen before the service and time are picked.
        await("the payment options") { loaded(form) }
        pickServiceAndTime(activity, word)
        return activity to form
    }

    /** The id of the payment method the client's appointment is paid with, once booked. */
    private fun paidWith(client: StartHost.Session, id: (String?) -> Boolean) = await("the appointment paid") {
        // Passes when any appointment's transaction has a payment method whose id satisfies the
        // check. A missing transaction or id hands null to the check.
        api("GET", "clients/${client.userId}/appointments", client).asJsonArray.any {
            id((it.asJsonObject["transaction"] as? com.google.gson.JsonObject)?.getAsJsonObject("paymentMethod")?.get("id")?.asString)
        }
    }

    @Test
    fun bookPayingWithTheSavedCard() {
        val client = StartHost.signUp("client")
        // The card is saved before the form opens, so the form can list it.
        api("PUT", "client/me/payment-method", client, """{"nonce":"tok_visa_4242"}""")
        val (activity, form) = mobilePayForm(client) { it.savedPaymentMethodRow.detail != null }
        // Google Pay is never ready here and Cash App Pay comes first: the client taps the saved card's row, shown by its number.
        assertTrue(reveal(dialog(activity), "\u2022".repeat(12) + " 4242"))
        tap(dialog(activity), "\u2022".repeat(12) + " 4242")
        tap(dialog(activity), activity.getString(R.string.form_book_appointment_summary_action_book))
        // The recorded payment method id must be the token the card was saved with.
        paidWith(client) { it == "tok_visa_4242" }
    }

    @Test
    fun bookPayingWithCashAppPay() {
        val client = StartHost.signUp("client")
        // Waits until the Cash App Pay row's value is true, which is the choice this booking then
        // pays with.
        val (activity, _) = mobilePayForm(client) { it.cashAppPayRow.value == true }
        // The options carry their titles.
        for (title in listOf(R.string.wallet_cash_app_pay, R.string.form_book_appointment_in_shop_payment_option_title))
            assertTrue(reveal(dialog(activity), activity.getString(title)))
        tap(dialog(activity), activity.getString(R.string.form_book_appointment_summary_action_book))
        // Booking with Cash App Pay raises an authorization alert, and continuing lets the payment
        // go ahead.
        await("the authorization alert") { find(dialog(activity), activity.getString(R.string.form_book_appointment_cash_app_authorization_alert_title)) != null }
        tap(dialog(activity), activity.getString(R.string.alert_continue))
        // An id starting with pm_ sets this payment apart from a saved card's token.
        paidWith(client) { it?.startsWith("pm_") == true }
    }

    /** A barber with a service, named "Barber <word>". */
    private fun named(word: String): StartHost.Session =
        barber(word).also { api("PUT", "users/${it.userId}/account", it, """{"name":"Barber $word"}""") }

    @Test
    fun searchBarbersByName() {
        val word = "search${System.nanoTime()}"
        named(word)
        val other = "other${System.nanoTime()}"
        named(other)
        deviceLocation()
        val activity = home(StartHost.signUp("client"))
        val page = search(activity, word)
        await("the barber found") { reveal(page, "Barber $word") }
        // Checked only after the first barber shows, so the results have loaded when the other
        // barber is found missing.
        assertFalse(reveal(page, "Barber $other"))
    }

    @Test
    fun sortSearchResults() {
        val word = "sort${System.nanoTime()}"
        named(word)
        deviceLocation()
        val activity = home(StartHost.signUp("client"))
        val page = search(activity, word)
        await("the barber found") { reveal(page, "Barber $word") }
        // Tapping the current sort option opens the choices in a dialog that may show no profile
        // pictures.
        tap(page, activity.getString(R.string.view_client_search_sort_option_recommended))
        assertEquals(0, all(dialog(activity)).count { it is ProfilePictureView && it.isShown })
        tap(dialog(activity), activity.getString(R.string.view_client_search_sort_option_proximity))
        // Passes once the page shows proximity as its sort and still lists the barber.
        await("results sorted by distance") {
            find(page, activity.getString(R.string.view_client_search_sort_option_proximity)) != null && reveal(page, "Barber $word")
        }
    }

    @Test
    fun addAndRemoveMyBarber() {
        val word = "add${System.nanoTime()}"
        val barber = named(word)
        val client = StartHost.signUp("client")
        deviceLocation()
        val activity = home(client)
        val page = search(activity, word)
        await("the barber found") { reveal(page, "Barber $word") }
        tap(page, "Barber $word")
        val add = activity.getString(R.string.view_barber_info_action_add)
        await("the profile's add action") { find(dialog(activity), add) != null }
        tap(dialog(activity), add)
        // Checks whether any of the client's relations mentions the barber's id anywhere in its
        // JSON.
        val mine = { api("GET", "client/me/barber-client-relations", client).asJsonArray.any { it.toString().contains(barber.userId) } }
        await("the barber among mine") { mine() }
        val remove = activity.getString(R.string.view_barber_info_action_remove)
        await("the profile's remove action") { find(dialog(activity), remove) != null }
        tap(dialog(activity), remove)
        await("the barber no longer mine") { !mine() }
    }

    @Test
    fun shareBarberProfile() {
        val barber = barber("share${System.nanoTime()}")
        val activity = profile(StartHost.signUp("client"), barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_share))
        sharesBarber(barber)
    }

    @Test
    fun reviewBarber() {
        val barber = barber("review${System.nanoTime()}")
        val activity = profile(StartHost.signUp("client"), barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_review))
        val form = dialog(activity)
        val stars = all(form).filterIsInstance<StarRatingBar>().first()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up two pixels inside the bar's right end, halfway down, tap the last
            // star, which gives the 5.0 rating checked below.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.width - 2f, stars.height / 2f, 0))
        // After the tap, the progress tint must equal the bar's tint colour.
        assertEquals("the tapped stars take the tint colour", stars.tintColor, stars.supportProgressTintList!!.defaultColor)
        all(form).filterIsInstance<EditText>().first().setText("Sharp fade")
        tap(form, activity.getString(R.string.form_action_save))
        await("the review stored") {
            api("GET", "users/${barber.userId}/reviews", barber).asJsonArray.any { it.asJsonObject["body"]?.asString == "Sharp fade" && it.asJsonObject["starRating"].asDouble == 5.0 }
        }
    }

    /** The stand-in (loaded outside the test's sandbox) takes a barber's Pro-only settings while paid. */
    private fun whilePaid(block: () -> Unit) {
        val standIn = System.getProperties()["start.standIn"]!!
        // The setter is looked up once, and the finally resets the server to unpaid even when the
        // block throws.
        val set = standIn.javaClass.getMethod("setSubscriptionPaid", Boolean::class.javaPrimitiveType)
        set.invoke(standIn, true)
        try { block() } finally { set.invoke(standIn, false) }
    }

    /**
     * A $5 amount discount, used for both referral rewards and for the loyalty reward.
     */
    private val reward = """{"type":"discount","discount":{"type":"amount","value":5}}"""

    /** A barber whose clients earn a voucher with the barber's referral code; returns the code. */
    private fun referringBarber(barber: StartHost.Session): String {
        // Referral programs are Pro-only, hence whilePaid. The referrer is a barber and the
        // referee a client.
        whilePaid {
            api("PUT", "barber/me/referral-program", barber,
                """{"referrer_type":"barber","referee_type":"client","referrer_reward":$reward,"referee_reward":$reward}""")
        }
        // Clients redeem this referral code for a voucher.
        return api("GET", "users/${barber.userId}", barber).asJsonObject["referralCode"].asString
    }

    @Test
    fun redeemACode() {
        val word = "code${System.nanoTime()}"
        val code = referringBarber(named(word))
        val client = StartHost.signUp("client")
        val activity = home(client)
        // Tab 4 is the client's menu.
        val menu = tab(activity, 4)
        reveal(menu, activity.getString(R.string.view_menu_item_title_redeem_code))
        tap(menu, activity.getString(R.string.view_menu_item_title_redeem_code))
        all(dialog(activity)).filterIsInstance<EditText>().first().setText(code)
        tap(dialog(activity), activity.getString(R.string.form_redeem_code_action_redeem))
        // Exactly one voucher must exist after the redeem.
        await("the voucher earned") { api("GET", "client/me/vouchers", client).asJsonArray.size() == 1 }
        // The earned voucher then shows on screen under the barber's name.
        await("the voucher shown") { reveal(dialog(activity), "Barber $word") }
    }

    @Test
    fun myVouchers() {
        val word = "voucher${System.nanoTime()}"
        val barber = named(word)
        val client = StartHost.signUp("client")
        // Two vouchers: another barber's first, then this barber's.
        for (from in listOf(named("other${System.nanoTime()}"), barber)) api("POST", "codes/redeem", client, """{"code":"${referringBarber(from)}"}""")
        val activity = home(client)
        val menu = tab(activity, 4)
        await("Vouchers in the menu") { reveal(menu, activity.getString(R.string.view_menu_item_title_vouchers)) }
        tap(menu, activity.getString(R.string.view_menu_item_title_vouchers))
        await("the voucher listed") { reveal(dialog(activity), "Barber $word") }
        // The card shows the $5 discount and an expiry line starting with "Expires ".
        assertTrue(texts(dialog(activity)).let { "$5" in it && it.any { text -> text.startsWith("Expires ") } })
        // The page dots lie inside the window; a swipe shows the second card, its dot marked.
        val dots = all(dialog(activity)).filterIsInstance<PageControl>().first { it.isShown }
        reachable(activity, dots, "page dots")
        // The pager is found by its id under the same parent as the dots.
        val pager = (dots.parent as View).findViewById<View>(R.id.view_voucher_viewer_view_pager)!!
        // The swipe starts from the pager's window position, and all four events share one down
        // time.
        val (at, start) = IntArray(2).also { pager.getLocationInWindow(it) } to SystemClock.uptimeMillis()
        // Drags from 80% to 20% of the pager's width across its middle, one event every 20 ms, to
        // move to the next card.
        listOf(MotionEvent.ACTION_DOWN to 0.8f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.2f, MotionEvent.ACTION_UP to 0.2f).forEachIndexed { i, (action, x) ->
            dialog(activity).dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, at[0] + pager.width * x, at[1] + pager.height / 2f, 0)) }
        // A text counts as on screen only when it is shown and visible at its full width, so a
        // card that is only half slid in does not match.
        val onScreen = { text: String -> all(dialog(activity)).firstOrNull { it is TextView && it.isShown && Rect().let { r -> it.getGlobalVisibleRect(r) && r.width() == it.width } && it.text.contains(text) } }
        // A bitmap-backed canvas the dialog draws into on each pass, so drawing goes on while the
        // card animates.
        val frame = Canvas(Bitmap.createBitmap(dialog(activity).width, dialog(activity).height, Bitmap.Config.ARGB_8888))
        await("the second card, its dot marked") { // the frames drawn while the card slides in
            dialog(activity).draw(frame)
            // Advances the main looper by 20 ms per pass so the slide animation moves forward.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // Passes when the second dot is selected and this barber's card is fully on screen.
            dots.selectedTabPosition == 1 && onScreen("Barber $word") != null }
        // Redeem lies inside the window, where a finger reaches it, and opens the booking form with the voucher's $5 off.
        val redeem = onScreen(activity.getString(R.string.view_voucher_action_redeem))!!
        reachable(activity, redeem, "Redeem")
        redeem.performClick()
        pickServiceAndTime(activity, word)
        // $15 is the $20 total less the voucher's $5, shown together with the full $20.
        await("the voucher's $5 off the total") { "$15 $20" in texts(dialog(activity)) }
    }

    /** Booked from the profile, the form offers the client's voucher from this barber; ticking it takes its $5 off. */
    @Test
    fun bookWithAVoucher() {
        val word = "offer${System.nanoTime()}"
        val barber = barber(word)
        val client = StartHost.signUp("client")
        // The client redeems the barber's code through the API, so a voucher exists before the
        // form opens.
        api("POST", "codes/redeem", client, """{"code":"${referringBarber(barber)}"}""")
        val activity = profile(client, barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_book))
        pickServiceAndTime(activity, word)
        await("the voucher offered") { reveal(dialog(activity), "$5 off") }
        tap(dialog(activity), "$5 off")
        await("the voucher's $5 off the total") { "$15 $20" in texts(dialog(activity)) }
        tap(dialog(activity), activity.getString(R.string.form_book_appointment_summary_action_book))
        // An appointment carrying a voucher key shows it was booked with the voucher.
        await("the appointment booked with the voucher") { api("GET", "clients/${client.userId}/appointments", client).asJsonArray.any { it.asJsonObject.has("voucher") } }
    }

    @Test
    fun rewardsShowLoyaltyProgress() {
        val word = "loyal${System.nanoTime()}"
        val barber = named(word)
        // Sets a goal of 5 with the $5 reward, saved while paid.
        whilePaid { api("PUT", "barber/me/loyalty-program", barber, """{"goal":5,"reward":$reward}""") }
        val client = StartHost.signUp("client")
        api("PUT", "barber-client-relations", client, """{"barber_id":"${barber.userId}"}""")
        val activity = home(client)
        // Tab 3 must show the barber's loyalty card with progress out of 5.
        val page = tab(activity, 3)
        await("the loyalty card") { reveal(page, "Barber $word") && reveal(page, " / 5") }
    }

    /** The client's appointment screen, opened from the appointments tab; the text shows on it. */
    private fun appointment(client: StartHost.Session, shows: String): ClientActivity {
        val activity = home(client)
        // Tab 1 lists the appointments, and the booked one shows the barber's name.
        val page = tab(activity, 1)
        await("the booked appointment") { texts(page).any { it.contains("Start Barber") } }
        tap(page, "Start Barber")
        await("the appointment's $shows") { reveal(dialog(activity), shows) }
        return activity
    }

    @Test
    fun rescheduleAnAppointment() {
        val barber = barber("move${System.nanoTime()}")
        val client = StartHost.signUp("client")
        // book returns the appointment's id, which is used later to read the appointment back.
        val id = book(client, barber)
        val activity = appointment(client, app.getString(R.string.view_appointment_action_reschedule))
        tap(dialog(activity), activity.getString(R.string.view_appointment_action_reschedule))
        val day = LocalDate.parse(tomorrow).dayOfMonth.toString()
        await("tomorrow in the calendar") { reveal(dialog(activity), day) && all(dialog(activity)).any { it is TextView && it.isShown && it.text.toString() == day } }
        all(dialog(activity)).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == day }.performClick()
        await("tomorrow's start times") { reveal(dialog(activity), "11:00") }
        tap(dialog(activity), "11:00")
        tap(dialog(activity), activity.getString(R.string.form_reschedule_appointment_summary_action_reschedule))
        // 660 is 11:00 in minutes from midnight, the new start.
        await("the appointment moved") { api("GET", "appointments/$id", client).asJsonObject["time"].asJsonObject["start"].asInt == 660 }
    }

    /** The appointment's share action opens the share sheet (calendar and maps: AppointmentJobsTest). */
    @Test
    fun shareAnAppointment() {
        val client = StartHost.signUp("client")
        val barber = barber("export${System.nanoTime()}")
        book(client, barber)
        val share = app.getString(R.string.view_appointment_action_share)
        val activity = appointment(client, share)
        tap(dialog(activity), share)
        sharesBarber(barber)
    }

    @Test
    fun viewARecurringSeries() {
        val barber = barber("series${System.nanoTime()}")
        val later = LocalDate.parse(tomorrow).plusWeeks(1).toString()
        // Opens a date one week after tomorrow, 540 to 1020 minutes, so the series' second date
        // can be booked.
        api("POST", "barber/me/availability/timeframes", barber, """{"type":"open","time":{"start":540,"end":1020},"dates":["$later"]}""")
        val client = StartHost.signUp("client")
        // The id of the barber's first service, which the series then books.
        val service = api("GET", "barbers/${barber.userId}", client).asJsonObject["services"].asJsonArray[0].asJsonObject["_id"].asString
        // One request with both dates and a 600 to 630 slot books the appointment on each date.
        api("POST", "clients/${client.userId}/appointments", client,
            """{"barber_id":"${barber.userId}","dates":["$tomorrow","$later"],"time":{"start":600,"end":630},"services":[{"_id":"$service"}]}""")
        val viewAll = app.getString(R.string.view_appointment_detail_action_view_all)
        val activity = appointment(client, viewAll)
        tap(dialog(activity), viewAll)
        // The series lists its dates with full month name, day and year.
        val day = { d: String -> LocalDate.parse(d).format(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy")) }
        await("both dates of the series") { reveal(dialog(activity), day(tomorrow)) && reveal(dialog(activity), day(later)) }
    }

    @Test
    fun shareMyBarberFromHome() {
        val client = StartHost.signUp("client")
        val barber = barber("homeshare${System.nanoTime()}")
        api("PUT", "barber-client-relations", client, """{"barber_id":"${barber.userId}"}""")
        val activity = home(client)
        await("the barber on the home tab") { shows(activity, "Start Barber") }
        // Clicks the home row's share button directly, found by its id.
        activity.window.decorView.findViewById<View>(R.id.recycler_item_view_client_barber_client_relation_share_barber_button)!!.performClick()
        idle()
        sharesBarber(barber)
    }

    /**
     * Native graphics make drawn pixels real, so the photo's colour can be read below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun addAPhoto() {
        val client = StartHost.signUp("client")
        val activity = home(client)
        val add = activity.getString(R.string.view_client_home_action_add_photo)
        await("the photos section") { reveal(activity.window.decorView, add) }
        tap(activity.window.decorView, add)
        // Takes the last image picker among fragments and their child fragments, the one just
        // opened.
        val picker = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<ImagePickerDialogFragment>().last()
        // What the picker hands on once the user taps a picture of the gallery.
        picker.listener!!.onImagePicked(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // Exactly one image must be stored for the user after the pick.
        await("the photo stored") { api("GET", "users/${client.userId}/images", client).asJsonArray.size() == 1 }
        // The home's photo row draws it (red at its centre), as the screen draws it, once its fade-in is over.
        await("the photo drawn") {
            // Advances the looper by 100 ms per pass so the fade-in can finish.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Passes when any sized image view, drawn into a bitmap, has a mostly red centre
            // pixel: red above 200, green and blue below 60.
            all(activity.window.decorView).filterIsInstance<com.telviren.mobile.android.telviren.ui.images.ImageView>().any { view ->
                view.width > 0 && Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
                    .getPixel(view.width / 2, view.height / 2).let { Color.red(it) > 200 && Color.green(it) < 60 && Color.blue(it) < 60 }
            }
        }
    }

    @Test
    fun deleteAPhoto() {
        val client = StartHost.signUp("client")
        // The image url points at the local API's port, read from the telviren.api.port property.
        api("POST", "users/${client.userId}/images", client, """{"url":"http://127.0.0.1:${System.getProperty("telviren.api.port")}/images/none.jpg"}""")
        val activity = home(client)
        await("the photo on the home tab") {
            // The photos come last on the home's list, below the profile card and the barbers.
            all(activity.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            idle()
            all(activity.window.decorView).any { it is com.telviren.mobile.android.telviren.ui.images.ImageRecyclerItemView }
        }
        // Clicking the first image item opens the image viewer.
        all(activity.window.decorView).first { it is com.telviren.mobile.android.telviren.ui.images.ImageRecyclerItemView }.performClick()
        idle()
        val viewer = activity.supportFragmentManager.fragments.filterIsInstance<ImageViewerDialogFragment>().last()
        // The delete action's view is clicked directly.
        viewer.deleteMenuItem.actionView!!.performClick()
        idle()
        val confirm = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<ConfirmationModalDialogFragment>().last()
        // The confirmation is tapped by its destructive action label, read from the alert itself.
        tap(confirm.dialog!!.window!!.decorView, confirm.contentView.alert!!.destructiveActionLabel!!)
        await("the photo deleted") { api("GET", "users/${client.userId}/images", client).asJsonArray.size() == 0 }
    }

    @Test
    fun readMyActivity() {
        val barber = barber("feed${System.nanoTime()}")
        val client = StartHost.signUp("client")
        val id = book(client, barber)
        // The barber's confirmation creates the activity item that the client's feed shows later.
        api("POST", "appointments/$id/confirm", barber)
        val activity = home(client)
        idle()
        val bell = activity.supportFragmentManager.fragments.filterIsInstance<com.telviren.mobile.android.telviren.ui.client.home.ClientHomeFragment>().first().notificationMenuItem
        // The unseen count shows whole, its digit inside the drawn toolbar.
        await("the count shown") { all(bell).any { it is TextView && it.isShown && it.text.any(Char::isDigit) } }
        val badge = all(bell).first { it is TextView && it.isShown }
        val shown = android.graphics.Rect().also { badge.getGlobalVisibleRect(it) }
        // Walks up the bell's parents to the first Toolbar and takes its visible rectangle.
        val toolbar = android.graphics.Rect().also { generateSequence(bell as View) { it.parent as? View }.first { it is androidx.appcompat.widget.Toolbar }.getGlobalVisibleRect(it) }
        // The badge must be visible at its full size and lie inside the toolbar, so the count is
        // never clipped.
        assertTrue("badge ${badge.width}x${badge.height} shown at $shown in $toolbar", shown.width() == badge.width && shown.height() == badge.height && toolbar.contains(shown))
        bell.performClick()
        idle()
        await("the confirmation in the feed") { texts(dialog(activity)).any { it.contains("Appointment confirmed") } }
        // Opening the feed marks it seen, so the unseen count drops to 0.
        await("the feed marked seen") { api("GET", "users/${client.userId}/activity/count?seen=false&unseen=true", client).asJsonObject["count"].asInt == 0 }
    }

    // ---- the rules those jobs rest on

    @Test
    fun bookingNeedsATime() {
        val word = "notime${System.nanoTime()}"
        val client = StartHost.signUp("client")
        val activity = profile(client, barber(word))
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_book))
        await("the service to pick") { reveal(dialog(activity), "Fade $word") }
        tap(dialog(activity), "Fade $word")
        // A service is ticked but no day or time, so the form refuses the booking on the device.
        tap(dialog(activity), activity.getString(R.string.form_book_appointment_summary_action_book))
        assertEquals(activity.getString(R.string.error_required_time), ShadowToast.getTextOfLatestToast())
        // No appointment may have reached the server.
        assertEquals(0, api("GET", "clients/${client.userId}/appointments", client).asJsonArray.size())
    }

    @Test
    fun reviewNeedsStars() {
        val barber = barber("nostars${System.nanoTime()}")
        val activity = profile(StartHost.signUp("client"), barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_review))
        // Saved without picking any stars.
        tap(dialog(activity), activity.getString(R.string.form_action_save))
        assertEquals(activity.getString(R.string.error_required_star_rating), ShadowToast.getTextOfLatestToast())
        assertEquals(0, api("GET", "users/${barber.userId}/reviews", barber).asJsonArray.size())
    }

    @Test
    fun unknownCodeIsRefused() {
        val client = StartHost.signUp("client")
        val activity = home(client)
        val menu = tab(activity, 4)
        reveal(menu, activity.getString(R.string.view_menu_item_title_redeem_code))
        tap(menu, activity.getString(R.string.view_menu_item_title_redeem_code))
        all(dialog(activity)).filterIsInstance<EditText>().first().setText("NOSUCHCODE")
        tap(dialog(activity), activity.getString(R.string.form_redeem_code_action_redeem))
        // The refusal text is compared as a literal string.
        await("the refusal shown") { ShadowToast.getTextOfLatestToast() == "This code is not valid." }
        assertEquals(0, api("GET", "client/me/vouchers", client).asJsonArray.size())
    }
}
