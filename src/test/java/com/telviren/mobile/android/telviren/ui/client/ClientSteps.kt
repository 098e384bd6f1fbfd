package com.telviren.mobile.android.telviren.ui.client

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** What the client job tests share: users and data made through the stand-in, taps, waits and what is shown. */
abstract class ClientSteps {

    @get:org.junit.Rule
    val name = org.junit.rules.TestName()

    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    protected val tomorrow = LocalDate.now().plusDays(1).toString()

    /** A barber with one service, open tomorrow from 9:00 to 17:00; word is in the bio and the service name. */
    protected fun barber(word: String): StartHost.Session {
        val b = StartHost.signUp("barber")
        api("PUT", "barbers/${b.userId}/info", b, """{"bio":"$word"}""")
        api("POST", "barbers/${b.userId}/services", b, """{"name":"Fade $word","price":20,"duration":30}""")
        api("POST", "barber/me/availability/timeframes", b,
            """{"type":"open","time":{"start":540,"end":1020},"dates":["$tomorrow"]}""")
        return b
    }

    /** The client home after the launcher, as the client of the session given. */
    protected fun home(client: StartHost.Session): ClientActivity {
        println("TEST ${name.methodName}")
        StartHost.saveSession(app, client)
        StartHost.playServicesPresent()
        return StartHost.launch(app) as ClientActivity
    }

    /** Books the barber's service tomorrow at 10:00 through the API, as the client. */
    protected fun book(client: StartHost.Session, barber: StartHost.Session): String {
        val service = api("GET", "barbers/${barber.userId}", client).asJsonObject["services"].asJsonArray[0].asJsonObject
        return api("POST", "clients/${client.userId}/appointments", client,
            """{"barber_id":"${barber.userId}","dates":["$tomorrow"],"time":{"start":600,"end":630},
               "services":[{"_id":"${service["_id"].asString}"}]}""").asJsonObject["_id"].asString
    }

    protected fun api(method: String, path: String, session: StartHost.Session, body: String? = null): JsonElement =
        StartHost.api(method, path, session, body)

    /** The text handed to the share sheet just opened; null if none opened. */
    protected fun sharedText(): String? = shadowOf(app).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_CHOOSER }
        ?.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)?.getStringExtra(android.content.Intent.EXTRA_TEXT)

    /** The share sheet just opened carries the barber's name and profile link. */
    protected fun sharesBarber(barber: StartHost.Session) {
        val text = sharedText()
        val link = api("GET", "users/${barber.userId}", barber).asJsonObject["profileUrl"].asString
        assertTrue("shared: $text", text != null && text.contains("Start Barber") && text.contains(link))
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (short polls, the API answers on OkHttp threads) until the condition holds. */
    protected fun await(what: String, condition: () -> Boolean) {
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("not reached: $what")
    }

    protected fun texts(view: View): List<String> =
        if (view is TextView && view.isShown) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOf()

    protected fun shows(activity: android.app.Activity, text: String) =
        texts(activity.window.decorView).any { it.contains(text) }

    /** Taps the row or button that shows the text, as a finger does. */
    protected fun tap(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("no view shows $text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    protected fun find(view: View, text: String): View? =
        if (view is TextView && view.isShown && view.text.contains(text)) view
        else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) } else null

    /** The views of the dialog in front. */
    protected fun dialog(activity: ClientActivity): View =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<androidx.fragment.app.DialogFragment>().last().dialog!!.window!!.decorView

    protected fun tab(activity: ClientActivity, index: Int): View {
        activity.selectTab(index)
        idle()
        return activity.getFragment(index).view!!
    }

    /** Scrolls the lists under root, row by row, until a view shows the text; false if none does. */
    protected fun reveal(root: View, text: String): Boolean {
        if (find(root, text) != null) return true
        val lists = all(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
        for (list in lists) for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            idle()
            if (find(root, text) != null) return true
        }
        return false
    }

    protected fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf()

    /** The device has coarse location granted and a last known place. */
    protected fun deviceLocation() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 40.7; longitude = -74.0 })
    }

    /** The search tab, after typing the keywords (and the place, if any) in its query dialog and tapping search. */
    protected fun search(activity: ClientActivity, keywords: String, place: String = ""): View {
        val page = tab(activity, 2)
        val fragment = activity.getFragment(2) as ClientSearchFragment
        fragment.actionBarView!!.findViewById<View>(R.id.view_search_action_bar_click_view)!!.performClick()
        idle()
        val query = dialog(activity)
        all(query.findViewById<View>(R.id.view_client_search_query_keywords_search_bar)!!).filterIsInstance<EditText>().first().setText(keywords)
        if (place.isNotEmpty()) all(query.findViewById<View>(R.id.view_client_search_query_location_search_bar)!!).filterIsInstance<EditText>().first().setText(place)
        query.findViewById<View>(R.id.view_client_search_query_search_button)!!.performClick()
        idle()
        return page
    }
}
