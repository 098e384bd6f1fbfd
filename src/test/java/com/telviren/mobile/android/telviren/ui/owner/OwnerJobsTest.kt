/*
 * Robolectric tests that drive the owner's home activity end to end against the API reached
 * through StartHost. Each test first builds server state with direct API calls: it signs up an
 * owner, adds shops and has barbers join with the shop's invite code. It then saves that session,
 * launches OwnerActivity through home, and works its tabs, sheets and form dialogs by calling
 * fragments, view models and rows directly. Results are checked by polling with waitFor until the
 * view tree or a fresh API read shows them. Shared helpers walk the view tree depth-first (texts,
 * findText, all, find) and find the newest fragment of a type (shown), so most steps wait on these
 * helpers rather than on fixed delays.
 */
package com.telviren.mobile.android.telviren.ui.owner

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ShopInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ShopLocationInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopInfoRecyclerItemView
import com.telviren.mobile.android.telviren.utils.PhoneNumber
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telviren.mobile.android.telviren.ui.barber.clickText
import com.telviren.mobile.android.telviren.ui.barber.save
import com.telviren.mobile.android.telviren.ui.modals.picker.OptionPickerModalDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.Picker
import com.telviren.mobile.android.telviren.ui.widgets.TextInput
import androidx.recyclerview.widget.RecyclerView
import com.telviren.mobile.android.telviren.ui.barber.touchTab
import com.telviren.mobile.android.telviren.ui.common.DisabledDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.confirmation.ConfirmationModalDialogFragment
import android.view.WindowManager
import com.telviren.mobile.android.telviren.ui.calendar.schedule.HorizontalScheduleEventView
import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleRowHeaderView
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.BoothRental
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.api.models.Service
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation.SelectShopBarberRelationView
import com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation.SelectShopBarberRelationViewModel
import com.telviren.mobile.android.telviren.ui.forms.CreateEventFormDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModulePresentFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleTabFragment
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices.BoothRentalInvoicesView
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices.BoothRentalInvoicesViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental.ManageBoothRentalView
import com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental.ManageBoothRentalViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental.ManageBoothRentalViewState
import com.telviren.mobile.android.telviren.ui.forms.AddShopFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.BoothRentalFormDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheetModalDialogFragment
import com.telviren.mobile.android.telviren.ui.owner.activity.OwnerActivityFragment
import com.telviren.mobile.android.telviren.ui.shop.inviteshopbarber.InviteShopBarberDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileView
import com.telviren.mobile.android.telviren.ui.shop.profile.SwitchShopClickListener
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleFragment
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import schedule.ScheduleClickListener

/**
 * Every test runs under HostRunner. The tests share no mutable state except the application
 * context, and each one signs up its own users, so no test depends on another's data.
 */
@RunWith(HostRunner::class)
class OwnerJobsTest {

    /**
     * The application context serves string lookups, the clipboard, the package manager shadow and
     * the session that home saves. The dialer test shadows this name with a local ComponentName,
     * which is why it writes this.app there.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A call to the stand-in's API as the app makes it, with the session's bearer token. */
    private fun api(session: StartHost.Session, method: String, path: String, body: JsonObject? = null): JsonElement =
        StartHost.api(method, path, session, body?.toString())

    /** An owner with one shop (the app needs a shop to show the owner home). */
    private fun ownerWithShop(name: String = "Fade Street"): StartHost.Session =
        StartHost.signUp("owner").also { StartHost.addShop(it, name) }

    /**
     * Reads the first owner-shop relation's invite code. If the owner has no relation yet,
     * indexing the empty array throws, so callers need a shop first. With several shops, only the
     * first relation's code is used.
     */
    private fun inviteCode(owner: StartHost.Session): String =
        api(owner, "GET", "owner/me/shop-owner-relations").asJsonArray[0].asJsonObject["inviteCode"].asString

    /** A barber who joined the owner's shop with its invite code. */
    private fun barberJoins(owner: StartHost.Session): StartHost.Session {
        // Each call signs up a new barber, so two calls give two distinct barbers. The removal
        // test relies on this to tell the removed barber from the one that stays.
        val barber = StartHost.signUp("barber")
        // The code is fetched afresh on every join, so the barber joins whichever shop owns the
        // owner's first relation.
        api(barber, "POST", "codes/redeem", JsonObject().apply { addProperty("code", inviteCode(owner)) })
        return barber
    }

    /**
     * Saves the session and marks Play services present, then launches. The cast throws
     * ClassCastException if the launch returns any activity other than OwnerActivity.
     */
    private fun home(owner: StartHost.Session): OwnerActivity {
        StartHost.saveSession(app, owner)
        StartHost.playServicesPresent()
        return StartHost.launch(app) as OwnerActivity
    }

