/*
 * Drives the app's Compose-based screens end to end. Each test creates data over the API, often in
 * the before block that home hands to homeFor so it exists before the launcher opens. It then
 * reaches a screen through the menu tab, a tab, or a PaymentProcessingMenuCoordinator started on
 * the activity's fragment manager. Interaction uses the imported PaymentsJobsTest companion
 * helpers, plus local ones that type through SetText actions, click switches through OnClick
 * actions and stroke the signature pad with MotionEvents. Results are checked on screen, in
 * toasts, or by reading the server back, and several tests draw windows into bitmaps to measure
 * contrast. The companion's mutable session is the user the api calls run as, and acting swaps it
 * for a block.
 */
package com.telviren.mobile.android.telviren.ui.compose

import android.app.Application
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.authentication.AuthenticationActivity
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.api
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.homeFor
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.idle
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.roots
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.semantics
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.session
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.tap
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.texts
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.views
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.waitFor
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator
import com.telviren.mobile.android.telviren.ui.menu.fragments.MenuFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import com.telviren.mobile.android.telviren.utils.DateUtils
import java.time.LocalDate
import java.util.Locale

/** The Compose screens' jobs, reached as the user reaches them: a menu item, the payment hub, the login screen. */
@RunWith(HostRunner::class)
class ComposeJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Resolves a string resource with format arguments, used both to find labels on screen and to
     * build expected texts such as the routing-number line.
     */
    private fun s(id: Int, vararg args: Any): String = app.getString(id, *args)

    /** The home as the launcher opens it; the barber's a second after it starts (when it selects its first tab again). */
    private fun home(type: String = "barber", before: () -> Unit = {}): TabBarActivity {
        // Whatever homeFor launched is cast to TabBarActivity; another activity fails here with a
        // ClassCastException.
        val home = homeFor(app, type, before) as TabBarActivity
        // 1100 ms of main-looper time covers the one-second delay the doc names, with a margin,
        // before tests touch tabs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        return home
    }

    /** The menu tab's item with this title, tapped. */
    private fun menu(home: TabBarActivity, title: Int) {
        // Tab index 4 holds the MenuFragment; items are matched by title against the resolved
        // string, and first throws if none matches.
        home.selectTab(4)
        idle()
        (home.getFragment(4) as MenuFragment).contentView!!.menuItems.first { it.title == s(title) }.onClick()
        idle()
    }

    private fun hub(home: TabBarActivity) {
        // Presents the payment hub directly on the activity's fragment manager with a chevron to
        // rewind, without going through the menu.
        PaymentProcessingMenuCoordinator(home.supportFragmentManager, false)
            .start(NavigationStyle.Present(rewindStyle = RewindStyle.CHEVRON))
        idle()
    }

    /** The hub's deposit methods, then Add bank account: the bank account form. */
    private fun bankAccountForm(home: TabBarActivity) {
        hub(home)
        waitFor(s(R.string.module_payment_processing_menu_item_deposit_methods))
        tap(s(R.string.module_payment_processing_menu_item_deposit_methods))
        waitFor(s(R.string.module_deposit_methods_add_bank_account))
        tap(s(R.string.module_deposit_methods_add_bank_account))
    }

    /** Selects the tab and draws the window's frames while the pager scrolls to it, as the device's screen does. */
    private fun tab(home: TabBarActivity, index: Int) {
        home.selectTab(index)
        // The bitmap is only a target for draw(); its pixels are never read, and drawing just runs
        // the window's frames as the pager moves.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888))
        // Thirty rounds of draw then idle give the pager time to finish scrolling before the
        // caller looks at the tab.
        repeat(30) { home.window.decorView.draw(frame); idle() }
    }

    /** Types into the Compose text fields on screen, in their order. */
    private fun enter(vararg values: String) {
        // Fields are the semantics nodes with a SetText action, in the order semantics(false)
        // returns them; value i goes to field i, so more values than fields throws
        // IndexOutOfBoundsException.
        val fields = semantics(false).filter { it.config.contains(SemanticsActions.SetText) }
        values.forEachIndexed { i, value -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        idle()
    }

    /** Taps the switch on the row of this title (a Compose toggle beside its text). */
    private fun toggle(title: String) {
        val nodes = semantics(false)
        // The title must match a node's text exactly; if none does, indexOfFirst gives -1 and
        // drop(-1) throws, so a missing row fails at once.
        val text = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
        // The first clickable node at or after the title is taken as its switch.
        nodes.drop(text).first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun until(what: String, check: () -> Boolean) {
        // The check runs before sleeping, so a condition already true returns at once; 400 tries
        // of 50 ms bound the wait to about 20 seconds plus idling.
        repeat(400) { if (check()) return; Thread.sleep(50); idle() }
        // The failure lists the texts on screen, which shows where the flow stopped.
        throw AssertionError("$what; texts: ${texts()}")
    }

    private fun verified() {
        val link = api("POST", "barber/me/merchant-account/link")
        val page = java.net.URL(link["url"].asString).openConnection() as java.net.HttpURLConnection
        // Redirects are not followed, so responseCode is the link's own answer, which must be 302.
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
    }

    /** A walk-in appointment today (or the client's given), paid by card through the stand-in: the barber's balance. */
    private fun paidAppointment(amount: Int, client: String = """"unregistered_client":{"name":"Walk In"}"""): String {
        // The client argument is spliced into the JSON as a raw member: the default gives an
        // unregistered walk-in, and a caller may pass "client_id" instead. Times are minutes of
        // the day, 600 to 660.
        val id = api("POST", "barbers/${session.userId}/appointments", """{"date":"${LocalDate.now()}","time":{"start":600,"end":660},
            $client,"services":[{"name":"Cut","price":$amount,"duration":60}]}""")["_id"].asString
        // Pays the appointment for the same amount as its single service.
        api("PUT", "appointments/$id/transactions", """{"nonce":"tok_visa_4242","amount":$amount}""")
        return id
    }

    @Test
    fun changePasswordFromTheMenu() {
        val home = home()
        // Read before the change so the closing login uses the same account.
        val email = api("GET", "users/${session.userId}")["email"].asString
        menu(home, R.string.view_menu_item_title_change_password)
        waitFor(s(R.string.module_change_password_form_navigation_title))
        // Values fill the fields in screen order: the current password first, then the new one
        // twice; the refusal test below varies only the first.
        enter("password1", "password2", "password2")
        tap(s(R.string.module_change_password_form_navigation_action_save))
        until("password changed") { ShadowToast.getTextOfLatestToast() == s(R.string.module_change_password_form_toast_success) }
        // Logging in with the new password is the final check that the change reached the server.
        StartHost.logIn(email, "password2")
    }

    /** A wrong current password keeps the form open with the server's message. */
    @Test
    fun wrongCurrentPasswordIsRefused() {
        val home = home()
        menu(home, R.string.view_menu_item_title_change_password)
        waitFor(s(R.string.module_change_password_form_navigation_title))
        enter("wrong-one", "password2", "password2")
        tap(s(R.string.module_change_password_form_navigation_action_save))
        // The refusal is the server's message as a literal, not a string resource.
        until("refused") { ShadowToast.getTextOfLatestToast() == "The current password is incorrect." }
        // The form's title still being among the texts shows the form stayed open.
        assertTrue(texts().contains(s(R.string.module_change_password_form_navigation_title)))
    }

    @Test
    fun forgotPasswordSendsTheReset() {
        // The time-based email makes the account new for each run.
        val email = "reset-${System.nanoTime()}@telviren.example"
        val account = StartHost.get(StartHost.signUp("client", email), "me/account")["_id"].asString
        // No session is saved before this launch, and the result is cast to the login screen.
        val login = StartHost.launch(app) as AuthenticationActivity
        tap(s(R.string.view_login_action_forgot_password))
        waitFor(s(R.string.module_forgot_password_form_navigation_title))
        enter(email)
        tap(s(R.string.module_forgot_password_form_navigation_action_reset))
        until("reset sent") { ShadowToast.getTextOfLatestToast() == s(R.string.module_forgot_password_form_toast_success) }
        // The stand-in recorded a reset (its token, to the account) for this account.
        val server = StartHost.startStandIn()
        // passwordResets is a private map on the server object startStandIn returns, read by
        // reflection; its values must include this account id.
        assertTrue(account in (server.javaClass.getDeclaredField("passwordResets").apply { isAccessible = true }.get(server) as Map<*, *>).values)
        // Sending the reset must not close the login screen.
        assertFalse(login.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bookingPreferencesAreSaved() {
        val home = home()
        val thrown = mutableListOf<Throwable>()
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        // Every uncaught exception on any thread is recorded and still passed to the previous
        // handler, so a crash off the main thread fails the check at the end.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> thrown += e; printing?.uncaughtException(thread, e) }
        menu(home, R.string.view_menu_item_title_booking_preferences)
        waitFor(s(R.string.module_booking_preferences_form_title_auto_confirm))
        // An off switch reads on its row as drawn (>= 3:1), against the colour most of the row's width shows.
        val (window, off) = roots().firstNotNullOf { root -> views(root).filterIsInstance<androidx.compose.ui.node.RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Switch &&
                it.config.getOrNull(SemanticsProperties.ToggleableState) == androidx.compose.ui.state.ToggleableState.Off }?.let { root to it.boundsInWindow.toAndroidRect() } }
        // The ground is a one-pixel strip across the whole window at the switch's vertical centre.
        // A switch centred at y 400 gives Rect(0, 400, width, 401), so the background is the row's
        // dominant colour, not the switch's own.
        val ratio = drawnContrast(window, off, android.graphics.Rect(0, off.centerY(), window.width, off.centerY() + 1))
        assertTrue("off switch reads at $ratio:1", ratio >= 3.0)
        toggle(s(R.string.module_booking_preferences_form_title_auto_confirm))
        toggle(s(R.string.module_booking_preferences_form_title_require_phone_number))
        // The note goes to the first Compose text field on the form.
        enter("Bring cash")
        tap(s(R.string.module_booking_preferences_form_navigation_action))
        until("saved") { ShadowToast.getTextOfLatestToast() == s(R.string.module_booking_preferences_form_toast_success) }
        // The form counts as closed once the auto-confirm enabled hint is gone from the shown
        // texts.
        until("form closed") { s(R.string.module_booking_preferences_form_hint_auto_confirm_enabled) !in texts() }
        // Reopening loads the form again, so the two enabled hints and the note show the values
        // were kept.
        menu(home, R.string.view_menu_item_title_booking_preferences)
        waitFor(s(R.string.module_booking_preferences_form_hint_auto_confirm_enabled))
        waitFor(s(R.string.module_booking_preferences_form_hint_require_phone_number_enabled))
        waitFor("Bring cash")
        // Comparing lists makes a failure print the exceptions that were caught.
        assertEquals(listOf<Throwable>(), thrown)
    }

    /** Mobile pay needs an active merchant account; the server's refusal keeps it off. */
    @Test
    fun mobilePayWithoutAnActiveAccountIsRefused() {
        // The before block runs ahead of launch, so the form loads with this merchant-account
        // state.
        val home = home { api("PUT", "barber/me/merchant-account") }
        menu(home, R.string.view_menu_item_title_booking_preferences)
        waitFor(s(R.string.module_booking_preferences_form_title_payment_options_mobile_pay))
        tap(s(R.string.module_booking_preferences_form_title_payment_options_mobile_pay))
        tap(s(R.string.module_booking_preferences_form_navigation_action))
        until("refused") { ShadowToast.getTextOfLatestToast() == "Set up payment processing before turning on mobile pay." }
        assertFalse(api("GET", "users/${session.userId}").getAsJsonObject("bookingPreferences").getAsJsonObject("paymentOptions")["mobilePay"].asBoolean)
    }

    @Test
    fun turnMobilePayOff() {
        val home = home {
            // Mobile pay is on before launch, so tapping its row asks to turn it off instead of
            // turning it on.
            verified()
            api("PUT", "barbers/${session.userId}/booking-preferences", """{"payment_options":{"in_shop":true,"mobile_pay":true}}""")
        }
        menu(home, R.string.view_menu_item_title_booking_preferences)
        waitFor(s(R.string.module_booking_preferences_form_title_payment_options_mobile_pay))
        tap(s(R.string.module_booking_preferences_form_title_payment_options_mobile_pay))
        waitFor(s(R.string.module_disable_mobile_pay_title))
        tap(s(R.string.module_disable_mobile_pay_button_turn_off))
        tap(s(R.string.module_booking_preferences_form_navigation_action))
        until("mobile pay off") { !api("GET", "users/${session.userId}").getAsJsonObject("bookingPreferences")
            .getAsJsonObject("paymentOptions")["mobilePay"].asBoolean }
    }

    @Test
    fun hubShowsStatusAndBalance() {
        val home = home { verified(); paidAppointment(50) }
        hub(home)
        waitFor(s(R.string.module_payment_processing_menu_item_deposit_methods))
        waitFor(s(R.string.status_active))
        // The expected balance comes from the server and PriceFormat, so the amount left after
        // fees is not written into the test.
        waitFor(PriceFormat.formatCurrency(api("GET", "barber/me/merchant-account/balance")["total"].asDouble))
    }

    @Test
    fun onboardingOpensTheHostedLink() {
        val home = home()
        hub(home)
        waitFor(s(R.string.module_payment_processing_menu_empty_title))
        tap(s(R.string.module_payment_processing_menu_empty_action), ignoreCase = true)
        waitFor(s(R.string.view_merchant_account_link_modal_title))
        tap(s(R.string.view_merchant_account_link_modal_action_continue), ignoreCase = true)
        // Declared outside the lambda so the WebView found while polling can be read afterwards.
        var web: WebView? = null
        until("link loaded") {
            web = roots().flatMap { views(it).toList() }.filterIsInstance<WebView>().firstOrNull()
            web?.let { shadowOf(it).lastLoadedUrl } != null
        }
        assertTrue(shadowOf(web!!).lastLoadedUrl.contains("/_stand-in/merchant-onboarding/"))
        // Loading the link in the WebView must leave the server's account status at
        // needs-onboarding.
        assertEquals("needs-onboarding", api("GET", "barber/me/merchant-account")["status"].asString)
    }

    @Test
    fun bankAccountBecomesTheStandardDepositMethod() {
        val home = home { verified() }
        bankAccountForm(home)
        val inputs = mutableListOf<android.widget.EditText>()
        until("bank form") {
            // Cleared on each poll so views from earlier polls are not counted twice; three
            // EditTexts mean the holder, routing and account fields are up.
            inputs.clear(); inputs += roots().flatMap { views(it).toList() }.filterIsInstance<android.widget.EditText>(); inputs.size >= 3
        }
        // Filled in screen order: holder name, routing number, account number.
        inputs[0].setText("M. Ferrante Grooming LLC")
        inputs[1].setText("121000358")
        inputs[2].setText("000123456789")
        tap(s(R.string.form_action_save))
        // Polls until the server's account holds a bank account, then checks the holder name it
        // saved.
        until("bank account saved") { api("GET", "barber/me/merchant-account").has("bankAccount") }
        assertEquals("M. Ferrante Grooming LLC", api("GET", "barber/me/merchant-account")["bankAccount"].asJsonObject["accountHolderName"].asString)
        // The deposit methods, opened again, list it by its routing number.
        hub(home)
        tap(s(R.string.module_payment_processing_menu_item_deposit_methods))
        // The list item is the routing-number string formatted with the number entered above.
        waitFor(s(R.string.module_deposit_methods_list_item_bank_account_routing_number, "121000358"))
    }

    @Test
    fun cashOutToTheBank() {
        val home = home {
            verified()
            // A deposit method and a paid balance exist before launch, so the hub opens with
            // Deposit now.
            api("PUT", "barber/me/merchant-account/deposit-method", """{"type":"bank-account","nonce":"btok_000123456789"}""")
            paidAppointment(50)
        }
        hub(home)
        waitFor(s(R.string.module_payment_processing_menu_button_deposit_now))
        waitFor(PriceFormat.formatCurrency(api("GET", "barber/me/merchant-account/balance")["total"].asDouble))
        tap(s(R.string.module_payment_processing_menu_button_deposit_now))
        waitFor(s(R.string.module_create_deposit_navigation_title))
        // The button names the amount; the hub's texts under this screen start with the same word.
        until("deposit button") { texts().any { it.startsWith("Deposit ", ignoreCase = true) && it.any(Char::isDigit) } }
        tap(texts().first { it.startsWith("Deposit ", ignoreCase = true) && it.any(Char::isDigit) })
        // Exactly one deposit on the server shows the tap made one.
        until("deposit made") { api("GET", "barber/me/merchant-account/deposits")["list"].asJsonArray.size() == 1 }
        // The hub, shown again, reloads the balance the deposit took.
        val left = PriceFormat.formatCurrency(api("GET", "barber/me/merchant-account/balance")["total"].asDouble)
        until("hub reloaded") { texts().contains(left) }
    }

    @Test
    fun noTransactionsShowsTheEmptyState() {
        val home = home { verified() }
        hub(home)
        waitFor(s(R.string.module_payment_processing_menu_item_transactions))
        tap(s(R.string.module_payment_processing_menu_item_transactions))
        waitFor(s(R.string.module_transactions_empty_title))
    }

    /** A paid appointment is listed and opens its details. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun transactionOpensItsDetails() {
        val client = StartHost.signUp("client")
        // The client's id is passed as a raw JSON member, so the transaction belongs to a
        // registered client.
        val home = home { verified(); paidAppointment(40, """"client_id":"${client.userId}"""") }
        hub(home)
        waitFor(s(R.string.module_payment_processing_menu_item_transactions))
        tap(s(R.string.module_payment_processing_menu_item_transactions))
        // The list row shows the 40 charged, formatted by PriceFormat, and tapping it opens the
        // details.
        waitFor(PriceFormat.formatCurrency(40.0))
        tap(PriceFormat.formatCurrency(40.0))
        waitFor(s(R.string.module_transactions_details_section_header_customer_payment_summary))
        // The fee line is the resource formatted with "2.75%".
        waitFor(s(R.string.module_transactions_details_payment_summary_processing_fee, "2.75%"))
        // The customer's initial reads on its circle as drawn (>= 4.5:1): the circle's inner square, against the colour most of it shows.
        val avatar = roots().flatMap { views(it).toList() }.filterIsInstance<com.telviren.mobile.android.telviren.ui.images.ProfilePictureView>().last { it.isShown }
        // The inner square is the middle half on each side: an 80x80 avatar gives Rect(20, 20, 60,
        // 60). Box and ground are the same, so the ground's commonest colour is the circle's fill
        // and the highest-contrast pixel is the initial.
        val ratio = drawnContrast(avatar, android.graphics.Rect(avatar.width / 4, avatar.height / 4, avatar.width * 3 / 4, avatar.height * 3 / 4))
        assertTrue("initial reads at $ratio:1", ratio >= 4.5)
    }

    /** Runs the calls with another user's session. */
    private fun <T> acting(as_: StartHost.Session, calls: () -> T): T {
        // The previous session is restored in finally, so a failing call or a nested acting still
        // leaves the outer user in place.
        val mine = session
        session = as_
        try { return calls() } finally { session = mine }
    }

    /** The owner's shop, the barber joined with its invite code, renting a booth weekly from today: an invoice due today. */
    private fun boothRent(owner: StartHost.Session, barber: StartHost.Session) {
        // The index-0 reads below require the new owner and shop to have one relation each.
        val shop = acting(owner) { api("POST", "owner/me/shops", """{"name":"Fade Shop"}""")["_id"].asString }
        val code = acting(owner) { api("GET", "owner/me/shop-owner-relations")["list"].asJsonArray[0].asJsonObject["inviteCode"].asString }
        // The barber redeems the code under its own session to join the shop.
        acting(barber) { api("POST", "codes/redeem", """{"code":"$code"}""") }
        acting(owner) {
            val relation = api("GET", "shops/$shop/shop-barber-relations")["list"].asJsonArray[0].asJsonObject["_id"].asString
            // The schedule day is today's weekday in lower case, for example "monday", and the
            // rental starts today.
            api("PUT", "owner/me/shop-barber-relations/$relation/booth-rental", """{"amount":150,"payment_frequency":"weekly",
                "payment_schedule":"${LocalDate.now().dayOfWeek.name.lowercase()}","effective_date":"${LocalDate.now()}"}""")
        }
    }

    @Test
    fun scheduleShowsTodaysAppointmentsAndTimeframes() {
        val home = home {
            // A walk-in appointment from 600 to 660 and an open timeframe from 780 to 840, in
            // minutes of the day, exist before launch.
            api("POST", "barbers/${session.userId}/appointments", """{"date":"${LocalDate.now()}","time":{"start":600,"end":660},
                "unregistered_client":{"name":"Walk In"},"services":[{"name":"Fade","price":30,"duration":60}]}""")
            api("POST", "barber/me/availability/timeframes", """{"type":"open","date":"${LocalDate.now()}","time":{"start":780,"end":840},"title":"Walk-in hours"}""")
        }
        // Tab 2 is the barber's schedule, drawn frame by frame while the pager scrolls to it.
        tab(home, 2)
        waitFor("Walk In")
        waitFor("Fade")
        waitFor("Walk-in hours")
    }

    /**
     * The contrast of each Compose text given, as the window draws it: the text's colour as laid out against the
     * colour that most of its box shows (what lies behind it).
     */
    private fun contrasts(home: TabBarActivity, texts: List<String>): Map<String, Double> {
        // Idles a few times so the latest layout is drawn, then draws the whole window once into a
        // bitmap shared by every text.
        repeat(5) { idle() }
        val window = home.window.decorView
        val drawn = android.graphics.Bitmap.createBitmap(window.width, window.height, android.graphics.Bitmap.Config.ARGB_8888)
        window.draw(android.graphics.Canvas(drawn))
        return texts.associateWith { text ->
            val node = semantics(false).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                n.boundsInWindow.width > 0 && n.boundsInWindow.left >= 0 && n.boundsInWindow.right <= window.width }
            // GetTextLayoutResult fills the list with the laid-out text, and its style colour is
            // taken as the text's colour.
            val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }[0]
            val box = node.boundsInWindow
            // The background is the most frequent pixel colour in the node's box.
            val behind = (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { drawn.getPixel(x, it) } }
                .groupingBy { it }.eachCount().maxBy { it.value }.key
            // Lighter luminance over darker, each plus 0.05: white on black gives 1.05 / 0.05 =
            // 21, and equal colours give 1.
            val (light, dark) = listOf(layout.layoutInput.style.color.luminance(), Color(behind).luminance()).sortedDescending()
            (light + 0.05) / (dark + 0.05)
        }
    }

    /** As the view draws itself: the largest contrast of a pixel in the box against the colour most of the ground shows. */
    private fun drawnContrast(view: android.view.View, box: android.graphics.Rect, ground: android.graphics.Rect = box): Double {
        // The view is drawn at its own size, so box and ground are in the view's coordinates.
        val drawn = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }
        fun pixels(r: android.graphics.Rect) = (r.left until r.right).flatMap { x -> (r.top until r.bottom).map { drawn.getPixel(x, it) } }
        // The ground's most frequent colour is the background; ColorUtils.calculateContrast throws
        // if that colour is not opaque.
        val behind = pixels(ground).groupingBy { it }.eachCount().maxBy { it.value }.key
        // Taking the maximum means one well-contrasted pixel is enough; pixels equal to the
        // background give 1.
        return pixels(box).maxOf { androidx.core.graphics.ColorUtils.calculateContrast(it, behind) }
    }

    /** Every date of the week strip reads, the chosen day's and today's on their circles, the others on the strip. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyDateOfTheWeekStripReads() {
        val home = home()
        tab(home, 2)
        // The seven day-of-month numbers from this week's start, as strings; the last is awaited
        // so the whole strip is shown.
        val week = (0L..6L).map { DateUtils.startOfWeek(LocalDate.now()).plusDays(it).dayOfMonth.toString() }
        waitFor(week.last())
        // Choosing a day other than today puts both the chosen circle and today's circle on the
        // strip at once.
        tap(week.first { it != LocalDate.now().dayOfMonth.toString() })
        contrasts(home, week).forEach { (date, ratio) -> assertTrue("$date reads at $ratio:1", ratio >= 4.5) }
    }

    @Test
    fun deleteATimeframe() {
        val home = home {
            // A block titled Lunch from 780 to 840 exists before launch.
            api("POST", "barber/me/availability/timeframes", """{"type":"block","date":"${LocalDate.now()}","time":{"start":780,"end":840},"title":"Lunch"}""")
        }
        tab(home, 2)
        waitFor("Lunch")
        tap("Lunch")
        waitFor(s(R.string.module_barber_schedule_action_sheet_item_title_delete))
        tap(s(R.string.module_barber_schedule_action_sheet_item_title_delete))
        waitFor(s(R.string.alert_yes))
        // The Yes label is matched ignoring case; the server list must then empty and the schedule
        // must drop the row.
        tap(s(R.string.alert_yes), ignoreCase = true)
        until("timeframe deleted") { api("GET", "barber/me/availability/timeframes")["list"].asJsonArray.isEmpty }
        until("schedule reloaded") { texts().none { it == "Lunch" } }
    }

    @Test
    fun barberSeesBoothRentInvoices() {
        // A new owner sets up booth rent with this barber's session before launch.
        val home = home { boothRent(StartHost.signUp("owner"), session) }
        menu(home, R.string.view_menu_item_title_booth_rent)
        waitFor("Fade Shop")
        tap("Fade Shop")
        waitFor(s(R.string.module_booth_rental_invoice_section_title_payment_summary))
    }

    /** The owner's Booth rent tab lists the invoice, which opens; a reminder is sent and it is marked paid. */
    @Test
    fun ownerRemindsAndMarksAnInvoicePaid() {
        val home = home("owner") {
            // Animations off, as on a test device and as the start sets them: an endless spinner would keep the frames coming.
            android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            boothRent(session, StartHost.signUp("barber"))
        }
        tab(home, 1)
        // The invoice shows the 150 set in boothRent, formatted by PriceFormat.
        waitFor(PriceFormat.formatCurrency(150.0))
        tap("Start Barber")
        waitFor(s(R.string.module_booth_rental_invoice_action_button_send_reminder))
        tap(s(R.string.module_booth_rental_invoice_action_button_send_reminder), ignoreCase = true)
        until("reminder sent") { ShadowToast.getTextOfLatestToast() == s(R.string.module_booth_rental_invoice_success_reminder_sent) }
        // Mark as paid asks for a Yes before the server records the invoice as paid.
        tap(s(R.string.module_booth_rental_invoice_action_button_mark_as_paid), ignoreCase = true)
        waitFor(s(R.string.alert_yes))
        tap(s(R.string.alert_yes), ignoreCase = true)
        until("paid") { api("GET", "owner/me/booth-rental-invoices")["list"].asJsonArray.any { it.asJsonObject["status"].asString == "paid" } }
    }

    /** The invoices' status badges read on their fills. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun statusBadgesRead() {
        val home = home("owner") {
            android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            boothRent(session, StartHost.signUp("barber"))
        }
        tab(home, 1)
        // Badges are looked for upper-cased with Locale.ROOT, as they are shown.
        val badges = listOf(s(R.string.status_due_today), s(R.string.status_upcoming)).map { it.uppercase(Locale.ROOT) }
        badges.forEach { waitFor(it) }
        contrasts(home, badges).forEach { (badge, ratio) -> assertTrue("$badge reads at $ratio:1", ratio >= 4.5) }
    }

    /** The price edited on the number pad, then paid in the shop. */
    @Test
    fun checkoutWithAnEditedPrice() {
        val client = StartHost.signUp("client")
        // Minutes of the day, 90 before now and floored at 0: at 14:00 that is 840 - 90 = 750, and
        // at 01:00 it is 0.
        val start = maxOf(0, java.time.LocalTime.now().toSecondOfDay() / 60 - 90)
        val home = home {
            verified()
            api("PUT", "barbers/${session.userId}/booking-preferences", """{"payment_options":{"in_shop":true,"mobile_pay":true}}""")
            acting(client) { api("PUT", "client/me/payment-method", """{"nonce":"tok_visa_4242"}""") }
            // The appointment carries this client's id, whose card was set just before, and an
            // empty transaction object.
            api("POST", "barbers/${session.userId}/appointments", """{"client_id":"${client.userId}","date":"${LocalDate.now()}",
                "time":{"start":$start,"end":${start + 30}},"services":[{"name":"Fade","price":40,"duration":30}],"transaction":{}}""")
        }
        tab(home, 2)
        waitFor("Start Client")
        tap("Start Client")
        waitFor(s(R.string.view_appointment_action_checkout))
        tap(s(R.string.view_appointment_action_checkout))
        waitFor(s(R.string.module_appointment_checkout_form_navigation_title))
        tap(s(R.string.module_appointment_checkout_form_group_header_action_edit), ignoreCase = true)
        waitFor(s(R.string.module_price_entry_navigation_title_edit_amount))
        // Two taps on the pad's 5 key enter the new amount.
        tap("5"); tap("5")
        tap(s(R.string.module_price_entry_button_title_update), ignoreCase = true)
        waitFor(s(R.string.module_appointment_checkout_form_summary_action_next))
        // The edited price replaces the service's and keeps the card fee.
        waitFor(PriceFormat.formatCurrency(55.95))
        tap(s(R.string.module_appointment_checkout_form_payment_option_title_in_shop))
        tap(s(R.string.module_appointment_checkout_form_summary_action_complete))
        // The server's first appointment must reach status completed.
        until("checked out") { api("GET", "barbers/${session.userId}/appointments")["list"].asJsonArray[0].asJsonObject["status"].asString == "completed" }
    }

    /** Mobile pay with a tip chosen and the client's signature; the card is charged the tip. */
    @Test
    fun tipAndSignatureOnMobilePay() {
        // The tip screen keeps its spinner up under the success screen; Robolectric's vsync, which moves the clock,
        // runs an endless spinner's frames without end. With animations off (a device setting) Compose stops it.
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val client = StartHost.signUp("client")
        val home = home {
            verified()
            api("PUT", "barbers/${session.userId}/booking-preferences", """{"payment_options":{"in_shop":true,"mobile_pay":true}}""")
            acting(client) { api("PUT", "client/me/payment-method", """{"nonce":"tok_visa_4242"}""") }
            // This appointment runs from minute 0 to 30 of today.
            api("POST", "barbers/${session.userId}/appointments", """{"client_id":"${client.userId}","date":"${LocalDate.now()}",
                "time":{"start":0,"end":30},"services":[{"name":"Fade","price":40,"duration":30}],"transaction":{}}""")
        }
        tab(home, 2)
        waitFor("Start Client")
        tap("Start Client")
        waitFor(s(R.string.view_appointment_action_checkout))
        tap(s(R.string.view_appointment_action_checkout))
        waitFor(s(R.string.module_appointment_checkout_form_summary_action_complete))
        tap(s(R.string.module_appointment_checkout_form_payment_option_title_mobile_pay))
        tap(s(R.string.module_appointment_checkout_form_summary_action_complete))
        waitFor(s(R.string.alert_collect_tip))
        tap(s(R.string.alert_collect_tip))
        waitFor(s(R.string.module_collect_tip_and_signature_sign_here))
        // The 5.0 tip is chosen by its formatted amount before signing.
        tap(PriceFormat.formatCurrency(5.0))
        sign()
        tap(s(R.string.module_collect_tip_and_signature_summary_action))
        // While the transaction or its tip is absent the ?. calls give null, so the check stays
        // false and polling goes on.
        until("tip charged") { api("GET", "barbers/${session.userId}/appointments")["list"].asJsonArray[0].asJsonObject
            .getAsJsonObject("transaction")?.get("tip")?.asDouble == 5.0 }
    }

    /** Strokes across the signature pad, from the "sign here" hint at its centre. */
    private fun sign() {
        val hint = s(R.string.module_collect_tip_and_signature_sign_here)
        fun shows(n: androidx.compose.ui.semantics.SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == hint }
        // Finds the Compose root that holds the hint node, searching every window.
        val root = roots().flatMap { views(it).toList() }.filterIsInstance<androidx.compose.ui.node.RootForTest>()
            .first { r -> r.semanticsOwner.getAllSemanticsNodes(false).any(::shows) }
        // The stroke starts at the hint's centre in the root's own coordinates, which
        // dispatchTouchEvent on that root takes.
        val at = root.semanticsOwner.getAllSemanticsNodes(false).first(::shows).boundsInRoot.center
        val start = android.os.SystemClock.uptimeMillis()
        // Down, two moves and up along x, 20 ms apart under one down time: a centre of (160, 300)
        // gives x 160, 190, 220 and 220.
        listOf(android.view.MotionEvent.ACTION_DOWN to 0f, android.view.MotionEvent.ACTION_MOVE to 30f,
            android.view.MotionEvent.ACTION_MOVE to 60f, android.view.MotionEvent.ACTION_UP to 60f).forEachIndexed { i, (action, dx) ->
            (root as android.view.View).dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 20L, action, at.x + dx, at.y, 0))
            idle()
        }
        // The hint vanishing shows the pad took the stroke.
        until("signed") { hint !in texts() }
    }

    /**
     * Holds the injected EventBus so the test can reach the app's bus through App.appComponent.
     */
    class Deps {
        @javax.inject.Inject lateinit var eventBus: com.telviren.mobile.android.telviren.eventbus.EventBus
    }

    /** A module's first appearance starts it (the hub listens for account pushes); dismissed, it is told onDestroy and stops. */
    @Test
    fun dismissedHubStopsListeningForAccountPushes() {
        val home = home { verified() }
        val coordinator = PaymentProcessingMenuCoordinator(home.supportFragmentManager, false)
        coordinator.start(NavigationStyle.Present(rewindStyle = RewindStyle.CHEVRON))
        waitFor(s(R.string.module_payment_processing_menu_item_deposit_methods))
        // The first history entry's view model is the object checked for registration on the bus.
        val hub = coordinator.history[0].module!!.viewModel
        val bus = Deps().also { com.telviren.mobile.android.telviren.app.App.appComponent.inject(it) }.eventBus
        assertTrue(bus.eventBus.isRegistered(hub))
        coordinator.dismissCurrent(true)
        // After dismissCurrent the poll waits for the bus to drop it.
        until("hub dismissed") { !bus.eventBus.isRegistered(hub) }
    }

    /** A blank field stops the save with its message. */
    @Test
    fun blankHolderNameIsRefused() {
        val home = home { verified() }
        bankAccountForm(home)
        waitFor(s(R.string.form_action_save))
        tap(s(R.string.form_action_save))
        until("refused") { ShadowToast.getTextOfLatestToast() == s(R.string.error_required_bank_account_holder_name) }
        // The toast names the holder name as required, and the server's merchant account must
        // still hold no bank account.
        assertFalse(api("GET", "barber/me/merchant-account").has("bankAccount"))
    }
}
