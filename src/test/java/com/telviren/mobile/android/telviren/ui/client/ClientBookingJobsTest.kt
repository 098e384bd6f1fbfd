package com.telviren.mobile.android.telviren.ui.client

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import android.widget.TextView
import org.junit.Test
import java.time.LocalDate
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

    /** Picks the service, tomorrow and its 10:00 start in the booking form in front. */
    private fun pickServiceAndTime(activity: ClientActivity, word: String) {
        await("the service to pick") { reveal(dialog(activity), "Fade $word") }
        tap(dialog(activity), "Fade $word")
        val day = LocalDate.parse(tomorrow).dayOfMonth.toString()
        reveal(dialog(activity), day)
        all(dialog(activity)).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == day }.performClick()
        await("tomorrow's start times") { reveal(dialog(activity), "10:00") }
        tap(dialog(activity), "10:00")
    }

    @Test
    fun bookAnAppointment() {
        val word = "book${System.nanoTime()}"
        val barber = barber(word)
        val client = StartHost.signUp("client")
        val activity = profile(client, barber)
        tap(dialog(activity), activity.getString(R.string.view_barber_info_action_book))
        pickServiceAndTime(activity, word)
        tap(dialog(activity), activity.getString(R.string.form_book_appointment_summary_action_book))
        await("the appointment booked") {
            api("GET", "clients/${client.userId}/appointments", client).asJsonArray.any { it.asJsonObject["time"].asJsonObject["start"].asInt == 600 }
        }
    }
}
