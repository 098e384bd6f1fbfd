package com.telviren.mobile.android.telviren.start

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.routing.Routes
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.google.android.gms.common.ConnectionResult
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telviren.mobile.android.telviren.di.modules.PreferencesModule
import com.telviren.mobile.android.telviren.di.modules.PreferencesModule_ProvideAuthenticationPreferencesFactory
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import stubs.server.StandInApiServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * What the start command and the tests share: the API stand-in (once per JVM, on the port of the
 * setting), the host's part for Google Play services, and users signed up or logged in through the
 * stand-in's HTTP API with their session saved where the app keeps it.
 */
object StartHost {

    /** A session as the API's token answer gives it. */
    class Session(val userId: String, val accessToken: String, val refreshToken: String, val sessionId: String)

    /** Starts the stand-in unless this JVM already has, and points the settings at it. Call before App starts. */
    @JvmStatic
    fun startStandIn(): Any {
        val properties = System.getProperties()
        synchronized(properties) {
            properties["start.standIn"]?.let { return it }
            val port = Integer.getInteger("telviren.api.port", 8480)
            val server = StandInApiServer.start(port)
            System.setProperty("telviren.api.scheme", "http")
            System.setProperty("telviren.api.host", "127.0.0.1")
            System.setProperty("telviren.api.port", port.toString())
            // No run reaches an outside host: every other address goes to a proxy that is not there.
            for (scheme in listOf("http", "https")) {
                System.setProperty("$scheme.proxyHost", "127.0.0.1")
                System.setProperty("$scheme.proxyPort", "9")
            }
            System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]")
            properties["start.standIn"] = server
            return server
        }
    }

    /** On a device Play services are present: GoogleApiAvailability answers SUCCESS (PlayServicesShadow). */
    @JvmStatic
    fun playServicesPresent() {
        PlayServicesShadow.result = ConnectionResult.SUCCESS
    }

    /** Signs up a user of the type given (barber, client or owner) and logs them in. */
    @JvmStatic
    fun signUp(type: String, email: String = "$type-${System.nanoTime()}@telviren.example",
               password: String = "password1"): Session {
        call("auth/signup", JsonObject().apply {
            addProperty("name", "Start ${type.replaceFirstChar { it.uppercase() }}")
            addProperty("email", email)
            addProperty("phone_number", "5550100")
            addProperty("password", password)
            addProperty("confirm_password", password)
            addProperty("user_type", type)
        })
        return logIn(email, password)
    }

    @JvmStatic
    fun logIn(email: String, password: String): Session {
        val answer = call("auth/token", JsonObject().apply {
            addProperty("grant_type", "password")
            addProperty("username", email)
            addProperty("password", password)
        })
        return Session(answer.getAsJsonObject("user")["_id"].asString, answer["access_token"].asString,
            answer["refresh_token"].asString, answer["session_id"].asString)
    }

    /** Saves the session as AuthenticationManager does after a login, in the app's preferences file. */
    @JvmStatic
    fun saveSession(context: Context, session: Session) {
        val preferences = PreferencesModule_ProvideAuthenticationPreferencesFactory(PreferencesModule(context)).get()
        preferences.setValue(AuthenticationPreferences.Key.AUTHENTICATED_USER_ID, session.userId)
        preferences.setValue(AuthenticationPreferences.Key.ACCESS_TOKEN, session.accessToken)
        preferences.setValue(AuthenticationPreferences.Key.REFRESH_TOKEN, session.refreshToken)
        preferences.setValue(AuthenticationPreferences.Key.SESSION_ID, session.sessionId)
    }

    /** Starts the activity of the intent, then each one it starts, until none is started for a while. */
    /** A user of the type given (barber, client or owner) signed up, then the app started from the launcher. */
    @JvmStatic
    fun startAs(app: Application, type: String): Activity {
        saveSession(app, signUp(type).also { if (type == "owner") addShop(it, "Start Shop") })
        playServicesPresent()
        return launch(app)
    }

    /** The launcher intent, as the device's launcher sends it; returns the activity that stays in front. */
    @JvmStatic
    fun launch(app: Application): Activity = follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @JvmStatic
    fun follow(app: Application, launch: Intent): Activity {
        // Animations off, as on a test device: an endless one (the spinner of a tab not shown yet)
        // would keep the main looper's idle() busy for ever.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Routes, a Kotlin object, keeps the handlers the first App of this JVM injected; a device has
        // one App a process: they get this App's graph.
        Routes.routes.forEach { App.appComponent.inject(it.handler) }
        var intent: Intent? = launch
        var front: ActivityController<Activity>? = null
        var quiet = 0
        while (quiet < 40) {
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                println("START ${type.name}")
                // As Android does: the one in front pauses, the new one comes up, then the old one stops.
                val previous = front?.pause()
                front = Robolectric.buildActivity(type, intent).setup()
                previous?.stop()
                if (previous?.get()?.isFinishing == true) previous.destroy()
                quiet = 0
            }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // The system's permission dialog (an intent without a component) is no activity of the app.
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
            if (intent == null) quiet++
        }
        return front!!.get()
    }

    /** What the stand-in now holds: an API request with the session's bearer token, its JSON answer. */
    @JvmStatic
    fun get(session: Session, path: String): JsonObject = api("GET", path, session).asJsonObject

    /** A call to the stand-in's API as the app makes it: the session's bearer token, else the app's client key. */
    @JvmStatic
    fun api(method: String, path: String, session: Session?, body: String? = null): JsonElement {
        val port = System.getProperty("telviren.api.port", "8480")
        val connection = URL("http://127.0.0.1:$port/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", session?.let { "Bearer ${it.accessToken}" }
            ?: ("Basic " + Base64.getEncoder().encodeToString("start:start".toByteArray())))
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val ok = connection.responseCode in 200..299
        val text = (if (ok) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() } ?: ""
        check(ok) { "$method /v1/$path: ${connection.responseCode} $text" }
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
    }

    /** A shop of the owner's, with an address (owners come with their shop: the app signs up barbers and clients only). */
    @JvmStatic
    fun addShop(owner: Session, name: String): JsonObject = call("owner/me/shops", JsonObject().apply {
        addProperty("name", name)
        add("address", JsonObject().apply {
            addProperty("type", "shop"); addProperty("title", name); addProperty("line1", "1 Main St")
            addProperty("city", "Springfield"); addProperty("region", "IL"); addProperty("postal_code", "62701")
            addProperty("country_code", "US")
        })
    }, owner)

    private fun call(path: String, body: JsonObject, session: Session? = null): JsonObject =
        api("POST", path, session, body.toString()).asJsonObject
}
