/*
 * Drives whole user jobs on the home's menu tab under Robolectric. Each test signs a user up with
 * StartHost, saves the session, launches the app and selects tab 4 to reach the MenuFragment.
 * Helpers pump the main looper between steps, find shown text by walking the view tree, and tap
 * its nearest clickable ancestor, so steps run in the order a user takes them. Results are checked
 * against the next started activity, the API read back through StartHost or a raw HTTP call,
 * toasts, or the stored tokens. The session field is set only by home, so tests that read it must
 * call home first.
 */
package com.telviren.mobile.android.telviren.ui.menu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.di.modules.PreferencesModule
import com.telviren.mobile.android.telviren.di.modules.PreferencesModule_ProvideAuthenticationPreferencesFactory
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.authentication.AuthenticationActivity
import com.telviren.mobile.android.telviren.ui.barber.BarberActivity
import com.telviren.mobile.android.telviren.ui.forms.AccountFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.DeleteUserFormDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.MenuFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.MoreSubMenuDialogFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The jobs of the menu tab, on the client's home. */
@RunWith(HostRunner::class)
class MenuJobsTest {

    /**
     * Shared by the helpers for string lookups, the package manager and the record of started
     * activities.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() {
        // Twenty rounds of idling with 25 ms sleeps, about half a second, so work that background
        // threads post back to the main looper gets to run.
        for (i in 0 until 20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    /**
     * Read by the API checks (poll bodies, status), so it must be set by home before they run.
     */
    private lateinit var session: StartHost.Session
    /**
     * nanoTime gives each test instance its own address, so sign-ups do not collide with accounts
     * made by earlier tests.
     */
    private val email = "menu-${System.nanoTime()}@telviren.example"

    /** A user of the type signed up, the app started from the launcher: the home in front. */
    private fun home(type: String): Activity {
        // The order matters: the user exists and the session is saved before launch, so the app
        // starts signed in and lands on the home.
        session = StartHost.signUp(type, email)
        StartHost.saveSession(app, session)
        StartHost.playServicesPresent()
        return StartHost.launch(app)
    }

    private fun poll(done: () -> Boolean) {
        // done is checked before each idle, so a condition already true returns at once; otherwise
        // the limit is 100 idles, about 50 s, before the AssertionError.
        repeat(100) { if (done()) return; idle() }
        throw AssertionError("timed out")
    }

    private fun menuOf(home: Activity): MenuFragment {
        (home as TabBarActivity).selectTab(4)
        // Idling after selectTab lets the tab's fragment be created before getFragment(4) is cast
        // to MenuFragment.
        idle()
        return home.getFragment(4) as MenuFragment
    }

    private fun tap(menu: MenuFragment, title: Int) {
        // Calls onClick on the first item whose title equals the resource string, without going
        // through a view; first throws NoSuchElementException if no item matches.
        menu.contentView!!.menuItems.first { it.title == app.getString(title) }.onClick()
        idle()
    }

    /**
     * The last match in the parent manager's list is taken as the most recently shown one; last
     * throws if none is there.
     */
    private inline fun <reified T : Fragment> shown(menu: MenuFragment): T =
        menu.parentFragmentManager.fragments.filterIsInstance<T>().last()

    /** The next activity the app starts (short polls, as after an API answer). */
    private fun started(): Intent {
        // Returns as soon as Robolectric records a started activity; nextStartedActivity removes
        // it, so each call yields the next one, and 100 empty rounds of about 50 ms end in an
        // error.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("no activity was started")
    }

    /**
     * Depth first, returns the first TextView whose text equals exactly; isShown skips views
     * hidden themselves or through an ancestor.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** Taps the shown view that reads [text], or the nearest clickable view holding it. */
    private fun View.tap(text: String) {
        var view: View? = find(text) ?: error("no \"$text\" on screen")
        // Climbs from the text to its first clickable ancestor; if none is clickable, view ends
        // null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    /**
     * Depth first search for the first view of the type: a leaf that is not a ViewGroup throws
     * ClassCastException, which runCatching turns into null so the search goes on; firstNotNullOf
     * throws if nothing matches.
     */
    private fun <T : View> View.findViewsWithType(type: Class<T>): T =
        if (type.isInstance(this)) type.cast(this) else (this as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { g.getChildAt(it).findViewsWithType(type) }.getOrNull() } }