    /**
     * Polls up to 100 times. Each round first idles the main looper, so posted UI work runs before
     * the check, then sleeps 50 ms so background calls can progress. That is about 5000 ms of
     * sleeping before the AssertionError names the awaited step. An exception thrown inside
     * condition is not caught and ends the wait at once.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * Gathers the text of every TextView in depth-first child order, EditTexts and hidden views
     * included. A null view or a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists every fragment added directly to the activity's fragment manager, tabs as well as
     * dialogs; child fragments are not included. The callers filter the list by type.
     */
    private fun dialogs(activity: FragmentActivity) = activity.supportFragmentManager.fragments

    @Test
    fun shopTabShowsTheShopAndItsBarbers() {
        val owner = ownerWithShop()
        barberJoins(owner)
        val profile = home(owner).getFragment(0) as ShopProfileFragment
        // Waits for the relations before scrolling, because with an empty adapter itemCount - 1
        // would be -1.
        waitFor("barber loaded") { profile.shopBarberRelations.isNotEmpty() }
        (profile.contentView as ShopProfileView).recyclerView.scrollToPosition(profile.shopProfileAdapter.itemCount - 1)
        // The RecyclerView binds rows lazily, so the barber's row is only in the view tree after
        // the scroll to the last item has been laid out.
        waitFor("shop and barber shown") { texts(profile.view).any { it.contains("Start Barber") } }
        // The shop shown is the one ownerWithShop created under its default name.
        assertEquals("Fade Street", profile.getShop().name)
    }

    /** A barber removed from the shop is no longer listed on the shop tab. */
    @Test
    fun shopTabLeavesOutARemovedBarber() {
        val owner = ownerWithShop()
        val gone = barberJoins(owner)
        // Renames this barber so that its absence can be checked by name later.
        api(gone, "PUT", "users/${gone.userId}/account", JsonObject().apply { addProperty("name", "Gone Barber") })
        // A second barber keeps the list non-empty after the removal, so the waits below can still
        // finish.
        barberJoins(owner)
        // Picks the relation whose barber _id matches the removed barber's user id; first throws
        // if none matches.
        val relation = api(owner, "GET", "shops/${shopId(owner)}/shop-barber-relations").asJsonArray.map { it.asJsonObject }
            .first { it["barber"].asJsonObject["_id"].asString == gone.userId }
        // The removal happens before home launches, so the app's first load already lacks this
        // barber.
        api(owner, "DELETE", "owner/me/shop-barber-relations/${relation["_id"].asString}")
        val profile = home(owner).getFragment(0) as ShopProfileFragment
        waitFor("barber loaded") { profile.shopBarberRelations.isNotEmpty() }
        (profile.contentView as ShopProfileView).recyclerView.scrollToPosition(profile.shopProfileAdapter.itemCount - 1)
        waitFor("the shop's barber shown") { texts(profile.view).any { it.contains("Start Barber") } }
        // Checked only after the remaining barber is shown, so an unfinished load cannot pass this
        // check with an empty screen.
        assertTrue(texts(profile.view).none { it.contains("Gone Barber") })
    }

    /** A new owner with no shop yet opens the app: the shop tab comes up empty, the schedule tab shows no appointments, and no thread throws. */
    @Test
    fun homeOpensForAnOwnerWithoutAShop() {
        val activity = home(StartHost.signUp("owner"))
        val thrown = mutableListOf<Throwable>()
        // The default handler is kept so it can be restored after the tab checks.
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        // From here on, uncaught exceptions from any thread are collected instead of printed, so a
        // crash on a background thread shows up in thrown.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        // With no shop, every TextView on the shop tab is blank; all returns true for an empty
        // list as well.
        assertTrue(texts((activity.currentFragment as ShopProfileFragment).view).all { it.isBlank() })
        // A real touch on the schedule tab, the same path a finger takes.
        touchTab(activity, 2)
        val schedule = activity.getFragment(2) as ShopScheduleFragment
        // Waits until the schedule is the current fragment and its HTTP client's dispatcher
        // reports no calls in flight, meaning the request for the owner's shops has ended.
        waitFor("schedule asked for the owner's shops") { activity.currentFragment === schedule && schedule.shopService.client.httpClient.dispatcher.runningCallsCount() == 0 }
        // The action bar title is switched to the schedule's title.
        assertEquals(app.getString(R.string.view_shop_schedule_title), activity.supportActionBar?.title)
        assertTrue(app.getString(R.string.view_shop_schedule_empty_title) in texts(schedule.view))
        // Compared with an empty list rather than asserted empty, so a failure prints the
        // collected throwables.
        assertEquals(listOf<Throwable>(), thrown)
        Thread.setDefaultUncaughtExceptionHandler(printing)
    }

