package com.telviren.mobile.android.telviren.ui.client

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** C8: the client invites a barber the search does not find. */
@RunWith(HostRunner::class)
class ClientSearchJobsTest : ClientSteps() {

    @Test
    fun inviteABarberNotOnTheApp() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 40.7; longitude = -74.0 })
        val activity = home(StartHost.signUp("client"))
        val page = tab(activity, 2)
        (activity.getFragment(2) as ClientSearchFragment).actionBarView!!.findViewById<View>(R.id.view_search_action_bar_click_view)!!.performClick()
        idle()
        all(dialog(activity).findViewById<View>(R.id.view_client_search_query_keywords_search_bar)!!).filterIsInstance<EditText>().first()
            .setText("nobody${System.nanoTime()}")
        dialog(activity).findViewById<View>(R.id.view_client_search_query_search_button)!!.performClick()
        await("no barber found") { find(page, activity.getString(R.string.view_client_search_barber_empty_title)) != null }
        val invite = activity.getString(R.string.view_client_search_barber_empty_action)
        all(page).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == invite }.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.share_c2b_invite),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
