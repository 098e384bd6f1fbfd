/*
 * Sets up barbers and their data through StartHost's API, launches the app on their session, and
 * drives the barber's schedule forms the way the app reaches them: by tapping the schedule tab's
 * "+" and its action sheet, or by dispatching an action straight to the schedule's view model.
 * Each test then checks what the server stored, the toast shown or the texts on screen. API
 * answers come back on other threads, so every helper polls with short sleeps and main-looper
 * idles rather than asserting at once. A test must call barberHome first: schedule, create and
 * shown all work from the activity it returns.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.telviren.mobile.android.telviren.ui.barber.BarberActivity
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleTabFragment
import com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule.BarberScheduleModule
import com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule.BarberScheduleViewModel
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.api.models.TimeInterval
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.idle
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.reviveComposeDispatcher
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.roots
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.tap
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.texts
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.views
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.waitFor
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telviren.mobile.android.telviren.ui.widgets.Picker
import com.telviren.mobile.android.telviren.ui.widgets.TextInput
import org.junit.runner.RunWith

/** What the schedule, appointment and client tests share: a barber's home and data made through the stand-in. */
object FormsJobs {

    /**
     * The barber getter reads the authenticated user from the activity's dependency each time it
     * is read, and the cast fails if that user is not a Barber.
     */
    class Home(val activity: BarberActivity, val session: StartHost.Session) {
        val barber: Barber get() = activity.lazyDependency.get().authenticatedUser as Barber
        fun api(method: String, path: String, body: String? = null) = FormsJobs.api(session, method, path, body)
    }

    /** A barber signed up with one 30-minute service and a shop address. */
    fun barber(): StartHost.Session {
        // Each call signs up a new barber, so every test starts with an empty schedule;
        // timeframeEndingBeforeItStartsIsRefused relies on this when it expects no timeframes.
        val session = StartHost.signUp("barber")
        // requested() books services[0] and barberBooksAWalkIn seeks the row "Fade", so both
        // depend on this being the barber's only service.
        api(session, "POST", "barbers/${session.userId}/services", """{"name":"Fade","price":30,"duration":30}""")
        api(session, "PUT", "barbers/${session.userId}/location", """{"address":{"title":"Shop","line_1":"1 Main St","city":"Austin",
            "region":"TX","postal_code":"78701","country":"US","type":"barbershop","coordinate":[-97.74,30.27]}}""")
        return session
    }

    /** The app started from the launcher with the user's session, once its home shows (Compose's dispatcher revived: an earlier test may have left it waiting). */
    fun launch(app: Application, session: StartHost.Session): Activity<*> {
        reviveComposeDispatcher()
        StartHost.saveSession(app, session)
        StartHost.playServicesPresent()
        // The cast fails if the launcher's home is not a TabBarActivity.
        val activity = StartHost.launch(app) as TabBarActivity
        // Waits until the current tab's fragment view is shown, not just created, so later taps
        // find its views.
        until("the home shown") { activity.currentFragment?.view?.isShown == true }
        return activity
    }

    /**
     * Sign-up comes first because the session must be saved before launch reads it.
     */
    fun barberHome(app: Application): Home = barber().let { Home(launch(app, it) as BarberActivity, it) }

    /**
     * A getter, so the date is recomputed on every read: two days after today, e.g. Wednesday when
     * the test runs on a Monday.
     */
    val day: LocalDate get() = LocalDate.now().plusDays(2)

    /** A client's request for the barber's service on [day] at 10:00 (the barber opens 9 to 17 that day). */
    fun requested(home: Home, client: StartHost.Session = StartHost.signUp("client"), more: String = "") = requested(home.session, client, more)

    fun requested(barber: StartHost.Session, client: StartHost.Session, more: String = ""): String {
        // Times are minutes after midnight: 540 to 1020 is 9:00 to 17:00, and the appointment's
        // 600 to 630 is 10:00 to 10:30, inside that window and as long as the 30-minute service.
        api(barber, "POST", "barber/me/availability/timeframes", """{"type":"open","date":"$day","time":{"start":540,"end":1020}}""")
        // Index 0 throws if the barber has no service, so the barber session must come from
        // barber() or have a service of its own.
        val service = api(barber, "GET", "barbers/${barber.userId}").asJsonObject.getAsJsonArray("services")[0].asJsonObject
        // more is pasted after the services array and before the closing brace, so it must be
        // empty or start with a comma followed by JSON members.
        return api(client, "POST", "clients/${client.userId}/appointments", """{"barber_id":"${barber.userId}","date":"$day",
            "time":{"start":600,"end":630},"services":[{"_id":"${service["_id"].asString}"}]$more}""").asJsonObject["_id"].asString
    }

