/*
 * Checks support jobs on the home under Robolectric: a network error event posted on the app's
 * EventBus, the redeem code menu item, and Help & resources backed by Intercom. Homes come from
 * StartHost.startAs for a user type, and tab 4 gives the MenuFragment. Taps go through the real
 * rows: shown scrolls the menu's recycler view until the title is on screen, and tap climbs to the
 * clickable row and clicks it.
 */
package com.telviren.mobile.android.telviren.ui.menu

import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.menu.fragments.MenuFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import javax.inject.Inject

@RunWith(HostRunner::class)
class SupportJobsTest {

    /**
     * Filled by App.appComponent.inject to reach the EventBus the app itself uses.
     */
    class Deps {
        @Inject lateinit var eventBus: EventBus
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() {
        for (i in 0 until 20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    private fun menu(type: String): MenuFragment {
        val home = StartHost.startAs(app, type) as TabBarActivity
        home.selectTab(4)
        idle()
        return home.getFragment(4) as MenuFragment
    }

    private fun View.find(text: String): View? = when {
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** The menu's text on screen, the list scrolled down to it. */
    private fun shown(menu: MenuFragment, text: String): View? {
        val list = menu.contentView!!.recyclerView
        for (position in 0 until list.adapter!!.itemCount) {
            // Searches before each scroll, one position at a time, so a row already on screen is
            // found without moving the list.
            list.find(text)?.let { return it }
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A final search after the last scroll; null when the text never appeared.
        return list.find(text)
    }

    /** Taps the menu row that reads the title, as the user does. */
    private fun tap(menu: MenuFragment, title: Int) {
        var view = shown(menu, app.getString(title))
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    private fun dialogOn(menu: MenuFragment) =
        menu.parentFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().lastOrNull()?.javaClass?.simpleName

    /** A failed request tells the user about the network. */
    @Test
    fun networkErrorShowsAToast() {
        StartHost.launch(app)
        // The app is launched first so its components exist before the event is posted.
        Deps().also { App.appComponent.inject(it) }.eventBus.post(Event.NetworkErrorEvent())
        idle()
        assertEquals(app.getString(R.string.api_error_network_error), ShadowToast.getTextOfLatestToast())
    }

    /** Redeem code from the menu opens the redeem form. */
    @Test
    fun redeemCodeOpensTheForm() {
        val menu = menu("owner")
        tap(menu, R.string.view_menu_item_title_redeem_code)
        assertEquals("RedeemCodeFormDialogFragment", dialogOn(menu))
    }

    /** Help & resources shows the unread count and opens the messenger's home. */
    @Test
    fun helpAndResourcesOpensTheMessengerHome() {
        val home = StartHost.startAs(app, "client") as TabBarActivity
        // Set before the menu tab is selected, so the menu reads the count when it is built.
        Intercom.client().unreadCount = 2
        home.selectTab(4)
        idle()
        val menu = home.getFragment(4) as MenuFragment
        // The subtitle string is formatted with the count 2.
        assertNotNull(shown(menu, app.getString(R.string.view_menu_item_subtitle_help_and_resources_multiple, 2)))
        tap(menu, R.string.view_menu_item_title_help_and_resources)
        // presentedSpace records which Intercom space the tap opened.
        assertEquals(IntercomSpace.Home, Intercom.client().presentedSpace)
    }
}
