package com.telviren.mobile.android.telviren.ui.menu

import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.authentication.AuthenticationActivity
import com.telviren.mobile.android.telviren.ui.menu.fragments.MenuFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import javax.inject.Inject

@RunWith(HostRunner::class)
class SupportJobsTest {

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

    private fun tap(menu: MenuFragment, title: Int) {
        menu.contentView!!.menuItems.first { it.title == app.getString(title) }.onClick()
        idle()
    }

    private fun dialogOn(menu: MenuFragment) =
        menu.parentFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().lastOrNull()?.javaClass?.simpleName

    /** S10: a failed request tells the user about the network. */
    @Test
    fun networkErrorShowsAToast() {
        StartHost.launch(app)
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

    /** S4: More opens its sub menu. */
    @Test
    fun moreOpensItsSubMenu() {
        val menu = menu("owner")
        tap(menu, R.string.view_menu_item_title_more)
        assertEquals("MoreSubMenuDialogFragment", dialogOn(menu))
    }

    /** Logout from the menu returns to authentication. */
    @Test
    fun logoutReturnsToAuthentication() {
        val menu = menu("owner")
        tap(menu, R.string.view_menu_item_title_logout)
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
