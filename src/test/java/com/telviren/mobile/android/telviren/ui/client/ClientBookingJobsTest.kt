package com.telviren.mobile.android.telviren.ui.client

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import org.junit.Test
import org.junit.runner.RunWith

/** The client's booking, search and rewards jobs (JOBS.md section 2), reached as a user does. */
@RunWith(HostRunner::class)
class ClientBookingJobsTest : ClientSteps() {

    /** The barber's profile in front, opened from the client home's row. */
    private fun profile(client: StartHost.Session, barber: StartHost.Session): ClientActivity {
        api("PUT", "barber-client-relations", client, """{"barber_id":"${barber.userId}"}""")
        val activity = home(client)
        await("the barber on the home tab") { shows(activity, "Start Barber") }
        tap(activity.window.decorView, "Start Barber")
        await("the profile's book action") { find(dialog(activity), activity.getString(R.string.view_barber_info_action_book)) != null }
        return activity
    }

    @Test
    fun bookAnAppointment() {
        val word = "book${System.nanoTime()}"
        val barber = barber(word)
        val client = StartHost.signUp("client")
        val activity = profile(client, barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_book))
        await("the service to pick") { texts(dialog(activity)).any { it.contains("Fade $word") } }
        println("FORM " + texts(dialog(activity)))
    }
}
