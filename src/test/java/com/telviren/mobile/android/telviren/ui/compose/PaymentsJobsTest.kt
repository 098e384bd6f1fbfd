package com.telviren.mobile.android.telviren.ui.compose

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.AppActivity
import com.telviren.mobile.android.telviren.ui.barber.BarberActivity
import com.telviren.mobile.android.telviren.ui.payments.AddPaymentMethodRecyclerItemView
import com.telviren.mobile.android.telviren.ui.payments.PaymentMethodDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import java.net.HttpURLConnection
import java.net.URL
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** The payment jobs, reached as the barber reaches them: menu tab, then the payment card. */
@RunWith(HostRunner::class)
class PaymentsJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun barberHome(): BarberActivity = barberHomeFor(app)

    private fun openHub(home: BarberActivity) {
        PaymentProcessingMenuCoordinator(home.supportFragmentManager, false)
            .start(NavigationStyle.Present(rewindStyle = RewindStyle.CHEVRON))
        idle()
    }

    /** The barber goes through the stand-in's hosted onboarding page, which verifies the account. */
    private fun verifyMerchantAccount() {
        val link = api("POST", "barber/me/merchant-account/link")
        val page = URL(link["url"].asString).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
    }

    private fun s(id: Int, vararg args: Any): String = app.getString(id, *args)

    @Test
    fun debitCardEnteredBecomesTheInstantDepositMethod() {
        val home = barberHome()
        verifyMerchantAccount()
        openHub(home)
        waitFor(s(R.string.module_payment_processing_menu_item_deposit_methods))
        tap(s(R.string.module_payment_processing_menu_item_deposit_methods))
        waitFor(s(R.string.module_deposit_methods_add_debit_card))
        tap(s(R.string.module_deposit_methods_add_debit_card))
        enterCard("4000 0566 5566 8210")
        waitFor("\u2022".repeat(12) + " 8210")
    }

    /** Fills the card form's fields and saves, as the user does. */
    private fun enterCard(number: String) {
        fun field(id: Int) = roots().flatMap { views(it).toList() }.first { it.id == id } as EditText
        repeat(100) { if (roots().none { root -> views(root).any { it.id == R.id.row_view_card_input_cvc_edit_text } }) { Thread.sleep(50); idle() } }
        field(R.id.row_view_card_input_number_edit_text).setText(number)
        field(R.id.row_view_card_input_expiration_edit_text).setText("12/30")
        field(R.id.row_view_card_input_cvc_edit_text).setText("123")
        tap(s(R.string.form_action_save))
    }

    @Test
    fun clientSavesACardFromTheMenu() {
        val home = homeFor(app, "client") as com.telviren.mobile.android.telviren.ui.common.Activity<*>
        home.showDialogFragment(PaymentMethodDialogFragment())
        var row: View? = null
        repeat(100) { if (row == null) { Thread.sleep(50); idle()
            row = roots().flatMap { views(it).toList() }.firstOrNull { it is AddPaymentMethodRecyclerItemView } } }
        row!!.performClick()
        enterCard("4242 4242 4242 4242")
        repeat(100) { if (!api("GET", "client/me/payment-method").has("card")) { Thread.sleep(50); idle() } }
        assertNotNull(api("GET", "client/me/payment-method").getAsJsonObject("card")["last4"])
    }

    @Test
    fun verifiedAccountShowsBusinessAndPersonalDetails() {
        val home = barberHome()
        api("PUT", "users/${session.userId}/account", """{"name":"Mara Ferrante"}""")
        verifyMerchantAccount()
        openHub(home)
        waitFor(s(R.string.module_payment_processing_menu_item_business_and_personal_details))
        tap(s(R.string.module_payment_processing_menu_item_business_and_personal_details))
        waitFor("Ferrante")
        assertTrue(texts().toString(), texts().containsAll(listOf("Mara", "Ferrante")))
    }

    @Test
    fun depositHistoryLoads() {
        val home = barberHome()
        verifyMerchantAccount()
        // A $40 card payment, then a $25 deposit of it to the bank account.
        val paid = api("POST", "barbers/${session.userId}/appointments", """{"date":"${java.time.LocalDate.now()}","time":{"start":600,"end":660},
            "unregistered_client":{"name":"Walk In"},"services":[{"name":"Cut","price":40,"duration":60}]}""")["_id"].asString
        api("PUT", "appointments/$paid/transactions", """{"nonce":"tok_visa_4242","amount":40}""")
        api("PUT", "barber/me/merchant-account/deposit-method", """{"type":"bank-account","nonce":"btok_000123456789"}""")
        api("POST", "barber/me/merchant-account/deposits", """{"type":"standard","amount":25}""")
        openHub(home)
        waitFor(s(R.string.module_payment_processing_menu_item_deposits))
        tap(s(R.string.module_payment_processing_menu_item_deposits))
        waitFor(PriceFormat.formatCurrency(25.0))
    }

    companion object {
        fun api(method: String, path: String, body: String? = null): JsonObject =
            StartHost.api(method, path, session, body).let { if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("list", it) } }

        /** The barber signed up last (barberHomeFor); the tests read the stand-in back with its token. */
        lateinit var session: StartHost.Session

        /**
         * The barber's home as the launcher opens it, resumed and shown: the payment screens open over it
         * as the menu's payment card opens them (BarberMenuFragment.presentPaymentProcessing).
         */
        fun barberHomeFor(app: Application): BarberActivity = homeFor(app, "barber") as BarberActivity

        fun homeFor(app: Application, type: String, before: () -> Unit = {}, shown: Boolean = true): android.app.Activity {
            reviveComposeDispatcher()
            session = StartHost.signUp(type)
            StartHost.saveSession(app, session)
            before()
            StartHost.playServicesPresent()
            // Crashlytics ends the process on an uncaught exception; here it is printed so the run goes on.
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("UNCAUGHT in ${thread.name}"); e.printStackTrace() }
            Robolectric.buildActivity(AppActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            var intent: Intent? = null
            repeat(100) { if (intent == null) { Thread.sleep(50); idle(); intent = shadowOf(app).nextStartedActivity } }
            @Suppress("UNCHECKED_CAST")
            val home = Class.forName(intent!!.component!!.className) as Class<android.app.Activity>
            val controller = Robolectric.buildActivity(home, intent).create().start().postCreate(null).resume()
            return (if (shown) controller.visible() else controller).get()
        }

        /**
         * Compose's main dispatcher is one per JVM, Robolectric's looper is reset after each test: a test that ended
         * with the dispatcher's run posted left it waiting for that run forever (no recomposition, no effects after the
         * first frame). Runs what it holds, as that post would have.
         */
        fun reviveComposeDispatcher() {
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main)
                as android.view.Choreographer.FrameCallback).doFrame(System.nanoTime())
        }

        /** Every window's root view, the dialogs' included. */
        fun roots(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val field = global.getDeclaredField("mViews").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            return ArrayList(field.get(instance) as List<View>)
        }

        fun views(view: View): Sequence<View> = sequence {
            yield(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
        }

        fun semantics(merged: Boolean, windows: List<View> = roots()) = windows.flatMap { views(it).toList() }.filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }

        /** The texts the user sees: text views shown and Compose text. */
        fun texts(): List<String> = roots().flatMap { root -> views(root).filter { it is TextView && it.isShown }
            .map { (it as TextView).text.toString() }.toList() } +
            semantics(false).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) }

        /** Taps what shows the text given: a Compose clickable or the clickable view around a text view. */
        fun tap(text: String, ignoreCase: Boolean = true) {
            // The top window first: a key of the dialog's number pad before a day of the calendar under it.
            semantics(true, roots().asReversed()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase) } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null }?.let {
                it.config[SemanticsActions.OnClick].action!!.invoke(); idle(); return
            }
            var view: View? = roots().flatMap { views(it).toList() }.first { it is TextView && it.isShown && it.text.toString().equals(text, ignoreCase) }
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
            idle()
        }

        fun idle() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        /** Waits (short polls) until the text shows, letting the API's threads answer. */
        fun waitFor(text: String) {
            repeat(400) {
                if (texts().any { it.contains(text, ignoreCase = true) }) return
                Thread.sleep(50)
                idle()
            }
            throw AssertionError("'$text' not shown; texts: ${texts()}")
        }
    }
}
