/*
 * Robolectric tests that drive the sign-in screens the way a user would: they type into fields,
 * tap views and then check which home activity the app starts or what toast it shows. Accounts and
 * sessions are prepared through StartHost before each launch. nextStarted polls the main looper
 * and takes the next activity the app has started. Each call removes that intent from the recorded
 * queue, so a test can check afterwards that nothing more was started. thumbHalf reads the
 * laid-out geometry of the user-type switch, so it needs a finished layout pass.
 */
package com.telviren.mobile.android.telviren.ui.authentication

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.AppActivity
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.barber.BarberActivity
import com.telviren.mobile.android.telviren.ui.client.ClientActivity
import com.telviren.mobile.android.telviren.ui.widgets.TextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(HostRunner::class)
class AuthenticationJobsTest {

    /**
     * The application context shared by the helpers; shadowOf(app) records every activity the app
     * starts.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Waits (short polls) for the app to start an activity, as after an API answer. */
    private fun nextStarted(): Intent {
        // Up to 100 polls of 50 ms (about five seconds): the sleep lets the API answer arrive off
        // the main thread, and idle then runs whatever it posted to the main looper.
        repeat(100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // Taking nextStartedActivity removes it from the queue, so each call yields a
            // different start.
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        error("no activity was started")
    }

    private fun Activity.type(id: Int, text: String) {
        // Sets the text directly, with no focus change and no key events.
        findViewById<TextInput>(id)!!.editText.setText(text)
    }

    private fun Activity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        // Runs the work the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown view that reads [text] (or the nearest clickable view holding it). */
    private fun Activity.tapText(text: String) {
        // Depth-first in child order; the first shown TextView whose text matches exactly wins.
        fun find(view: View): View? = when {
            view is android.widget.TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View? = find(window.decorView) ?: error("no \"$text\" on screen")
        // Climbs to the nearest clickable ancestor; if there is none, view ends up null and the !!
        // below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The half of the user-type switch that its thumb covers, as drawn: "left", "right", or "none" (no size). */
    private fun Activity.thumbHalf(): String {
        val switch = findViewById<View>(R.id.view_signup_is_barber_switch)!!
        val thumb = switch.findViewById<View>(R.id.widget_switch_thumb_view)!!
        return when {
            // A zero size means the thumb has not been measured or laid out yet.
            thumb.height == 0 || thumb.width == 0 -> "none"
            // Example: with a switch 200 wide, a thumb at x 10 and 80 wide ends at 90, which is at
            // most 100, so "left"; at x 110 it is "right"; at x 60 it crosses the middle, so
            // "across".
            thumb.x >= 0 && thumb.x + thumb.width <= switch.width / 2f -> "left"
            thumb.x >= switch.width / 2f && thumb.x + thumb.width <= switch.width -> "right"
            else -> "across"
        }
    }

    private fun get(session: StartHost.Session, path: String): String = StartHost.get(session, path).toString()

    @Test
    fun launchRestoresTheSavedSessionAndOpensTheHomeOfItsType() {
        // The session is saved before launch so that AppActivity finds it and skips the login
        // screen.
        StartHost.saveSession(app, StartHost.signUp("client"))
        StartHost.playServicesPresent()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup takes the activity through create, start and resume, which starts the session
        // check.
        Robolectric.buildActivity(AppActivity::class.java, launcher).setup()
        // The home screens themselves belong to their own jobs: here, that the right one is opened.
        assertEquals(ClientActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun logInWithEmailAndPasswordOpensTheHome() {
        // nanoTime keeps the address unique, so the sign-up never collides with an account that
        // already exists on the host.
        val email = "login-${System.nanoTime()}@telviren.example"
        StartHost.signUp("client", email, "secret12")
        val auth = StartHost.launch(app)
        assertTrue(auth is AuthenticationActivity)

        auth.type(R.id.view_login_email_text_input, email)
        auth.type(R.id.view_login_password_text_input, "secret12")
        auth.tap(R.id.view_login_button)

        assertEquals(ClientActivity::class.java.name, nextStarted().component!!.className)
    }

    /** The app closed with Back and opened again: a login opens the home once, not once for each opening. */
    @Test
    fun logInAfterTheAppIsReopenedOpensTheHomeOnce() {
        val email = "reopen-${System.nanoTime()}@telviren.example"
        StartHost.signUp("client", email, "secret12")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The first launch and its home start are consumed, and the activity is destroyed, so the
        // launch below is a reopening.
        val first = Robolectric.buildActivity(AppActivity::class.java, launcher).setup()
        nextStarted()
        first.pause().stop().destroy()
        val auth = StartHost.launch(app)

        auth.type(R.id.view_login_email_text_input, email)
        auth.type(R.id.view_login_password_text_input, "secret12")
        auth.tap(R.id.view_login_button)

        assertEquals(ClientActivity::class.java.name, nextStarted().component!!.className)
        // About one more second of polling gives any duplicate start time to arrive; the queue
        // must then be empty.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun signUpAsABarberOpensTheBarberHome() {
        val auth = StartHost.launch(app)
        auth.tapText(app.getString(R.string.view_authentication_section_title_signup))
        val email = "signup-${System.nanoTime()}@telviren.example"
        auth.type(R.id.view_signup_first_name_text_input, "Ada")
        auth.type(R.id.view_signup_last_name_text_input, "Lovelace")
        auth.type(R.id.view_signup_email_text_input, email)
        auth.type(R.id.view_signup_phone_number_text_input, "5550123")
        auth.type(R.id.view_signup_password_text_input, "secret12")
        auth.type(R.id.view_signup_confirm_password_text_input, "secret12")
        // Before the barber label is tapped, the thumb must sit in the left half.
        assertEquals("left", auth.thumbHalf())
        auth.tapText(app.getString(R.string.view_signup_is_barber_switch_on))
        // Moves the looper clock on 300 ms so the thumb's animation can finish before its position
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("right", auth.thumbHalf())
        auth.tap(R.id.view_signup_button)

        assertEquals(BarberActivity::class.java.name, nextStarted().component!!.className)
        val session = StartHost.logIn(email, "secret12")
        // The server stores the two name fields as one name, "Ada Lovelace".
        assertTrue(get(session, "users/${session.userId}").contains("\"Ada Lovelace\""))
    }

    /** A filled field's label ("First name") stands above the name typed in it, so both read (text measured as drawn). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signUpFieldLabelStandsAboveTheTypedName() {
        val auth = StartHost.launch(app)
        auth.tapText(app.getString(R.string.view_authentication_section_title_signup))
        auth.type(R.id.view_signup_first_name_text_input, "Delphine")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val field = auth.findViewById<TextInput>(R.id.view_signup_first_name_text_input)!!
        // Reads TextInputLayout's private collapsingTextHelper by reflection, because the bounds
        // of the collapsed label are not public.
        val helper = TextInputLayout::class.java.getDeclaredField("collapsingTextHelper").apply { isAccessible = true }.get(field)
        val label = RectF().also { helper.javaClass.getMethod("getCollapsedTextActualBounds", RectF::class.java, Int::class.java, Int::class.java)
            .invoke(helper, it, field.width, Gravity.START) }
        // The first text line is moved into the field's coordinates so the two rectangles share an
        // origin.
        val value = Rect().also { field.editText.getLineBounds(0, it); field.offsetDescendantRectToMyCoords(field.editText, it) }
        // The label must have a height and end at or above the top of the typed text.
        assertTrue("label $label, value $value", label.height() > 0 && label.bottom <= value.top)
    }

    @Test
    fun loginShowsTheFirstMissingFieldAndSendsNothing() {
        val auth = StartHost.launch(app)
        auth.type(R.id.view_login_email_text_input, "someone@telviren.example")
        auth.tap(R.id.view_login_button)
        // The password is left empty, so the check stops with its toast and nothing is started.
        assertEquals(app.getString(R.string.error_required_password), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
