/*
 * Tests that start the app's background work the way the app does and check the effects: the graph
 * and notification channels, analytics and support-chat identity, token refresh and sign-out,
 * uploads, card-reader tokens, and the headers and signature on requests. Objects come from
 * App.appComponent, either directly or through the small holder classes it injects. poll waits for
 * asynchronous results by checking a condition and calling idle() between tries. sent records the
 * HTTP requests made during a block from OkHttp's logger, so tests can assert on their headers and
 * bodies.
 */
package com.telviren.mobile.android.telviren

import android.app.Application
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import javax.inject.Inject
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.services.TerminalService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.payments.terminal.TerminalConnectionTokenProvider
import com.telviren.mobile.android.telviren.sharing.ShareMedium
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.idle
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionPricingDialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The background jobs, each started by what starts it in the app. */
@RunWith(HostRunner::class)
class BackgroundJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The condition is checked first, so a result that is already there returns at once. Otherwise
     * there are up to 100 checks 50 ms apart, with idle() after each sleep: about five seconds of
     * sleeping before the AssertionError.
     */
    private fun poll(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(50); idle() }
        throw AssertionError("timed out")
    }

    class SignedIn {
        /**
         * An injection target: App.appComponent.inject fills these lateinit fields, and reading
         * one before inject throws.
         */
        @Inject lateinit var authenticationManager: AuthenticationManager
        @Inject lateinit var userService: com.telviren.mobile.android.telviren.api.services.UserService
        @Inject lateinit var terminal: com.stripe.stripeterminal.Terminal
        @Inject lateinit var imageFetcher: com.telviren.mobile.android.telviren.images.AWSS3ImageNetworkFetcher
    }

    /** Without the card reader: the reader SDK keeps the graph of the first App that asks for it, which g9 needs signed in. */
    class Core {
        @Inject lateinit var authenticationManager: AuthenticationManager
        @Inject lateinit var apiClient: com.telviren.mobile.android.telviren.api.ApiClient
    }

    /**
     * A consumer that ignores every result. createFetchState needs one, while the test reads the
     * bytes from the NetworkFetcher callback instead.
     */
    class NoConsumer : com.facebook.imagepipeline.producers.BaseConsumer<com.facebook.imagepipeline.image.EncodedImage>() {
        override fun onNewResultImpl(newResult: com.facebook.imagepipeline.image.EncodedImage?, status: Int) {}
        override fun onFailureImpl(t: Throwable) {}
        override fun onCancellationImpl() {}
    }

    @Test
    fun processStartBuildsTheGraphAndTheNotificationChannels() {
        // A non-null service from App.appComponent shows the component was built when the process
        // started.
        assertNotNull(App.appComponent.paymentService())
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        // containsAll allows other channels to exist, as long as these three ids are present.
        assertTrue(channels.containsAll(listOf("IMPORTANT", "INFORMATIONAL", "OTHER")))
    }

    @Test
    fun theSignedInUserIsIdentifiedToTheAnalyticsProviders() {
        com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.barberHomeFor(app)
        val session = com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.session
        // Passes once CustomerIO's identifier equals the session's user id, and fails by timeout
        // otherwise.
        poll { io.customer.sdk.CustomerIO.instance().identifier == session.userId }
    }

    @Test
    fun a402AnswerOpensTheSubscriptionPricingPage() {
        val home = com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.barberHomeFor(app)
        val barber = App.appComponent.barberService()
        val signedIn = SignedIn().also { App.appComponent.inject(it) }
        // The cast requires the signed-in user to be a Barber. Both callbacks are empty, so the
        // call's outcome does not fail the test; only what the app opens in response is checked.
        barber.sendBlastMessage(signedIn.authenticationManager.authenticatedUser as com.telviren.mobile.android.telviren.api.models.Barber,
            "Open late on Friday", object : ApiCallback<Any?> {
                override fun onSuccess(result: Any?) {}
                override fun onError(error: ApiError) {}
            })
        // Passes when any fragment on the home activity's manager is the pricing dialog.
        poll { home.supportFragmentManager.fragments.any { it is SubscriptionPricingDialogFragment } }
    }

    /** A profile picture goes up to the S3 bucket (the stand-in) and comes back through the app's S3 fetcher. */
    @Test
    fun aPictureUploadedToS3LoadsBackThroughTheImagePipeline() {
        com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.barberHomeFor(app)
        val signedIn = SignedIn().also { App.appComponent.inject(it) }
        val user = signedIn.authenticationManager.authenticatedUser!!
        var uploaded = false
        signedIn.userService.uploadProfilePicture(user,
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888), object : ApiCallback<Void> {
                override fun onSuccess(result: Void?) { uploaded = true }
                override fun onError(error: ApiError) { throw AssertionError(error.toString()) }
            })
        poll { uploaded }
        // Reads the user record back from the server and takes profilePictureUrl as a string; it
        // must point at a port on the local host.
        val url = StartHost.get(com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.session, "users/${user.id}")["profilePictureUrl"].asString
        assertTrue(url, url.startsWith("http://127.0.0.1:"))
        // The fetcher Fresco is set up with signs the URL and loads the object (Fresco's native pool stays out of it).
        var loaded: ByteArray? = null
        val request = com.facebook.imagepipeline.request.ImageRequest.fromUri(url)!!
        // A producer context built by hand lets the fetcher run outside a full pipeline request:
        // full-fetch level, high priority, and the config of the pipeline Fresco was set up with.
        val context = com.facebook.imagepipeline.producers.BaseProducerContext(request, "g8",
            com.facebook.imagepipeline.producers.InternalProducerListener(null, null), null,
            com.facebook.imagepipeline.request.ImageRequest.RequestLevel.FULL_FETCH, false, false, com.facebook.imagepipeline.common.Priority.HIGH,
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().config)
        signedIn.imageFetcher.fetch(signedIn.imageFetcher.createFetchState(NoConsumer(), context), object : com.facebook.imagepipeline.producers.NetworkFetcher.Callback {
            override fun onResponse(response: java.io.InputStream, responseLength: Int) { loaded = response.readBytes() }
            override fun onFailure(throwable: Throwable) { throw AssertionError(throwable) }
            override fun onCancellation() {}
        })
        poll { loaded != null }
        // Only the first byte of the downloaded content is compared, against 0xFF.
        assertEquals(0xFF.toByte(), loaded!![0])
    }

    /** The app comes back after the access token expired: the refresh token gets a new one and the home opens. */
    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheHomeOpens() {
        val session = StartHost.signUp("client")
        // Only the access token is replaced; the user, refresh token and session ids stay valid,
        // so landing on ClientActivity means a new access token was obtained.
        StartHost.saveSession(app, StartHost.Session(session.userId, "at_expired", session.refreshToken, session.sessionId))
        StartHost.playServicesPresent()
        assertEquals("ClientActivity", StartHost.launch(app).javaClass.simpleName)
    }

    /** A refresh token the API refuses ends the session: the login screen opens. */
    @Test
    fun aRefusedRefreshTokenLogsOut() {
        val session = StartHost.signUp("client")
        // Both tokens are replaced, so the refresh cannot succeed and the launched activity must
        // be AuthenticationActivity.
        StartHost.saveSession(app, StartHost.Session(session.userId, "at_expired", "rt_revoked", session.sessionId))
        StartHost.playServicesPresent()
        assertEquals("AuthenticationActivity", StartHost.launch(app).javaClass.simpleName)
    }

    /** The card-reader SDK asks the provider for a connection token; the barber's endpoint supplies it. */
    @Test
    fun theTerminalGetsAConnectionTokenFromTheApi() {
        com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.barberHomeFor(app)
        var token: String? = null
        // The test calls the injected Terminal's token provider itself, as the reader SDK would,
        // and waits for the callback.
        val terminal = SignedIn().also { App.appComponent.inject(it) }.terminal
        terminal.tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token2: String) { token = token2 }
            override fun onFailure(e: ConnectionTokenException) { throw AssertionError(e) }
        })
        poll { token != null }
        // The token is also the assertion message, so a failure shows what came back.
        assertTrue(token!!, token!!.startsWith("pst_test_"))
    }

    /** The support chat knows the signed-in user, and no one once they log out. */
    @Test
    fun theSupportChatLogsTheUserInAndOut() {
        val session = StartHost.signUp("client")
        StartHost.saveSession(app, session)
        StartHost.playServicesPresent()
        StartHost.launch(app)
        assertEquals(session.userId, intercomUser())
        // idle() runs after logout(false) and before the check, so the Intercom client must have
        // no registered user by then.
        Core().also { App.appComponent.inject(it) }.authenticationManager.logout(false)
        idle()
        assertNull(intercomUser())
    }

    /** Who the Intercom stand-in has logged in, as the SDK keeps it. */
    private fun intercomUser(): String? = io.intercom.android.sdk.Intercom.client()?.let { client ->
        (io.intercom.android.sdk.Intercom::class.java.getDeclaredField("registration").apply { isAccessible = true }
            .get(client) as io.intercom.android.sdk.identity.Registration?)?.userId }

    /** The requests the app sent while the block ran, each as the lines its HTTP log writes (request line, headers, body). */
    private fun sent(block: () -> Unit): List<List<String>> {
        // Lines are grouped by thread id because each request is logged on the thread that runs
        // it, so requests made at the same time do not mix.
        val open = HashMap<Long, MutableList<String>>()
        val done = mutableListOf<List<String>>()
        val handler = object : java.util.logging.Handler() {
            // Synchronised on done because OkHttp threads publish while the test thread reads the
            // result at the end.
            override fun publish(record: java.util.logging.LogRecord) = synchronized(done) {
                val line = record.message
                // A '--> ' line other than '--> END' opens a new list for its thread, replacing
                // any unfinished one. Later lines join it, and '--> END' moves it to done. Lines
                // with no open list, such as response lines logged after the request ended, are
                // dropped.
                if (line.startsWith("--> ") && !line.startsWith("--> END")) open[record.longThreadID] = mutableListOf(line)
                else open[record.longThreadID]?.let { it += line; if (line.startsWith("--> END")) done += open.remove(record.longThreadID)!! }
                // publish must return Unit, and synchronized returns its block's value, so the
                // block ends with Unit.
                Unit
            }
            override fun flush() {}
            override fun close() {}
        }
        val logger = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient")
        logger.addHandler(handler)
        // finally removes the handler even when the block throws, so later tests are not recorded.
        try { block() } finally { logger.removeHandler(handler) }
        // Returns a copy taken under the lock; requests that have not reached '--> END' are left
        // out.
        return synchronized(done) { done.toList() }
    }

    /**
     * An exact, case-sensitive match on 'Name: ', returning null when the request has no such
     * header.
     */
    private fun List<String>.header(name: String) = firstOrNull { it.startsWith("$name: ") }?.substringAfter(": ")

    /** Every request of a start carries the installation, the device fingerprint, the session and the user. */
    @Test
    fun everyRequestCarriesTheDeviceIdentity() {
        val session = StartHost.signUp("client")
        StartHost.saveSession(app, session)
        StartHost.playServicesPresent()
        val requests = sent { StartHost.launch(app) }
        // The first request's Installation-Id is the reference the others must match; first()
        // throws if nothing was sent.
        val installation = requests.first().header("Installation-Id")!!
        assertEquals(36, installation.length)
        for (request in requests) {
            // The request line is each assertion's message, so a failure names the request.
            assertEquals(request[0], installation, request.header("Installation-Id"))
            assertNotNull(request[0], request.header("Device-Fingerprint"))
            assertEquals(request[0], session.sessionId, request.header("Session-Id"))
            assertEquals(request[0], session.userId, request.header("User-Id"))
        }
    }

    /** A sign-in is signed: HMAC-SHA256, keyed with the signing secret and the nonce, over time, nonce, method, path and body hash. */
    @Test
    fun aSignInRequestCarriesItsHmacSignature() {
        // nanoTime makes the address unique on each run, so the sign-up does not run into an
        // existing account.
        val email = "signed-${System.nanoTime()}@telviren.example"
        StartHost.signUp("client", email)
        val signedIn = Core().also { App.appComponent.inject(it) }
        var done = false
        val request = sent {
            signedIn.authenticationManager.login(email, "password1", object : com.telviren.mobile.android.telviren.app.AppCallback<com.telviren.mobile.android.telviren.api.models.User> {
                override fun onSuccess(result: com.telviren.mobile.android.telviren.api.models.User) { done = true }
                override fun onError(error: com.telviren.mobile.android.telviren.app.AppError) { throw AssertionError(error.toString()) }
            })
            // poll runs inside the block, so the login request has finished before recording
            // stops.
            poll { done }
        }.single { it[0].startsWith("--> POST") && "auth/token" in it[0] }
        // Two substringAfter calls drop '-->' and the method, leaving the URL; its raw path, still
        // percent-encoded, goes into the signed string.
        val url = java.net.URI(request[0].substringAfter(" ").substringAfter(" "))
        // With bodies logged, the body is the line just before '--> END', hence size - 2; the
        // contains(email) check below confirms the right line was taken.
        val body = request[request.size - 2]
        // The header is 'v1 ' followed by Base64 of 'time:nonce:mac'; the destructuring needs at
        // least three parts.
        val (time, nonce, mac) = String(java.util.Base64.getDecoder().decode(request.header("Signature")!!.removePrefix("v1 "))).split(":")
        // The test side recomputes the signature: MD5 of the body in Base64, then HMAC-SHA256
        // keyed with signingSecret followed by the nonce, over time, nonce, POST, raw path and
        // that MD5, joined by colons.
        val md5 = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("MD5").digest(body.toByteArray()))
        val hmac = javax.crypto.Mac.getInstance("HmacSHA256").apply {
            init(javax.crypto.spec.SecretKeySpec((signedIn.apiClient.configuration.signingSecret + nonce).toByteArray(), "HmacSHA256"))
        }.doFinal("$time:$nonce:POST:${url.rawPath}:$md5".toByteArray())
        assertTrue(body, body.contains(email))
        // Compared as Base64 strings, so the mac in the header must be Base64 of the raw HMAC
        // bytes.
        assertEquals(java.util.Base64.getEncoder().encodeToString(hmac), mac)
    }
}
