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

/** C8: the client invites a barber the search does not find. */
@RunWith(HostRunner::class)
class ClientSearchJobsTest : ClientSteps() {

    @Test
    fun inviteABarberNotOnTheApp() {
        deviceLocation()
        val activity = home(StartHost.signUp("client"))
        val page = search(activity, "nobody${System.nanoTime()}")
        await("no barber found") { find(page, activity.getString(R.string.view_client_search_barber_empty_title)) != null }
        val invite = activity.getString(R.string.view_client_search_barber_empty_action)
        all(page).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == invite }.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.share_c2b_invite),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