    /**
     * Returns the raw element, so each caller picks asJsonObject or asJsonArray to match the
     * endpoint's answer.
     */
    fun api(session: StartHost.Session, method: String, path: String, body: String? = null): JsonElement =
        StartHost.api(method, path, session, body)

    /** The schedule tab, then the action its + sheet, sliders icon or rows send, as its view model sends them. */
    fun schedule(home: Home, action: BarberScheduleModule.Action) {
        // The tab at index 2 must be the schedule module; the cast after the wait fails otherwise.
        home.activity.selectTab(2)
        until("the schedule shown") { home.activity.currentFragment is ModuleTabFragment<*> }
        ((home.activity.currentFragment as ModuleTabFragment<*>).module.viewModel as BarberScheduleViewModel).dispatch(action)
        // One idle lets the dispatch start the form; callers still wait for the dialog with
        // shown().
        idle()
    }

    /** The dialog of the type given, once it is shown. */
    fun <T : Fragment> shown(home: Home, type: Class<T>): T = shown(home.activity, type)

    fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): T {
        var found: Fragment? = null
        // lastOrNull takes the most recently added matching fragment, and requiring it to be
        // resumed passes over an earlier form of the same type that is still closing.
        until("${type.simpleName} shown") { found = activity.supportFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.isResumed }; found != null }
        // found is non-null here, since until throws when the condition never holds.
        return type.cast(found)
    }

    /** Runs the block with barbers' subscriptions paid, as the blast (a Pro feature) needs. */
    fun pro(block: () -> Unit) {
        // The stand-in lives outside the test's class loader: reached by reflection.
        val server = StartHost.startStandIn()
        // The setter takes a primitive boolean, so the primitive class is needed to find the
        // method by reflection.
        val paid = server.javaClass.getMethod("setSubscriptionPaid", Boolean::class.javaPrimitiveType)
        paid.invoke(server, true)
        // The finally resets the flag even when the block fails, so the next test starts with
        // unpaid subscriptions.
        try { block() } finally { paid.invoke(server, false) }
    }

    /** Scrolls the front window's lists until the text shows (a list lays out only the rows that fit). */
    fun seek(text: String) {
        // step walks the scroll target backwards from the last row: with 5 rows, polls scroll to
        // 4, 3, 2, 1, 0, then 4 again.
        var step = 0
        until("'$text' shown") {
            // The match is exact, so a longer text that contains the wanted one does not count.
            if (texts().any { it == text }) return@until true
            // Only the last root is searched: the front window, usually the open dialog.
            views(roots().last()).filterIsInstance<RecyclerView>().forEach { list ->
                val count = list.adapter?.itemCount ?: 0
                // Empty lists are skipped, which avoids a modulo by zero.
                if (count > 0) list.scrollToPosition(count - 1 - step % count)
            }
            step++
            false
        }
    }

    /** Short polls, letting the API's threads answer, until the condition holds. */
    fun until(what: String, condition: () -> Boolean) {
        // The condition is tested before each sleep, so a condition that already holds returns at
        // once; otherwise it gives up after 100 tries of 50 ms plus a 20 ms idle each.
        repeat(100) { if (condition()) return; Thread.sleep(50); idle() }
        throw AssertionError("not so: $what")
    }
}

