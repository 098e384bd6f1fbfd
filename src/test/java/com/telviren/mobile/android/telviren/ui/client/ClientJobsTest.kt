/*
 * Drives the client app through its home, appointments and menu tabs as a freshly signed-up
 * client. Each test first creates barbers, relations or bookings over the API with the ClientSteps
 * helpers, then opens the home with home(). It taps views found by their text and polls with await
 * until the screen or the server shows the result. Some tests check which tab instance became
 * current, some read the server back after a tap, and one draws the barber picture into a bitmap
 * to measure how much of it is painted.
 */
package com.telviren.mobile.android.telviren.ui.client

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/** The client's jobs, each reached from the client home as a user does. */
@RunWith(HostRunner::class)
class ClientJobsTest : ClientSteps() {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsMyBarbers() {
        // The time-based word makes this barber's bio and service name distinct from any other
        // barber on the same server.
        val barber = barber("home${System.nanoTime()}")
        val client = StartHost.signUp("client")
        // With no barber yet, "Find a barber" shows the Search tab.
        val first = home(client)
        await("the search link") { find(first.window.decorView, app.getString(R.string.view_client_home_action_search)) != null }
        tap(first.window.decorView, app.getString(R.string.view_client_home_action_search))
        // The search tab is the fragment held at index 2; assertSame requires that very instance
        // to be current, not an equal copy.
        assertSame(first.getFragment(2), first.currentFragment)
        // The relation is made after the first launch, so home() is called again to get a new
        // activity that loads it.
        api("PUT", "barber-client-relations", client, """{"barber_id":"${barber.userId}"}""")
        val activity = home(client)
        await("the barber on the home tab") { shows(activity, "Start Barber") }
        // The barber card's picture is a square, most of it covered by the circle drawn (picture or name).
        val picture = all(activity.window.decorView).first { it.id == R.id.recycler_item_view_client_barber_client_relation_profile_picture_view && it.isShown }
        assertEquals(picture.width, picture.height)
        val drawn = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888).also { picture.draw(Canvas(it)) }
        // Only fully opaque pixels count; anti-aliased edges with partial alpha are left out.
        val painted = (0 until picture.width).sumOf { x -> (0 until picture.height).count { Color.alpha(drawn.getPixel(x, it)) == 255 } }
        // For a 100x100 view the bar is more than 5000 opaque pixels; a circle filling the square
        // covers about 7854, so a drawn circle passes while an empty or transparent view fails.
        assertTrue("$painted of ${picture.width}x${picture.height} drawn", painted > picture.width * picture.height / 2)
        tap(activity.window.decorView, app.getString(R.string.view_client_home_section_header_action_search))
        // The section header's search action must reach the same tab-2 instance as the empty-state
        // link did.
        assertSame(activity.getFragment(2), activity.currentFragment)
    }

    @Test
    fun appointmentsTabListsMine() {
        val barber = barber("list${System.nanoTime()}")
        val client = StartHost.signUp("client")
        // The appointment exists on the server before launch, so the tab has it on its first load.
        book(client, barber)
        val activity = home(client)
        val page = tab(activity, 1)
        // texts() reads only shown views, so the poll waits until the row is laid out, not just
        // loaded.
        await("the booked appointment") { texts(page).any { it.contains("Start Barber") } }
    }

    @Test
    fun homeRowOpensBarberProfile() {
        val word = "profile${System.nanoTime()}"
        val barber = barber(word)
        val client = StartHost.signUp("client")
        api("PUT", "barber-client-relations", client, """{"barber_id":"${barber.userId}"}""")
        val activity = home(client)
        await("the barber on the home tab") { shows(activity, "Start Barber") }
        tap(activity.window.decorView, "Start Barber")
        // barber() writes the word only into this barber's bio and service name, so finding it in
        // the front dialog shows this barber's profile opened.
        await("the profile with the barber's bio") { texts(dialog(activity)).any { it.contains(word) } }
    }

    @Test
    fun cancelAnAppointment() {
        val barber = barber("cancel${System.nanoTime()}")
        val client = StartHost.signUp("client")
        val id = book(client, barber)
        val activity = home(client)
        val page = tab(activity, 1)
        await("the booked appointment") { texts(page).any { it.contains("Start Barber") } }
        tap(page, "Start Barber")
        await("the appointment's cancel action") { find(dialog(activity), activity.getString(com.telviren.mobile.android.telviren.R.string.view_appointment_action_cancel)) != null }
        tap(dialog(activity), activity.getString(com.telviren.mobile.android.telviren.R.string.view_appointment_action_cancel))
        // A confirmation may be hosted by a child fragment manager, so both levels are searched
        // and the last match is taken.
        val confirm = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<com.telviren.mobile.android.telviren.ui.modals.confirmation.ConfirmationModalDialogFragment>().last()
        // The destructive action's label is matched inside this dialog's own window, not the
        // activity's.
        tap(confirm.dialog!!.window!!.decorView, confirm.contentView.alert!!.destructiveActionLabel!!)
        await("the appointment cancelled") {
            // The server, not the screen, proves it: the status read back must be exactly
            // "cancelled".
            api("GET", "appointments/$id", client).asJsonObject["status"].asString == "cancelled"
        }
    }

    @Test
    fun menuInvitesFriends() {
        val activity = home(StartHost.signUp("client"))
        val page = tab(activity, 4)
        tap(page, activity.getString(com.telviren.mobile.android.telviren.R.string.view_menu_item_title_invite_friends))
        // sharedText() is null unless a chooser was the next started activity, so this fails both
        // when no share sheet opens and when its text differs.
        assertEquals(activity.getString(com.telviren.mobile.android.telviren.R.string.share_c2c_invite), sharedText())
    }
}
