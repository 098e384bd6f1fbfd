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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The background jobs (JOBS.md section 8), each started by what starts it in the app. */
@RunWith(HostRunner::class)
class BackgroundJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun poll(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(50); idle() }
        throw AssertionError("timed out")
    }

    class SignedIn {
        @Inject lateinit var authenticationManager: AuthenticationManager
        @Inject lateinit var userService: com.telviren.mobile.android.telviren.api.services.UserService
        @Inject lateinit var terminal: com.stripe.stripeterminal.Terminal
        @Inject lateinit var imageFetcher: com.telviren.mobile.android.telviren.images.AWSS3ImageNetworkFetcher
    }

    class NoConsumer : com.facebook.imagepipeline.producers.BaseConsumer<com.facebook.imagepipeline.image.EncodedImage>() {
        override fun onNewResultImpl(newResult: com.facebook.imagepipeline.image.EncodedImage?, status: Int) {}
        override fun onFailureImpl(t: Throwable) {}
        override fun onCancellationImpl() {}
    }

    @Test
    fun g1ProcessStartBuildsTheGraphAndTheNotificationChannels() {
        assertNotNull(App.appComponent.paymentService())
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        assertTrue(channels.containsAll(listOf("IMPORTANT", "INFORMATIONAL", "OTHER")))
    }

    @Test
    fun g2TheSignedInUserIsIdentifiedToTheAnalyticsProviders() {
        com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.barberHomeFor(app)
        val session = com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.session
        poll { io.customer.sdk.CustomerIO.instance().identifier == session.userId }
    }

    @Test
    fun g7A402AnswerOpensTheSubscriptionPricingPage() {
        val home = com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.barberHomeFor(app)
        val barber = App.appComponent.barberService()
        val signedIn = SignedIn().also { App.appComponent.inject(it) }
        barber.sendBlastMessage(signedIn.authenticationManager.authenticatedUser as com.telviren.mobile.android.telviren.api.models.Barber,
            "Open late on Friday", object : ApiCallback<Any?> {
                override fun onSuccess(result: Any?) {}
                override fun onError(error: ApiError) {}
            })
        poll { home.supportFragmentManager.fragments.any { it is SubscriptionPricingDialogFragment } }
    }

    /** G8: a profile picture goes up to the S3 bucket (the stand-in) and comes back through the app's S3 fetcher. */
    @Test
    fun g8APictureUploadedToS3LoadsBackThroughTheImagePipeline() {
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
        val url = StartHost.get(com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.session, "users/${user.id}")["profilePictureUrl"].asString
        assertTrue(url, url.startsWith("http://127.0.0.1:"))
        // The fetcher Fresco is set up with signs the URL and loads the object (Fresco's native pool stays out of it).
        var loaded: ByteArray? = null
        val request = com.facebook.imagepipeline.request.ImageRequest.fromUri(url)!!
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
        assertEquals(0xFF.toByte(), loaded!![0])
    }

    /** G6: the app comes back after the access token expired: the refresh token gets a new one and the home opens. */
    @Test
    fun g6AnExpiredAccessTokenIsRefreshedAndTheHomeOpens() {
        val session = StartHost.signUp("client")
        StartHost.saveSession(app, StartHost.Session(session.userId, "at_expired", session.refreshToken, session.sessionId))
        StartHost.playServicesPresent()
        assertEquals("ClientActivity", StartHost.launch(app).javaClass.simpleName)
    }

    /** G6: a refresh token the API refuses ends the session: the login screen opens. */
    @Test
    fun g6ARefusedRefreshTokenLogsOut() {
        val session = StartHost.signUp("client")
        StartHost.saveSession(app, StartHost.Session(session.userId, "at_expired", "rt_revoked", session.sessionId))
        StartHost.playServicesPresent()
        assertEquals("AuthenticationActivity", StartHost.launch(app).javaClass.simpleName)
    }

    /** G9: the card-reader SDK asks the provider for a connection token; the barber's endpoint supplies it. */
    @Test
    fun g9TheTerminalGetsAConnectionTokenFromTheApi() {
        com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.barberHomeFor(app)
        var token: String? = null
        val terminal = SignedIn().also { App.appComponent.inject(it) }.terminal
        terminal.tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token2: String) { token = token2 }
            override fun onFailure(e: ConnectionTokenException) { throw AssertionError(e) }
        })
        poll { token != null }
        assertTrue(token!!, token!!.startsWith("pst_test_"))
    }
}