/** The barber's schedule forms, opened as the schedule tab opens them. */
@RunWith(HostRunner::class)
class ScheduleFormsJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun s(id: Int) = app.getString(id)

    /**
     * Assumes the endpoint answers with an array; asJsonArray throws otherwise.
     */
    private fun timeframes(home: FormsJobs.Home) = home.api("GET", "barber/me/availability/timeframes").asJsonArray.map { it.asJsonObject }

    /** Picks the day and the hours, as the calendar and the time-interval row do. */
    private fun pick(form: CreateAvailabilityTimeframeFormDialogFragment, start: Int, end: Int) {
        // Sets the rows' values directly instead of turning the calendar and time wheels.
        form.calendarRow.setValue(FormsJobs.day)
        form.timeIntervalRow.setValue(TimeInterval(start, end))
        idle()
    }

    /**
     * The schedule tab shown and loaded (its spinner gone), its "+" (the last button in its title's bar: the app's
     * icons have no description), then the action sheet's choice with these words.
     */
    private fun create(home: FormsJobs.Home, choice: Int) {
        home.activity.selectTab(2)
        val title = s(R.string.module_barber_schedule_navigation_title)
        // Merged semantics from the current fragment's view only, so windows stacked over it are
        // not searched.
        fun nodes() = views(home.activity.currentFragment!!.view!!).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.toList()
        fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        FormsJobs.until("the schedule shown and loaded") {
            // The schedule counts as loaded once its title shows and no node carries progress-bar
            // range info, i.e. the spinner is gone.
            home.activity.currentFragment!!.view!!.isShown && nodes().any { it.shows(title) } && nodes().none { it.config.contains(SemanticsProperties.ProgressBarRangeInfo) }
        }
        // The title's bounds mark the height of the top bar.
        val bar = nodes().first { it.shows(title) }.boundsInRoot
        // Keeps buttons whose vertical range overlaps the title's, then invokes the rightmost of
        // them; the !! assumes that node has a click action.
        nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.boundsInRoot.top < bar.bottom && it.boundsInRoot.bottom > bar.top }
            .maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!.invoke()
        // The action sheet opens after the click, so its choice is awaited before it is tapped.
        waitFor(s(choice))
        tap(s(choice))
    }

    /**
     * Native graphics mode makes box.draw below produce real pixels for the colour check.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun barberBooksAWalkIn() {
        val home = FormsJobs.barberHome(app)
        create(home, R.string.module_barber_schedule_action_sheet_item_title_new_appointment)
        val form = FormsJobs.shown(home, CreateEventFormDialogFragment::class.java)
        // Choosing the appointment type before seeking lets the service rows appear.
        form.eventTypeRow.setValue(CreateEventFormDialogFragment.EventType.APPOINTMENT)
        FormsJobs.seek("Fade")
        // The service's row in the form (the profile under it lists the service too), tapped.
        var row = views(roots().last()).first { it is android.widget.TextView && it.isShown && it.text.toString() == "Fade" }
        // Climbs from the text to the nearest ancestor with a click listener, the row itself.
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        row.performClick()
        // Each idle advances the main looper 20 ms, so ten give the check box about 200 ms to grow
        // its circle.
        repeat(10) { idle() }
        // The chosen service's round check box has a height and is drawn checked: its circle grown to full size, blue.
        val box = views(roots().last()).filterIsInstance<com.telviren.mobile.android.telviren.ui.widgets.CheckBox>().first { it.isShown }
        assertTrue("check box ${box.width}x${box.height}", box.height > 0)
        val drawn = android.graphics.Bitmap.createBitmap(box.width, box.height, android.graphics.Bitmap.Config.ARGB_8888).also { box.draw(android.graphics.Canvas(it)) }
        // Samples the horizontal centre at one sixteenth of the height, near the top edge, a spot
        // that only a fully grown circle reaches.
        assertEquals(app.getColor(R.color.blue), drawn.getPixel(box.width / 2, box.height / 16))
        form.calendarRow.setValue(FormsJobs.day)
        form.timeTypeRow.setValue(CreateEventFormDialogFragment.TimeType.CUSTOM)
        // 600 minutes is 10:00, the custom start time.
        form.timeRow.setValue(600)
        form.findRow(CreateEventFormDialogFragment.RowId.NAME.id()).setValue("Walk In")
        idle()
        tap(s(R.string.form_create_event_summary_action_create))
        FormsJobs.until("the walk-in booked") {
            home.api("GET", "barbers/${home.session.userId}/appointments").asJsonArray
                .any { it.asJsonObject["unregisteredClient"]?.asJsonObject?.get("name")?.asString == "Walk In" }
        }
        // Time off: refused without its title; then titled, today tapped, 10:40 AM and 1 h 35 min by the wheels, created and shown.
        create(home, R.string.module_barber_schedule_action_sheet_item_title_new_appointment)
        // Switches the same form to time off, which needs a title.
        tap(s(R.string.form_create_event_title_event_type_time_off))
        tap(s(R.string.form_create_event_summary_action_create))
        // Read at once after the tap, so the missing-title check must show its toast without
        // waiting on the server.
        assertEquals(s(R.string.error_required_title), ShadowToast.getTextOfLatestToast())
        (field(s(R.string.placeholder_title)) { it is TextInput } as TextInput).editText.apply { requestFocus(); setText("Dentist visit") }
        // Taps today's day-of-month number in the calendar, e.g. "7" on the 7th.
        field(LocalDate.now().dayOfMonth.toString()) { it.isShown }.performClick()
        // 10:40 AM is 10 × 60 + 40 = 640 minutes.
        pick(field(s(R.string.placeholder_time)) { it is TextInput }, "10", "40", "AM")
        // 1 h 35 min is 95 minutes, so the block ends at 640 + 95 = 735.
        pick(field(s(R.string.placeholder_duration)) { it is TextInput }, "1", "35")
        tap(s(R.string.form_create_event_summary_action_create))
        // Waits until the toast is no longer the missing-title error, i.e. until the server's
        // answer has replaced it.
        FormsJobs.until("an answer to Create") { ShadowToast.getTextOfLatestToast() != s(R.string.error_required_title) }
        assertEquals(app.getString(R.string.form_create_event_success_time_off_single, 1), ShadowToast.getTextOfLatestToast())
        // The walk-in carries unregisteredClient, so the one appointment without it is the time
        // off.
        val off = home.api("GET", "barbers/${home.session.userId}/appointments").asJsonArray.map { it.asJsonObject }.single { !it.has("unregisteredClient") }
        // Compares the serialized time, so the field order start then end is part of the check.
        assertEquals(listOf("""{"start":640,"end":735}""", "Dentist visit"), listOf(off["time"].toString(), off["service"].asJsonObject["name"].asString))
        // Robolectric draws no frame by itself: the schedule lays out its timed events (a subcomposition) as it is drawn.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888))
        // Each poll draws the whole window, which lays out the timed events so their semantics
        // nodes exist.
        FormsJobs.until("the time off on today's schedule") {
            home.activity.window.decorView.draw(frame)
            views(home.activity.currentFragment!!.view!!).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
                .any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Dentist visit" } }
        }
    }

    /** What shows this label in the form (a text field, a title or a header) and passes [test], scrolled into sight. */
    private fun field(label: String, test: (View) -> Boolean = { true }): View {
        var found: View? = null
        var step = 0
        FormsJobs.until("'$label' shown") {
            // Searches only the front window's lists, so the form's rows are found rather than the
            // schedule under it.
            val lists = views(roots().last()).filterIsInstance<RecyclerView>().toList()
            // Only views with a visible rectangle count, so rows laid out off screen are skipped.
            val shown = lists.flatMap { views(it).toList() }.filter { it.getGlobalVisibleRect(Rect()) }
            // A TextInput matches on its hint and a TextView on its text; test narrows down labels
            // shared by several rows.
            found = shown.firstOrNull { ((it as? TextInput)?.hint == label || (it as? TextView)?.text.toString() == label) && test(it) }
            // step++ moves for every list, so two lists get different positions on the same poll;
            // maxOf(1, …) avoids a modulo by zero on an empty adapter.
            if (found == null) lists.forEach { it.scrollToPosition(step++ % maxOf(1, it.adapter?.itemCount ?: 0)) }
            found != null
        }
        return found!!
    }

    /** Taps the field (its picker opens), turns the picker's wheels to the options shown so (none: as it opens), and taps done. */
    private fun pick(field: View, vararg options: String) {
        // Focusing the field's first EditText opens its picker, which becomes the front window.
        views(field).filterIsInstance<EditText>().first().requestFocus()
        idle()
        // zip pairs the wheels in order with the options given, so extra wheels keep their values;
        // each option must equal one of its wheel's options exactly for indexOf to find it.
        views(roots().last()).filterIsInstance<Picker>().zip(options.asSequence()).forEach { (wheel, option) -> wheel.value = wheel.options.indexOf(option) }
        // The modal header's default button is the picker's done.
        tap(s(R.string.view_modal_header_action_button_default_title))
    }

    /** Each field labelled, the start time above the end; every 2 weeks until the end date, saved on the dates tapped, told as several; no thread throws. */
    @Test
    fun barberBlocksTime() {
        val home = FormsJobs.barberHome(app)
        // Collects every uncaught throwable from any thread so the last assertion can require
        // none.
        val thrown = mutableListOf<Throwable>()
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        // Still hands each throwable to the earlier handler, if any, so it is printed as before.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> thrown += e; printing?.uncaughtException(thread, e) }
        create(home, R.string.module_barber_schedule_action_sheet_item_title_block_timeframe)
        FormsJobs.shown(home, CreateAvailabilityTimeframeFormDialogFragment::class.java)
        // field throws via until when a label never shows, so this loop asserts that all three
        // headers are present.
        for (label in listOf(R.string.form_availability_timeframe_section_header_date, R.string.form_availability_timeframe_section_header_time,
                R.string.form_availability_timeframe_title_all_day)) field(s(label))
        (field(s(R.string.form_availability_timeframe_title_block_timeframe)) as TextInput).editText.apply { requestFocus(); setText("Lunch") }
        // Of the rows labelled as time, takes the one whose parent holds an EditText, then that
        // parent: the row with the start and end fields.
        val row = field(s(R.string.placeholder_time)) { title -> views(title.parent as View).any { it is EditText } }.parent as View
        val times = views(row).filterIsInstance<EditText>().toList()
        // No options: each picker is accepted as it opens, with its preset time.
        times.forEach { pick(it) }
        // Sorting by top checks that the start field is above the end field.
        assertEquals(listOf("1:00 PM", "2:00 PM"), times.sortedBy { it.top }.map { it.text.toString() })
        // The option string is the app's own "every 2 weeks" wording.
        pick(field(s(R.string.placeholder_recurring_interval)), app.getString(R.string.form_availability_timeframe_title_recurring_interval_weeks, 2))
        pick(field(s(R.string.placeholder_recurring_end_date)))
        // Today and two weeks later, in the M/d/yy form the calendar shows and the assertion below
        // compares.
        val dates = listOf(LocalDate.now(), LocalDate.now().plusWeeks(2)).map { it.format(DateTimeFormatter.ofPattern("M/d/yy")) }
        dates.forEach { tap(it) }
        tap(s(R.string.form_availability_timeframe_summary_button_block))
        FormsJobs.until("the block saved on each date tapped") {
            // take(10) keeps the yyyy-MM-dd part of a timestamp; the list must equal the tapped
            // dates in order, each titled Lunch.
            timeframes(home).map { LocalDate.parse(it["date"].asString.take(10)).format(DateTimeFormatter.ofPattern("M/d/yy")) + " " + it["title"]?.asString } == dates.map { "$it Lunch" }
        }
        FormsJobs.until("a message shown") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(s(R.string.form_availability_timeframe_create_success_multiple), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf<Throwable>(), thrown)
    }

    @Test
    fun barberMovesATimeframe() {
        val home = FormsJobs.barberHome(app)
        // 540 to 600 is 9:00 to 10:00; the test moves it to 600 to 660, 10:00 to 11:00.
        home.api("POST", "barber/me/availability/timeframes", """{"type":"open","date":"${FormsJobs.day}","time":{"start":540,"end":600}}""")
        val timeframe = AvailabilityTimeframe(timeframes(home)[0])
        // false here and true in editingTheWholeRecurrenceMovesEveryDate is the only difference in
        // how the edit is opened.
        FormsJobs.schedule(home, BarberScheduleModule.Action.EditAvailabilityTimeframe(home.barber, timeframe, false))
        val form = FormsJobs.shown(home, EditAvailabilityTimeframeFormDialogFragment::class.java)
        form.timeIntervalRow.setValue(TimeInterval(600, 660))
        idle()
        tap(s(R.string.form_action_save))
        // single() also requires that the move did not create a second timeframe.
        FormsJobs.until("the timeframe moved") { timeframes(home).single()["time"].asJsonObject["start"].asInt == 600 }
    }

    @Test
    fun editingTheWholeRecurrenceMovesEveryDate() {
        val home = FormsJobs.barberHome(app)
        // One timeframe posted on two dates a week apart.
        home.api("POST", "barber/me/availability/timeframes",
            """{"type":"open","dates":["${FormsJobs.day}","${FormsJobs.day.plusDays(7)}"],"time":{"start":540,"end":600}}""")
        val timeframe = AvailabilityTimeframe(timeframes(home)[0])
        FormsJobs.schedule(home, BarberScheduleModule.Action.EditAvailabilityTimeframe(home.barber, timeframe, true))
        FormsJobs.shown(home, EditAvailabilityTimeframeFormDialogFragment::class.java).timeIntervalRow.setValue(TimeInterval(600, 660))
        idle()
        tap(s(R.string.form_action_save))
        FormsJobs.until("both dates moved") { timeframes(home).all { it["time"].asJsonObject["start"].asInt == 600 } }
    }

    @Test
    fun openTimeIsSharedWithClients() {
        val home = FormsJobs.barberHome(app)
        val client = StartHost.signUp("client")
        // The relation makes this client the barber's client, so the blast has someone to reach.
        FormsJobs.api(client, "PUT", "barber-client-relations", """{"barber_id":"${home.session.userId}"}""")
        FormsJobs.schedule(home, BarberScheduleModule.Action.CreateOpenTimeframe(home.barber))
        val form = FormsJobs.shown(home, CreateAvailabilityTimeframeFormDialogFragment::class.java)
        field(s(R.string.form_availability_timeframe_title_open_timeframe))
        pick(form, 540, 1020)
        tap(s(R.string.form_availability_timeframe_summary_button_open))
        // After opening time, the app asks whether to tell clients; Yes opens the blast form.
        waitFor(s(R.string.confirmation_message_open_timeframe_client_blast))
        tap(s(R.string.alert_yes))
        FormsJobs.shown(home, ClientBlastFormDialogFragment::class.java)
        // Only the send runs with a paid subscription; the flag is reset afterwards.
        FormsJobs.pro {
            tap(s(R.string.form_client_blast_action_send))
            FormsJobs.until("the client told") {
                FormsJobs.api(client, "GET", "users/${client.userId}/activity").toString().contains("Message from")
            }
        }
    }

    @Test
    fun barberFiltersCancelledAppointments() {
        val home = FormsJobs.barberHome(app)
        FormsJobs.schedule(home, BarberScheduleModule.Action.EditCalendarPreferences)
        val form = FormsJobs.shown(home, CalendarPreferencesFormDialogFragment::class.java)
        // The current value, read so the test passes whichever way the preference starts.
        val before = form.findRow(CalendarPreferencesFormDialogFragment.RowId.CANCELLED.id()).value as Boolean
        tap(s(R.string.form_calendar_preferences_title_cancelled))
        tap(s(R.string.form_action_save))
        FormsJobs.until("the form closed") { !form.isAdded }
        FormsJobs.schedule(home, BarberScheduleModule.Action.EditCalendarPreferences)
        val again = FormsJobs.shown(home, CalendarPreferencesFormDialogFragment::class.java)
        // Reopening the form reads the saved preference, which must now be flipped.
        assertEquals(!before, again.findRow(CalendarPreferencesFormDialogFragment.RowId.CANCELLED.id()).value)
    }

    @Test
    fun timeframeEndingBeforeItStartsIsRefused() {
        val home = FormsJobs.barberHome(app)
        FormsJobs.schedule(home, BarberScheduleModule.Action.CreateBlockTimeframe(home.barber))
        val form = FormsJobs.shown(home, CreateAvailabilityTimeframeFormDialogFragment::class.java)
        // 780 to 720 is 13:00 to 12:00: the end comes before the start.
        pick(form, 780, 720)
        tap(s(R.string.form_availability_timeframe_summary_button_block))
        assertEquals(s(R.string.error_invalid_start_end_time), ShadowToast.getTextOfLatestToast())
        // The refused form stays open and nothing reaches the server.
        assertTrue(form.isAdded)
        assertTrue(timeframes(home).isEmpty())
    }

    @Test
    fun appointmentWithoutAServiceIsRefused() {
        val home = FormsJobs.barberHome(app)
        FormsJobs.schedule(home, BarberScheduleModule.Action.CreateAppointment(home.barber))
        val form = FormsJobs.shown(home, CreateEventFormDialogFragment::class.java)
        form.eventTypeRow.setValue(CreateEventFormDialogFragment.EventType.APPOINTMENT)
        idle()
        tap(s(R.string.form_create_event_summary_action_create))
        assertEquals(s(R.string.error_required_service), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blockedTimeOffersNoClientBlast() {
        val home = FormsJobs.barberHome(app)
        FormsJobs.schedule(home, BarberScheduleModule.Action.CreateBlockTimeframe(home.barber))
        val form = FormsJobs.shown(home, CreateAvailabilityTimeframeFormDialogFragment::class.java)
        // 720 to 780 is 12:00 to 13:00, a valid block.
        pick(form, 720, 780)
        tap(s(R.string.form_availability_timeframe_summary_button_block))
        FormsJobs.until("the form closed") { !form.isAdded }
        // Blocked time must not bring up the question about telling clients.
        assertTrue(texts().none { it == s(R.string.confirmation_message_open_timeframe_client_blast) })
    }
}
