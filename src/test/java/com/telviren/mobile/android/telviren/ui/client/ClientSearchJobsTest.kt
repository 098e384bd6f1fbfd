/*
 * Runs two search flows from the client home. In the first, a keyword that matches no barber
 * brings up the empty state, and its invite action opens a chooser. In the second, a keyword
 * shared by two barbers in different cities is searched near a typed place. barberIn builds on
 * ClientSteps.barber by renaming the barber and setting its shop address and coordinate, so
 * results can be told apart by the city that ends each name. The same word is then sorted by
 * proximity and searched again near an unknown place.
 */
package com.telviren.mobile.android.telviren.ui.client

import android.content.Intent
import android.widget.TextView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The client searches near a typed place; the client invites a barber the search does not find. */
@RunWith(HostRunner::class)
class ClientSearchJobsTest : ClientSteps() {

    @Test
    fun inviteABarberNotOnTheApp() {
        // Grants coarse location and sets a last known fix before the home is launched.
        deviceLocation()
        val activity = home(StartHost.signUp("client"))
        val page = search(activity, "nobody${System.nanoTime()}")
        await("no barber found") { find(page, activity.getString(R.string.view_client_search_barber_empty_title)) != null }
        val invite = activity.getString(R.string.view_client_search_barber_empty_action)
        // Clicks the exact matching TextView itself, unlike tap(), which matches by substring and
        // climbs to a clickable parent.
        all(page).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == invite }.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.share_c2b_invite),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A barber "Barber <word> <city>" whose shop is at the coordinate given. */
    private fun barberIn(word: String, city: String, longitude: Double, latitude: Double) = barber(word).also {
        api("PUT", "users/${it.userId}/account", it, """{"name":"Barber $word $city"}""")
        // The coordinate is written longitude first, then latitude.
        api("PUT", "barbers/${it.userId}/location", it, """{"address":{"title":"Shop","line_1":"1 Main St","city":"$city",
            "country":"US","type":"barbershop","coordinate":[$longitude,$latitude]}}""")
    }

    @Test
    fun searchNearATypedPlace() {
        val word = "place${System.nanoTime()}"
        barberIn(word, "Denver", -104.99, 39.74)
        barberIn(word, "Chicago", -87.65, 41.85)
        val activity = home(StartHost.signUp("client"))
        val page = search(activity, word, "Chicago, IL")
        // reveal scrolls the result lists row by row, so a barber below the fold is still found.
        await("both barbers found") { reveal(page, "Barber $word Chicago") && reveal(page, "Barber $word Denver") }
        tap(page, activity.getString(R.string.view_client_search_sort_option_recommended))
        tap(dialog(activity), activity.getString(R.string.view_client_search_sort_option_proximity))
        await("Chicago's barber first, 0 miles from Chicago") {
            val shown = texts(page)
            // indexOfFirst gives -1 for a missing row; a missing Denver makes the range empty, so
            // the check stays false and polling goes on. For example, Chicago at 2 and Denver at 5
            // passes.
            shown.indexOfFirst { it.endsWith("Chicago") } in 0 until shown.indexOfFirst { it.endsWith("Denver") } && "0 Miles" in shown
        }
        // The returned view is the same search page already held, so the next check reads from
        // page.
        search(activity, word, "Nowhereville")
        await("the place not found") { find(page, activity.getString(R.string.view_client_search_error_geocode_title)) != null }
    }
}
