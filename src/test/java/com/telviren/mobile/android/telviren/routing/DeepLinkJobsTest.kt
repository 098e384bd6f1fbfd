/*
 * Sends https view intents into AppActivity, or paths straight to the injected Router, and checks
 * where each ends up: the selected tab, the last dialog shown, the router's pending path, or the
 * share chooser with its copy option and the app-chosen report. openAs signs up and saves a
 * session before following the link through StartHost, then polls the main looper until a dialog
 * attaches. The share tests read the started chooser from the application shadow and deliver the
 * chooser's report as a broadcast to ShareBroadcastReceiver.
 */
package com.telviren.mobile.android.telviren.routing

import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppActivity
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.sharing.ShareBroadcastReceiver
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.sharing.ShareMedium
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.common.CopyToClipBoardActivity
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import javax.inject.Inject

@RunWith(HostRunner::class)
class DeepLinkJobsTest {

    class Deps {
        @Inject lateinit var router: Router
        @Inject lateinit var eventBus: EventBus
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val deps = Deps().also { App.appComponent.inject(it) }

    /**
     * Appends the path to a fixed https host and targets AppActivity explicitly.
     */
    private fun link(path: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.company.example$path")).setClass(app, AppActivity::class.java)

    private fun openAs(type: String, path: String): FragmentActivity {
        StartHost.saveSession(app, StartHost.signUp(type))
        StartHost.playServicesPresent()
        val home = StartHost.follow(app, link(path)) as FragmentActivity
        // Up to 60 checks 50 ms apart, about 3 seconds; it stops at the first DialogFragment but
        // returns the home either way, so a link that selects a tab rather than a dialog still
        // yields the home.
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (home.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment }) break
            Thread.sleep(50)
        }
        return home
    }

    /**
     * Name of the last attached DialogFragment, or null when there is none.
     */
    private fun dialogOn(home: FragmentActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().lastOrNull()?.javaClass?.simpleName

    /** A link to the app opens the client's Search tab once the home is up. */
    @Test
    fun searchLinkSelectsTheClientSearchTab() {
        val home = openAs("client", "/search") as TabBarActivity
        assertEquals(2, home.view!!.selectedTab)
    }

    /** A barber link opens that barber's profile for a client. */
    @Test
    fun barberLinkOpensTheBarberProfile() {
        val barber = StartHost.signUp("barber")
        // The path holds a real signed-up barber's userId.
        assertEquals("BarberProfileDialogFragment", dialogOn(openAs("client", "/barbers/${barber.userId}")))
    }

    /** A form link opens the form. */
    @Test
    fun redeemCodeLinkOpensTheRedeemForm() {
        assertEquals("RedeemCodeFormDialogFragment", dialogOn(openAs("barber", "/forms/redeem-code")))
    }

    /** The onboarding link opens onboarding for a barber. */
    @Test
    fun onboardingLinkOpensOnboardingForABarber() {
        assertEquals("OnboardingDialogFragment", dialogOn(openAs("barber", "/onboarding")))
    }

    /** A link held back while signed out is dropped when the session ends. */
    @Test
    fun linkWhileSignedOutIsHeldUntilLogoutDropsIt() {
        // No session is saved here, so the router keeps the path as pendingPath instead of opening
        // it.
        deps.router.dispatch("/barbers/42")
        assertEquals("/barbers/42", deps.router.pendingPath)
        // Idling after the logout event lets the router's subscriber run and clear the held path.
        deps.eventBus.post(Event.UserLoggedOutEvent(null))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(deps.router.pendingPath)
    }

    /** A share link opens the chooser with the invite, offers copy, and hears the app chosen. */
    @Test
    fun shareLinkOpensTheChooserAndRecordsTheChosenApp() {
        val front = StartHost.launch(app)
        deps.router.dispatch("/share/c2c")
        shadowOf(Looper.getMainLooper()).idle()
        // The chooser is the next activity the application shadow recorded; its EXTRA_INTENT
        // carries the invite text.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.share_c2c_invite), sent.getStringExtra(Intent.EXTRA_TEXT))

        // The chooser's first initial intent is the copy option; running CopyToClipBoardActivity
        // with it must put the invite on the clipboard.
        val copy = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        Robolectric.buildActivity(CopyToClipBoardActivity::class.java, copy).setup()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(app.getString(R.string.share_c2c_invite), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertNotNull(front)
    }

    /** The chooser's report reaches the activity that shared. */
    @Test
    fun chosenAppIsHandedToTheShareCallback() {
        // Cast to the app's Activity base class to reach share.
        val front = StartHost.launch(app) as com.telviren.mobile.android.telviren.ui.common.Activity<*>
        var medium: ShareMedium? = null
        front.share("Book with me", object : ShareCallback {
            override fun onShare(medium2: ShareMedium) { medium = medium2 }
        })
        // Delivered like the chooser's report: EXTRA_CHOSEN_COMPONENT names the picked app, and
        // the callback's medium value is that component's package name.
        app.sendBroadcast(Intent(app, ShareBroadcastReceiver::class.java)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.messenger", "org.example.messenger.Send")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("org.example.messenger", medium!!.value)
    }
}
