/*
 * Runs one end-to-end flow against the host: an owner signs up with a shop named after a unique
 * word, a barber renamed with that word redeems the invite code from the owner's first shop-owner
 * relation, and a signed-up client searches for the word, taps the shop and waits for a dialog
 * showing both the shop and the barber.
 */
package com.telviren.mobile.android.telviren.ui.shop

import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.client.ClientSteps
import org.junit.Test
import org.junit.runner.RunWith

/** A client views a shop and its barbers, opened from a shop search result. */
@RunWith(HostRunner::class)
class ShopJobsTest : ClientSteps() {

    @Test
    fun clientViewsAShopAndItsBarbers() {
        // The nanoTime suffix keeps the word unique per run, so the search matches only this run's
        // shop and barber.
        val word = "shop${System.nanoTime()}"
        val owner = StartHost.signUp("owner").also { StartHost.addShop(it, "Shop $word") }
        val code = api("GET", "owner/me/shop-owner-relations", owner).asJsonArray[0].asJsonObject["inviteCode"].asString
        val barber = StartHost.signUp("barber")
        api("PUT", "users/${barber.userId}/account", barber, """{"name":"Barber $word"}""")
        api("POST", "codes/redeem", barber, """{"code":"$code"}""")
        deviceLocation()
        val activity = home(StartHost.signUp("client"))
        val page = search(activity, word)
        await("the shop found") { reveal(page, "Shop $word") }
        tap(page, "Shop $word")
        await("the shop and its barber") { reveal(dialog(activity), "Barber $word") && reveal(dialog(activity), "Shop $word") }
    }
}
