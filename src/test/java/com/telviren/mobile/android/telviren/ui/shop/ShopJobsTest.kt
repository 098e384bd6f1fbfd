package com.telviren.mobile.android.telviren.ui.shop

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.client.ClientSteps
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A client views a shop and its barbers (C12), opened from a shop search result. */
@RunWith(HostRunner::class)
class ShopJobsTest : ClientSteps() {

    @Test
    fun c12ClientViewsAShopAndItsBarbers() {
        val word = "shop${System.nanoTime()}"
        val owner = StartHost.signUp("owner").also { StartHost.addShop(it, "Shop $word") }
        val code = api("GET", "owner/me/shop-owner-relations", owner).asJsonArray[0].asJsonObject["inviteCode"].asString
        val barber = StartHost.signUp("barber")
        api("PUT", "users/${barber.userId}/account", barber, """{"name":"Barber $word"}""")
        api("POST", "codes/redeem", barber, """{"code":"$code"}""")
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        location.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 40.7; longitude = -74.0 })
        val activity = home(StartHost.signUp("client"))
        val page = tab(activity, 2)
        (activity.getFragment(2) as ClientSearchFragment).actionBarView!!.findViewById<View>(R.id.view_search_action_bar_click_view)!!.performClick()
        idle()
        val query = dialog(activity)
        all(query.findViewById<View>(R.id.view_client_search_query_keywords_search_bar)!!).filterIsInstance<EditText>().first().setText(word)
        query.findViewById<View>(R.id.view_client_search_query_search_button)!!.performClick()
        await("the shop found") { reveal(page, "Shop $word") }
        tap(page, "Shop $word")
        await("the shop and its barber") { reveal(dialog(activity), "Barber $word") && reveal(dialog(activity), "Shop $word") }
    }
}