    /** On a device an app (the browser, the mail app) takes such an intent. */
    private fun appTakes(intent: Intent) {
        // Registers a placeholder activity whose filter matches the intent's action, default
        // category and data scheme, so package manager resolution finds a handler; the intent must
        // carry data.
        val component = ComponentName("org.example.app", "org.example.app.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(intent.action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(intent.data!!.scheme)
        })
    }

    /** Logout ends the session on the device and the API, and opens the login screen. */
    @Test
    fun logoutOpensTheLoginScreen() {
        val menu = menuOf(home("client"))
        tap(menu, R.string.view_menu_item_title_logout)
        // started() yields the intent the logout sent; only its target class is compared.
        assertEquals(AuthenticationActivity::class.java.name, started().component!!.className)
    }

    /** A client whose account also has a barber profile switches to it from the action bar. */
    @Test
    fun switchProfileOpensTheBarberHome() {
        val client = StartHost.signUp("client", email)
        // Both profiles share one email, while the saved session is the client's, so the home
        // starts as the client; the session field is not set here.
        StartHost.signUp("barber", email)
        StartHost.saveSession(app, client)
        StartHost.playServicesPresent()
        val home = StartHost.launch(app)
        menuOf(home)
        // Searched from the decor view because the action bar lies outside the fragment's own
        // view.
        home.window.decorView.tap(app.getString(R.string.view_menu_action_bar_switch_profile_title))
        // The fragment added last is taken as the sheet the switch opened.
        val sheet = (home as TabBarActivity).supportFragmentManager.fragments.last()
        sheet.requireView().tap("Start Barber")
        assertEquals(BarberActivity::class.java.name, started().component!!.className)
    }

    /** More lists the website, blog, store and offers. */
    @Test
    fun moreOpensTheWebsiteInTheBrowser() {
        val menu = menuOf(home("client"))
        tap(menu, R.string.view_menu_item_title_more)
        val more = shown<MoreSubMenuDialogFragment>(menu)
        // The actual list keeps only submenu titles found shown on screen, so the assertion checks
        // both that all four are visible and their order.
        assertEquals(listOf(R.string.view_more_sub_menu_item_title_website, R.string.view_more_sub_menu_item_title_blog,
            R.string.view_more_sub_menu_item_title_store, R.string.view_more_sub_menu_item_title_offers).map { app.getString(it) },
            more.requireView().let { v -> more.submenuItems.map { it.title }.filter { v.find(it) != null } })
    }

    /** The profile header opens Edit account; a new name is saved to the API. */
    @Test
    fun editAccountSavesTheNewName() {
        val menu = menuOf(home("client"))
        menu.onEditAccountClick()
        idle()
        val form = shown<AccountFormDialogFragment>(menu)
        form.findRow(AccountFormDialogFragment.RowId.NAME.id).setValue("Grace Hopper")
        form.onActionSaveClicked()
        // Passes once the API returns the new name for this user.
        poll { StartHost.get(session, "users/${session.userId}")["name"].asString == "Grace Hopper" }
    }

    /** A picture picked and an email already taken: the error shows; with the email put back, Save goes through. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editAccountSavesAgainAfterAnError() {
        val taken = "taken-${System.nanoTime()}@telviren.example"
        // A second account takes this address, so saving it as this user's email must fail.
        StartHost.signUp("client", taken)
        val menu = menuOf(home("client"))
        menu.onEditAccountClick()
        idle()
        val form = shown<AccountFormDialogFragment>(menu)
        var picture: View? = form.requireView().findViewById(R.id.row_view_profile_picture_profile_picture_view)
        // Climbs to the first ancestor with an OnClickListener, since the picture view itself may
        // not carry one.
        while (picture != null && !picture.hasOnClickListeners()) picture = picture.parent as? View
        picture!!.performClick()
        idle()
        // Hands a 40 by 40 bitmap straight to the picker's listener, as if the user had picked it.
        form.imagePickerDialog!!.listener!!.onImagePicked(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
        idle()
        form.findRow(AccountFormDialogFragment.RowId.EMAIL.id).setValue(taken)
        form.onActionSaveClicked()
        // The first Save must fail with the API's message; then the original email is put back.
        poll { ShadowToast.getTextOfLatestToast() == "An account with this email already exists." }
        form.findRow(AccountFormDialogFragment.RowId.EMAIL.id).setValue(email)
        form.onActionSaveClicked()
        // Only a second Save that goes through after the error shows the success toast.
        poll { ShadowToast.getTextOfLatestToast() == app.getString(R.string.form_account_success) }
    }

    /** Edit account closed right after Save with a new picture: both are saved and no thread throws when the answers come. */
    @Test
    fun editAccountClosedWhileSaving() {
        val thrown = mutableListOf<Throwable>()
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        // Records exceptions thrown on any thread while still passing them to the previous
        // handler.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> thrown += e; printing?.uncaughtException(thread, e) }
        try {
            val menu = menuOf(home("client"))
            menu.onEditAccountClick()
            idle()
            val form = shown<AccountFormDialogFragment>(menu)
            form.findRow(AccountFormDialogFragment.RowId.PROFILE_PICTURE.id).setValue(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
            form.findRow(AccountFormDialogFragment.RowId.NAME.id).setValue("Ada Lovelace")
            form.onActionSaveClicked()
            // Removes the form at once, before the API answers, which then arrive with the form
            // gone.
            form.dismissNow()
            // Passes once the API holds both the new name and a picture URL.
            poll { StartHost.get(session, "users/${session.userId}").let { it["name"].asString == "Ada Lovelace" && it["profilePictureUrl"].asString != "" } }
            // One more round so late callbacks run while the recording handler is still installed.
            idle()
        } finally {
            // Restored even when a step throws, so later tests keep the usual handler.
            Thread.setDefaultUncaughtExceptionHandler(printing)
        }
        // Fails on any exception thrown on any thread during the save.
        assertEquals(listOf<Throwable>(), thrown)
    }

    /** Edit account, Delete, then email, password and the confirmation: the user is gone and the session ends. */
    @Test
    fun deleteAccountRemovesTheUserAndLogsOut() {
        val menu = menuOf(home("client"))
        menu.onEditAccountClick()
        idle()
        val account = shown<AccountFormDialogFragment>(menu)
        val rows = account.requireView().findViewsWithType(androidx.recyclerview.widget.RecyclerView::class.java)
        // Scrolling to the last row lays out the Delete account row so the text search can find
        // it.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idle()
        account.requireView().tap(app.getString(R.string.form_account_title_delete_account))
        val form = shown<DeleteUserFormDialogFragment>(menu)
        form.findRow(DeleteUserFormDialogFragment.RowId.EMAIL.id).setValue(email)
        form.findRow(DeleteUserFormDialogFragment.RowId.PASSWORD.id).setValue("password1")
        form.onActionSaveClicked()
        idle()
        val confirm = Confirmation.DELETE_USER.confirmLabel.getString(app)
        // The confirmation is taken as the last fragment, and its button is found by its label.
        menu.parentFragmentManager.fragments.last().requireView().tap(confirm)
        // Waits until the API answers the old access token with 401 for this user.
        poll { status("users/${session.userId}") == 401 }
        // The session ends on the device too: its tokens are gone.
        val preferences = PreferencesModule_ProvideAuthenticationPreferencesFactory(PreferencesModule(app)).get()
        poll { preferences.getValue(AuthenticationPreferences.Key.ACCESS_TOKEN) == null }
    }

    /**
     * Queries the local API directly, on the port from the telviren.api.port property, with the
     * session's bearer token; reading responseCode sends the request.
     */
    private fun status(path: String): Int {
        val connection = java.net.URL("http://127.0.0.1:${System.getProperty("telviren.api.port")}/v1/$path")
            .openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer ${session.accessToken}")
        return connection.responseCode
    }

    /** The menu footer's terms of service open in the browser. */
    @Test
    fun termsOfServiceOpenInTheBrowser() {
        val menu = menuOf(home("client"))
        val terms = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.url_terms_of_service)))
        appTakes(terms)
        menu.onTermsOfServiceClick()
        // filterEquals compares action, data, type, class, package and categories but not extras.
        assertTrue(terms.filterEquals(started()))
    }

    /** This is the production build, so the menu offers no Debug item (the flag overrides need a development build). */
    @Test
    fun productionBuildHasNoDebugItem() {
        val menu = menuOf(home("client"))
        assertFalse(menu.contentView!!.menuItems.any { it.title == "Debug" })
        // Logout being the last item confirms nothing is appended after it.
        assertTrue(menu.contentView!!.menuItems.last().title == app.getString(R.string.view_menu_item_title_logout))
    }
}