    @Test
    fun inviteBarberShowsTheShopCodeAndCopiesIt() {
        val owner = ownerWithShop()
        val activity = home(owner)
        val profile = activity.getFragment(0) as ShopProfileFragment
        // Both the shop and its owner relations must be loaded before the invite action is tapped.
        waitFor("owner relations loaded") { profile.shop != null && profile.shopOwnerRelations.isNotEmpty() }
        tapAction(activity, R.string.view_shop_profile_action_invite_barber)
        waitFor("invite dialog") { dialogs(activity).any { it is InviteShopBarberDialogFragment } }
        val invite = dialogs(activity).first { it is InviteShopBarberDialogFragment }
        // The dialog shows the code in upper case, so the clipboard is expected to hold the
        // upper-cased form.
        val code = inviteCode(owner).uppercase()
        // findText needs the exact displayed text; the !! fails the test if the code is not shown.
        val button = findText(invite.view, code)!!
        (button.parent as View).performClick().also { if (!it) button.performClick() }
        // Runs the click's posted work before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun findText(view: View?, text: String): View? = when (view) {
        is TextView -> if (view.text.toString() == text) view else null
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun activityTabShowsTheFeedAndMarksItSeen() {
        val owner = ownerWithShop()
        barberJoins(owner)
        val feed = home(owner).getFragment(3) as OwnerActivityFragment
        // The feed is loaded explicitly, without waiting for its tab to be selected.
        feed.loadData()
        waitFor("feed shown") { texts(feed.view).any { it.contains("joined Fade Street") } }
        // After the feed is shown, the server's unseen activity count must drop to 0. This proves
        // that showing the feed also reported it as seen.
        waitFor("feed marked seen") { 
            api(owner, "GET", "users/${owner.userId}/activity/count?unseen=true").asJsonObject["count"].asInt == 0 }
    }

    /** Each barber's row, its head holding the picture and the name, and today's walk-ins with their clients' names, laid out inside the window as wide as they are long. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scheduleTabLoadsTheShopWeekWithItsBarbers() {
        // Builds two barbers, each with one walk-in today, and checks that their rows and events
        // are on screen, that each head holds its picture and unbroken name lines, and that event
        // widths scale with their time span.
        val owner = ownerWithShop()
        // Already in alphabetical order, so this list can be compared with the sorted names shown.
        val clients = listOf("Ann Walk", "Bo Walk")
        // Pairs each client with a start and end: 555 to 585 spans 30 and 660 to 700 spans 40.
        // Each round signs up a new barber, so there are two rows with one walk-in each.
        for ((client, time) in clients.zip(listOf(555 to 585, 660 to 700))) {
            val barber = barberJoins(owner)
            // The walk-in is booked for today through the barber's own API, with an unregistered
            // client's name and one service.
            api(barber, "POST", "barbers/${barber.userId}/appointments", JsonParser.parseString("""{"date":"${LocalDate.now()}",
                "time":{"start":${time.first},"end":${time.second}},"unregistered_client":{"name":"$client"},"services":[{"name":"Cut","price":20,"duration":60}]}""").asJsonObject)
        }
        val activity = home(owner)
        // The tab is selected in code, so the pager may still be scrolling while the loop below
        // runs.
        activity.selectTab(2)
        val schedule = activity.getFragment(2) as ShopScheduleFragment
        // Filled with the decor view's visible bounds on each round, before onScreen uses it.
        val window = Rect()
        // A view counts as on screen when its global visible rect exists, is not empty and lies
        // wholly inside the window rect.
        val onScreen = { view: View -> Rect().let { view.getGlobalVisibleRect(it) && !it.isEmpty && window.contains(it) } }
        // A bitmap-backed canvas the size of the decor view, so every round actually draws a frame
        // under native graphics.
        val frame = android.graphics.Canvas(Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888))
        // Each round draws a frame and advances the looper clock by 20 ms, so scroll and layout
        // animations move forward. It ends once both events are fully on screen.
        waitFor("walk-ins laid out on screen") {
            // The frames the screen draws while the tabs' pager scrolls and the week loads.
            activity.window.decorView.draw(frame)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // Refreshed each round, because the window's visible bounds can change as layout
            // settles.
            activity.window.decorView.getGlobalVisibleRect(window)
            all(schedule.view, HorizontalScheduleEventView::class.java).count(onScreen) == 2
        }
        // Every event view, on screen or not, must carry one of the two client names.
        assertEquals(clients, all(schedule.view, HorizontalScheduleEventView::class.java).map { it.nameTextView.text.toString() }.sorted())
        // Both row heads must be on screen and show the barber's name.
        assertEquals(2, all(schedule.view, ScheduleRowHeaderView::class.java).count { onScreen(it) && it.nameTextView.text == "Start Barber" })
        for (head in all(schedule.view, ScheduleRowHeaderView::class.java)) {
            // Converts each view's window location into a Rect in window coordinates: the name,
            // the picture and the head itself.
            val (name, picture, box) = listOf(head.nameTextView, head.profilePictureView, head).map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
            // The name must have a size, and both the name and the picture must lie inside the
            // head's box.
            assertTrue("name $name, picture $picture in head $box", !name.isEmpty && box.contains(name) && box.contains(picture))
            // Each line of the two-word name ends at a space or at the name's end, and lies whole inside the head.
            val (text, lines) = head.nameTextView.let { it.text to it.layout }
            // Checks each line of the name's text layout.
            for (line in 0 until lines.lineCount) {
                // Layout gives line bounds relative to the text area, so they are shifted by the
                // name view's window position plus its total padding to get window coordinates.
                val shown = Rect(lines.getLineLeft(line).toInt(), lines.getLineTop(line), lines.getLineRight(line).toInt(), lines.getLineBottom(line))
                    .apply { offset(name.left + head.nameTextView.totalPaddingLeft, name.top + head.nameTextView.totalPaddingTop) }
                // getLineEnd is exclusive. A line that ends at the text's length, or whose last
                // character is a space, did not break inside a word.
                val end = lines.getLineEnd(line)
                assertTrue("line '${text.substring(lines.getLineStart(line), end)}' at $shown in head $box", (end == text.length || text[end - 1] == ' ') && box.contains(shown))
            }
        }
        // Sorting by name puts the 30-span walk-in first and the 40-span one second.
        val widths = all(schedule.view, HorizontalScheduleEventView::class.java).sortedBy { it.nameTextView.text.toString() }.map { it.width }
        // Width must be proportional to span. For example, widths of 90 and 120 give 90 × 40 =
        // 3600 = 120 × 30.
        assertEquals(widths[0] * 40, widths[1] * 30)
    }

    /**
     * Collects every view of the type, depth-first. A matching view is returned without searching
     * its children, so matches nested inside a match are not collected.
     */
    private fun <V : View> all(view: View?, type: Class<V>): List<V> = when {
        // The cast cannot fail, because isInstance has just been checked.
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Waits until a fragment of type F is present, then returns the most recently added one. When
     * an earlier dialog of the same type is still attached, the new one is the one returned. F is
     * reified so that is F can be checked at run time.
     */
    private inline fun <reified F> shown(activity: FragmentActivity, what: String): F {
        waitFor(what) { dialogs(activity).any { it is F } }
        return dialogs(activity).last { it is F } as F
    }

    /** Every field of the form shows its label; picked and typed, it adds the shop, and the window takes taps again. */
    @Test
    fun addShopFromTheShopSheetCreatesTheShop() {
        val owner = ownerWithShop()
        val activity = home(owner)
        // The postal code is a parameter so the postal-code test can reuse the same fill with an
        // empty value.
        fillAddShop(activity, "62702")
        save(shown<AddShopFormDialogFragment>(activity, "add shop form"))
        // The owner began with one shop, so a second entry means the form created it.
        waitFor("shop created") { api(owner, "GET", "owner/me/shops").asJsonArray.size() == 2 }
        // Assumes the API lists the new shop after the first one.
        val address = api(owner, "GET", "owner/me/shops").asJsonArray[1].asJsonObject["address"].asJsonObject
        // The picked options are expected to be stored as codes: the commercial type, the IL
        // region and the US country, with the typed title kept as is.
        assertEquals(listOf("commercial", "Second Cut", "IL", "US"), listOf("type", "title", "region", "country").map { address[it].asString })
        // After saving, the loading veil must close and the window must accept a touch on tab 1.
        takesTaps(activity, 1)
    }

    /** The add-shop form's field shown with these words (a text field's label, or the picture's title), its list scrolled to it. */
    private fun field(form: AddShopFormDialogFragment, words: Int): View {
        // The label text that every lookup below compares against.
        val label = app.getString(words)
        // Prefers a shown TextInput whose hint equals the label. Otherwise it takes any TextView
        // with exactly that text, which covers the picture row's title.
        val seen = { all(form.view, TextInput::class.java).firstOrNull { it.isShown && it.hint?.toString() == label } ?: findText(form.view, label) }
        // The form's fields live in its first RecyclerView, so fields below the fold exist only
        // after a scroll.
        val list = all(form.view, RecyclerView::class.java).first()
        // Looks before each scroll and then scrolls one position further. The looper is idled so
        // the new rows are bound before the next look.
        for (position in 0 until list.adapter!!.itemCount) {
            seen()?.let { return it }
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One last look after the final scroll; a label never found fails the test with its text.
        return seen() ?: throw AssertionError("no field \"$label\"")
    }

    /** Opens the add-shop form from the shop sheet and fills it as a user does: type, region and country picked, the rest typed; the picture is handed to its row (no gallery here). */
    private fun fillAddShop(activity: OwnerActivity, postalCode: String) {
        // Opens the shop sheet the same way the shop tab's switch control does.
        profileOf(activity).let { SwitchShopClickListener(it).onClick(it.view!!) }
        // The sheet's action opens the add-shop form.
        shown<ActionSheetModalDialogFragment>(activity, "shop sheet").onAction()
        val form = shown<AddShopFormDialogFragment>(activity, "add shop form")
        // Scrolls the picture row into view and proves its title is shown before the value is set.
        field(form, R.string.form_add_shop_profile_picture_row_title)
        // A 4×4 bitmap is handed straight to the row instead of being picked from a gallery.
        form.findRow(AddShopFormDialogFragment.RowId.PROFILE_PICTURE.id).setValue(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // Each pair maps a field's placeholder to the option string to pick for it.
        for ((words, option) in listOf(R.string.placeholder_address_type to R.string.form_add_shop_title_address_type_commercial,
                R.string.placeholder_state_region to R.string.region_name_US_IL, R.string.placeholder_country to R.string.country_name_US)) {
            (field(form, words) as TextInput).editText.requestFocus()
            // The newest picker is taken, because pickers from earlier rounds may still be
            // attached.
            val picker = shown<OptionPickerModalDialogFragment>(activity, "picker")
            // Sets the wheel to the position of the option's display string. indexOf gives -1 if
            // that string is not among the options.
            all(picker.view, Picker::class.java).single().let { it.value = it.options.indexOf(app.getString(option)) }
            // Taps the header's default action button to confirm the pick.
            clickText(picker.dialog!!.window!!.decorView, app.getString(R.string.view_modal_header_action_button_default_title))
        }
        for ((words, text) in listOf(R.string.placeholder_address_title to "Second Cut", R.string.placeholder_address_line_1 to "2 Oak Ave",
                R.string.placeholder_city to "Springfield", R.string.placeholder_postal_code to postalCode))
            (field(form, words) as TextInput).editText.apply { requestFocus(); setText(text) }
        // These two fields are left empty; looking them up only checks that their labels are
        // shown.
        listOf(R.string.placeholder_phone_number, R.string.placeholder_address_line_2).forEach { field(form, it) }
    }

    /** The request's progress has ended: no loading veil, a window that takes touches, and a finger on the tab given opens it. */
    private fun takesTaps(activity: OwnerActivity, tab: Int) {
        // Waits until no DisabledDialogFragment is still showing its dialog, which means the
        // loading veil is gone.
        waitFor("loading closed") { dialogs(activity).none { it is DisabledDialogFragment && it.dialog?.isShowing == true } }
        // The window must not keep FLAG_NOT_TOUCHABLE once the request has ended.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // A touch on a different tab each time shows that the screen responds again.
        touchTab(activity, tab)
        waitFor("tab $tab") { activity.currentFragment === activity.getFragment(tab) }
    }

    /** The form sets up a barber's rent, then changes it and turns it off once the owner confirms; the window takes taps after each. */
    @Test
    fun boothRentFormSetsUpRentForAShopBarber() {
        val owner = ownerWithShop()
        barberJoins(owner)
        val activity = home(owner)
        @Suppress("UNCHECKED_CAST")
        val invoices = (activity.getFragment(1) as ModuleTabFragment<*>).module.viewModel as BoothRentalInvoicesViewModel
        // The manage button's event presents the manage page as a ModulePresentFragment.
        invoices.onEvent(BoothRentalInvoicesView.Event.ClickedManageNavigationButton)
        val manage = shown<ModulePresentFragment<*>>(activity, "manage booth rent").module
        // The first barber can be selected only after the page has listed its barbers.
        waitFor("barbers listed") { (manage.viewState as ManageBoothRentalViewState).barberEntities.value.isNotEmpty() }
        (manage.viewModel as ManageBoothRentalViewModel).onEvent(ManageBoothRentalView.Event.SelectedBarberBoothRental(0))
        val form = shown<BoothRentalFormDialogFragment>(activity, "booth rent form")
        // Rent is switched on, then given an amount of 150 collected weekly on Mondays.
        form.switchRow!!.setValue(true)
        form.amountRow!!.setValue(150)
        form.frequencyRow!!.setValue(BoothRental.PaymentFrequency.WEEKLY)
        form.scheduleRow!!.setValue(BoothRental.PaymentSchedule.WEEKLY(BoothRental.PaymentSchedule.WeeklySchedule.MONDAY))
        // The first save is expected without a confirmation dialog, unlike the update and the
        // turn-off below.
        form.onActionSaveClicked()
        val shopId = api(owner, "GET", "owner/me/shops").asJsonArray[0].asJsonObject["_id"].asString
        // Reads the boothRental field of the shop's first barber relation. Gson's get returns null
        // only when the key is absent, so no rent means the field is missing.
        val rent = { api(owner, "GET", "shops/$shopId/shop-barber-relations").asJsonArray[0].asJsonObject["boothRental"] }
        // A non-null value shows the rent was saved.
        waitFor("rent saved") { rent() != null }
        // Manage again: the barber now has a rent, which the owner changes, then turns off, confirming each.
        invoices.onEvent(BoothRentalInvoicesView.Event.ClickedManageNavigationButton)
        // The newest present fragment is taken, since the first manage page may still be attached.
        val again = shown<ModulePresentFragment<*>>(activity, "manage booth rent").module
        waitFor("rent listed") { (again.viewState as ManageBoothRentalViewState).barberEntities.value.isNotEmpty() }
        (again.viewModel as ManageBoothRentalViewModel).onEvent(ManageBoothRentalView.Event.SelectedBarberBoothRental(0))
        // The form opened this time already holds the saved rent.
        val change = shown<BoothRentalFormDialogFragment>(activity, "booth rent form with the rent")
        // Only the amount changes, from 150 to 200.
        change.amountRow!!.setValue(200)
        change.onActionSaveClicked()
        // Saving an existing rent asks for confirmation, and tapping yes sends the update.
        clickText(shown<ConfirmationModalDialogFragment>(activity, "update asked").view!!, app.getString(R.string.alert_yes))
        // The stored amount is read as a double, so 200 compares as 200.0.
        waitFor("rent updated") { rent()?.asJsonObject?.get("amount")?.asDouble == 200.0 }
        // The window must take taps again before the rent is turned off.
        takesTaps(activity, 2)
        // The same form is reused: switching rent off and saving turns it off after a second
        // confirmation.
        change.switchRow!!.setValue(false)
        change.onActionSaveClicked()
        clickText(shown<ConfirmationModalDialogFragment>(activity, "turn-off asked").view!!, app.getString(R.string.alert_yes))
        // Turning rent off must remove the boothRental field altogether.
        waitFor("rent turned off") { rent() == null }
        // The loading veil must close again, this time with tab 3 as the target.
        takesTaps(activity, 3)
    }

    @Test
    fun scheduleAddBooksAnAppointmentForAShopBarber() {
        val owner = ownerWithShop()
        val barber = barberJoins(owner)
        val activity = home(owner)
        val schedule = activity.getFragment(2) as ShopScheduleFragment
        // The schedule loads when asked, without waiting for its tab to be selected.
        schedule.refresh()
        // The barber picker opened by the add button needs the shop's barber relations.
        waitFor("barbers loaded") { schedule.barberRelations.isNotEmpty() }
        // Runs the schedule's add click listener, with action 1, on the schedule's view.
        ScheduleClickListener(schedule, 1).onClick(schedule.view)
        // The + button presents the picker as a page (NavigationStyle.Present).
        val picker = shown<ModulePresentFragment<*>>(activity, "barber picker").module
        (picker.viewModel as SelectShopBarberRelationViewModel).onEvent(SelectShopBarberRelationView.Event.SelectedShopBarberRelation(0))
        // Selecting the first barber opens the booking form for that barber.
        val form = shown<CreateEventFormDialogFragment>(activity, "booking form")
        // An appointment with one 30-unit haircut priced 30.0.
        form.eventTypeRow.setValue(CreateEventFormDialogFragment.EventType.APPOINTMENT)
        form.services.add(Appointment.Service(Service(null, "Haircut", 30.0, Duration(30, Duration.Unit.MINUTE), null, null, null)))
        form.timeTypeRow.setValue(CreateEventFormDialogFragment.TimeType.CUSTOM)
        // A custom time with value 600, on tomorrow's date.
        form.timeRow.setValue(600)
        form.calendarRow.setValue(LocalDate.now().plusDays(1))
        // The client's name is set on the NAME row, which the result check below searches for.
        form.findRow(CreateEventFormDialogFragment.RowId.NAME.id()).setValue("Walk In")
        form.onActionSaveClicked()
        // The appointment is looked up through the barber's own API, which shows it was booked for
        // that barber and not only for the shop.
        waitFor("booked") { api(barber, "GET", "barbers/${barber.userId}/appointments").toString().contains("Walk In") }
    }

    @Test
    fun shopSheetSwitchesToAnotherShop() {
        val owner = ownerWithShop()
        // The second shop is added through the API before launch, so the sheet has two shops to
        // offer.
        api(owner, "POST", "owner/me/shops", JsonObject().apply { addProperty("name", "Second Cut") })
        val activity = home(owner)
        val profile = activity.getFragment(0) as ShopProfileFragment
        // Waits until both owner relations are loaded, so the other shop can be found.
        waitFor("shops loaded") { profile.shop != null && profile.shopOwnerRelations.size == 2 }
        // The other shop is the one whose objectId differs from the shop currently shown.
        val other = profile.shopOwnerRelations.first { it.shop?.objectId != profile.getShop().objectId }.shop!!
        // Opens the same shop sheet that the shop tab's switch control opens.
        SwitchShopClickListener(profile).onClick(profile.view!!)
        val sheet = shown<ActionSheetModalDialogFragment>(activity, "shop sheet")
        // The shop shown is the one marked selected.
        assertEquals(profile.getShop().name, sheet.contentView.options.single { it.selected }.title)
        // Running that option's action switches the profile to the other shop.
        sheet.contentView.options.first { it.title == other.name }.action!!.invoke()
        // Lets the switch finish before the shown shop is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Compared by objectId, so a shop with the same name would not pass.
        assertEquals(other.objectId, profile.getShop().objectId)
    }

    /**
     * The id of the owner's first shop, as the API lists it.
     */
    private fun shopId(owner: StartHost.Session) =
        api(owner, "GET", "owner/me/shops").asJsonArray[0].asJsonObject["_id"].asString

    /**
     * Returns the shop tab's fragment only once it has loaded a shop, because its actions need
     * one.
     */
    private fun profileOf(activity: OwnerActivity) = (activity.getFragment(0) as ShopProfileFragment).also { profile ->
        waitFor("shop loaded") { profile.shop != null }
    }

    /** Taps the shop tab's action item shown with these words. */
    private fun tapAction(activity: OwnerActivity, words: Int) {
        // The action item may appear after the shop loads, so its text is awaited before the
        // click.
        val profile = profileOf(activity)
        waitFor("action shown") { findText(profile.view, app.getString(words)) != null }
        // Clicks by the action's displayed text through the shared helper.
        clickText(profile.view!!, app.getString(words))
    }

    /** The shop info form saves the picture (uploaded first), the bio and the phone. */
    @Test
    fun shopInfoFormSavesPictureBioAndPhone() {
        val owner = ownerWithShop()
        val activity = home(owner)
        tapAction(activity, R.string.view_shop_profile_action_shop_info)
        val form = shown<ShopInfoFormDialogFragment>(activity, "shop info form")
        // A 4×4 bitmap is set as the picture, which must be uploaded for the URL check below to
        // pass.
        form.findRow(ShopInfoFormDialogFragment.RowId.PROFILE_PICTURE.id).setValue(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // The bio is given with surrounding spaces, and the saved bio is expected without them.
        form.findRow(ShopInfoFormDialogFragment.RowId.BIO.id).setValue(" Fades and shaves ")
        // A phone number with only local digits.
        form.findRow(ShopInfoFormDialogFragment.RowId.PHONE_NUMBER.id).setValue(PhoneNumber("5550199"))
        form.onActionSaveClicked()
        waitFor("info saved") {
            api(owner, "GET", "owner/me/shops").asJsonArray[0].asJsonObject.let {
                // All three fields must match in the same read. A missing bio makes asString
                // throw, which ends the wait at once.
                it["bio"].asString == "Fades and shaves" && it["phoneNumber"]?.asString == "5550199" &&
                    it["profilePictureUrl"].asString.startsWith("http://127.0.0.1") }
        }
    }

    /** On a shop without an address, the location info action opens the form, titled with the shop's name; the address is saved. */
    @Test
    fun locationFormSavesTheEditedAddress() {
        // The owner is signed up without ownerWithShop.
        val owner = StartHost.signUp("owner")
        // The shop is created with only a name, so it has no address.
        api(owner, "POST", "owner/me/shops", JsonObject().apply { addProperty("name", "Fade Street") })
        val activity = home(owner)
        // A shop without an address offers the location-info action item.
        tapAction(activity, R.string.view_shop_profile_action_location_info)
        val form = shown<ShopLocationInfoFormDialogFragment>(activity, "location form")
        // The form's title row starts out holding the shop's name.
        assertEquals("Fade Street", form.findRow(ShopLocationInfoFormDialogFragment.RowId.TITLE.id).value)
        // The address type, street, city, region and postal code are set directly on their rows.
        mapOf(ShopLocationInfoFormDialogFragment.RowId.ADDRESS_TYPE to Address.Type.COMMERCIAL, ShopLocationInfoFormDialogFragment.RowId.LINE1 to "9 Elm St",
            ShopLocationInfoFormDialogFragment.RowId.CITY to "Springfield", ShopLocationInfoFormDialogFragment.RowId.REGION to "IL",
            ShopLocationInfoFormDialogFragment.RowId.POSTAL_CODE to "62701").forEach { (row, value) -> form.findRow(row.id).setValue(value) }
        form.onActionSaveClicked()
        waitFor("address saved") {
            // Safe calls make this false, rather than throwing, while the address is still
            // missing.
            api(owner, "GET", "owner/me/shops").asJsonArray[0].asJsonObject["address"]?.asJsonObject?.get("line1")?.asString == "9 Elm St" }
    }

    /** The shop's call button opens the dialer, its message button the messages app. */
    @Test
    fun callButtonDialsAndMessageButtonTexts() {
        val owner = ownerWithShop()
        // Gives the shop a phone number, so the call and message buttons have a number to use.
        api(owner, "PUT", "owner/me/shops/${shopId(owner)}/info", JsonObject().apply { addProperty("phone_number", "5550199") })
        // A device has a dialer and a messages app.
        for ((action, scheme) in listOf(Intent.ACTION_DIAL to "tel", Intent.ACTION_SENDTO to "smsto")) {
            // A ComponentName per scheme. Its local name shadows the app field inside this loop,
            // so the field is reached as this.app.
            val app = ComponentName("org.example.$scheme", "Main")
            shadowOf(this.app.packageManager).addActivityIfNotPresent(app)
            // A DEFAULT category plus the data scheme lets a dial intent with tel or a sendto
            // intent with smsto resolve to this activity.
            shadowOf(this.app.packageManager).addIntentFilterForActivity(app,
                IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
        }
        val profile = profileOf(home(owner))
        // The info item appears only after the shop's data is shown.
        waitFor("shop info shown") { find(profile.view, ShopInfoRecyclerItemView::class.java) != null }
        val info = find(profile.view, ShopInfoRecyclerItemView::class.java)!!
        // The click must start a dial intent.
        info.callButton.performClick()
        // nextStartedActivity takes the oldest started intent off the queue, so the next check
        // sees the message intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
        info.messageButton.performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)
    }

    /**
     * Returns the first view of the type found depth-first, or null.
     */
    private fun <V : View> find(view: View?, type: Class<V>): V? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** A barber row opens the barber's profile, whose remove action ends the barber's place in the shop. */
    @Test
    fun barberProfileRemovesTheBarberFromTheShop() {
        val owner = ownerWithShop()
        barberJoins(owner)
        val activity = home(owner)
        val profile = profileOf(activity)
        // A barber row can be clicked only once the relations have loaded.
        waitFor("barber loaded") { profile.shopBarberRelations.isNotEmpty() }
        // Opens the first barber's profile, as a tap on its row would.
        profile.onBarberClick(0)
        val barberProfile = shown<BarberProfileDialogFragment>(activity, "barber profile")
        val remove = app.getString(R.string.view_barber_info_action_remove)
        // The remove action appears once the profile has loaded.
        waitFor("remove offered") { findText(barberProfile.view, remove) != null }
        (findText(barberProfile.view, remove)!!.parent as View).performClick()
        // The removal leaves the shop with no active barber relations.
        waitFor("barber removed") { api(owner, "GET", "shops/${shopId(owner)}/shop-barber-relations?status=active").asJsonArray.size() == 0 }
    }

    /** The picture is required; without it the form says so and no shop is added. */
    @Test
    fun addShopNeedsAPicture() {
        val owner = ownerWithShop()
        val activity = home(owner)
        val profile = profileOf(activity)
        SwitchShopClickListener(profile).onClick(profile.view!!)
        shown<ActionSheetModalDialogFragment>(activity, "shop sheet").onAction()
        val form = shown<AddShopFormDialogFragment>(activity, "add shop form")
        // Only the title is set; the picture, and every other field, is left empty.
        form.findRow(AddShopFormDialogFragment.RowId.TITLE.id).setValue("Second Cut")
        form.onActionSaveClicked()
        // Lets the form's validation post its toast.
        shadowOf(Looper.getMainLooper()).idle()
        // The latest toast must be the missing-picture error.
        assertEquals(app.getString(R.string.error_required_shop_profile_picture), ShadowToast.getTextOfLatestToast())
        // Read right away with no wait, since a refused form sends no request; the owner still has
        // only the first shop.
        assertEquals(1, api(owner, "GET", "owner/me/shops").asJsonArray.size())
    }

    /** A postal code is required; without it the form says so and no shop is added. */
    @Test
    fun addShopNeedsAPostalCode() {
        val owner = ownerWithShop()
        val activity = home(owner)
        // Fills the whole form except the postal code, which is left empty.
        fillAddShop(activity, "")
        // The shared save helper saves the newest add-shop form.
        save(shown<AddShopFormDialogFragment>(activity, "add shop form"))
        // The missing postal code is reported in a toast.
        assertEquals(app.getString(R.string.error_required_postal_code), ShadowToast.getTextOfLatestToast())
        // The shop count stays at the owner's original one.
        assertEquals(1, api(owner, "GET", "owner/me/shops").asJsonArray.size())
    }

    /** A street is required; a blank one is refused on the device and the address stays. */
    @Test
    fun locationFormNeedsAStreet() {
        val owner = ownerWithShop()
        val activity = home(owner)
        // A shop with an address shows it on the location card, whose header edits it.
        tapAction(activity, R.string.view_shop_profile_section_header_action_edit)
        // The header's edit action opens the location form.
        val form = shown<ShopLocationInfoFormDialogFragment>(activity, "location form")
        // The address type is set so that the street is the field left to fail.
        form.findRow(ShopLocationInfoFormDialogFragment.RowId.ADDRESS_TYPE.id).setValue(Address.Type.COMMERCIAL)
        // A street made only of spaces counts as missing.
        form.findRow(ShopLocationInfoFormDialogFragment.RowId.LINE1.id).setValue("  ")
        form.onActionSaveClicked()
        // Lets validation post its toast before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.error_required_line_1), ShadowToast.getTextOfLatestToast())
        // The stored street is still the one the shop was created with.
        assertEquals("1 Main St", api(owner, "GET", "owner/me/shops").asJsonArray[0].asJsonObject["address"].asJsonObject["line1"].asString)
    }

    /** A shop with a bio but no phone shows its info without the call and message buttons. */
    @Test
    fun noPhoneHidesCallAndMessage() {
        val owner = ownerWithShop()
        // Sets only a bio, so the shop has no phone number.
        api(owner, "PUT", "owner/me/shops/${shopId(owner)}/info", JsonObject().apply { addProperty("bio", "Walk-ins welcome") })
        val profile = profileOf(home(owner))
        // Waits until the info item is in the view tree.
        waitFor("shop info shown") { find(profile.view, ShopInfoRecyclerItemView::class.java) != null }
        val info = find(profile.view, ShopInfoRecyclerItemView::class.java)!!
        assertEquals("Walk-ins welcome", info.bioTextView.text.toString())
        // With no phone, both buttons are GONE and take no space, rather than only being
        // invisible.
        assertEquals(View.GONE, info.callButton.visibility)
        assertEquals(View.GONE, info.messageButton.visibility)
    }
}
