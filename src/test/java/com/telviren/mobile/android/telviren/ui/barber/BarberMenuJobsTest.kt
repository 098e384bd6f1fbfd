/*
 * Drives the barber's menu tab end to end against a local server. Each test signs up a fresh
 * barber through StartHost and opens the menu tab via menu(). It then taps a menu row by its
 * string resource, fills the dialog form that opens through its rows, and saves. Finally it polls
 * the server with api() until the saved state shows. Pro-only calls succeed only after paid(true)
 * has switched the object held in the start.standIn system property, and the @After hook switches
 * it back so every test starts unpaid.
 */
package com.telviren.mobile.android.telviren.ui.barber

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.WindowManager
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileFragment
import com.telviren.mobile.android.telviren.ui.forms.CancellationNoShowPolicyFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.LoyaltyProgramFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ProfileLinkFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ReferralProgramFormDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.BarberMenuFragment
import com.telviren.mobile.android.telviren.ui.menu.views.MenuView
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionDialogFragment
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionPricingDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.TextInput
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The barber's menu jobs, each reached from the menu tab as the user does. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class BarberMenuJobsTest {

    private val app = testApp

    /** The stand-in (loaded outside the test's sandbox) answers Pro-only calls once paid. */
    private fun paid(paid: Boolean) {
        // The object is reached through system properties and called by reflection because its
        // class belongs to another class loader, so it cannot be cast to a type the test sees; the
        // !! fails the test at once if the property is absent.
        val standIn = System.getProperties()["start.standIn"]!!
        // The method is looked up with the primitive boolean type, so it matches a setter taking
        // boolean and not one taking a Boolean object.
        standIn.javaClass.getMethod("setSubscriptionPaid", Boolean::class.javaPrimitiveType).invoke(standIn, paid)
    }

    /**
     * Runs after every test, whether it passes or fails, so a test that called paid(true) cannot
     * leave later tests talking to a paid server.
     */
    @After
    fun unpaid() = paid(false)

    private fun menu(barber: StartHost.Session): Pair<BarberActivity, BarberMenuFragment> {
        val activity = homeOf(barber)
        // Tab 4 is the menu tab here. The await polls until the fragment switch is done, and
        // settle lets pending work finish, so the cast below never meets the previous tab's
        // fragment.
        activity.selectTab(4)
        await("menu tab") { activity.currentFragment is BarberMenuFragment }
        settle()
        return activity to activity.currentFragment as BarberMenuFragment
    }

    /**
     * Reads one field of the barber's record from the server. Gson's get answers null for a key
     * the record lacks, which is why callers use ?. or compare with null.
     */
    private fun barber(field: String, barber: StartHost.Session) = api("GET", "barbers/${barber.userId}", barber).asJsonObject[field]

    /** The barber goes through the stand-in's hosted onboarding page, which verifies the account. */
    private fun verifyMerchantAccount(barber: StartHost.Session) {
        // The server answers with a hosted onboarding url, and loading that page is what verifies
        // the account.
        val link = api("POST", "barber/me/merchant-account/link", barber).asJsonObject
        val page = URL(link["url"].asString).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 the page answers with can be asserted; following
        // it would report the target's status instead.
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
    }

    /** The policy form saves a cancellation fee once the barber confirms, and the window takes taps again. */
    @Test
    fun settingTheCancellationPolicy() {
        // The merchant account must be verified before a fee can be saved;
        // feesNeedPaymentProcessing shows the server refusing fees without it.
        val session = StartHost.signUp("barber")
        verifyMerchantAccount(session)
        val (activity, _) = menu(session)
        clickText(activity, app.getString(R.string.view_menu_item_title_cancellation_no_show_policy))
        val form = shown(activity) as CancellationNoShowPolicyFormDialogFragment
        // Turning the cancellation row on reveals its fee field, so settle runs before that field
        // is searched for.
        form.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.CANCELLATION_POLICY.id()).value = true
        settle()
        // The fee field is found by its hint among all TextInputs and gets focus before the text
        // is set. The 57 typed is a percent, stored as 0.57 as checked below.
        views(form.view!!).filterIsInstance<TextInput>()
            .first { it.hint.toString() == app.getString(R.string.placeholder_fee_percent) }.editText!!.run { requestFocus(); setText("57"); settle() }
        form.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.CANCELLATION_CUT_OFF.id()).value = Duration(24, Duration.Unit.HOUR)
        form.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.NO_SHOW_POLICY.id()).value = false
        save(form)
        // Saving a fee first asks for confirmation, and tapping continue is what sends the
        // request.
        clickText(activity, app.getString(R.string.alert_continue))
        // The save runs asynchronously, so this polls until the policy arrives on the server as a
        // JSON object.
        await("policy saved") { barber("cancellationPolicy", session)?.isJsonObject == true }
        // A delta of 0.0 demands exactly 0.57, so 57 percent must be divided by 100 and not stored
        // raw.
        assertEquals(0.57, barber("cancellationPolicy", session).asJsonObject["fee"].asDouble, 0.0)
        await("form, confirmation and loading closed") { shown(activity) == null }
        // The flag must be cleared once the form, its confirmation and its loading state are gone;
        // if it stayed set, the tap on tab 1 below would not land and the profile tab would never
        // open.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        touchTab(activity, 1)
        await("profile tab") { activity.currentFragment is BarberProfileFragment }
    }

    /** A cancellation policy without its fee is refused on the device. */
    @Test
    fun aCancellationPolicyNeedsItsFee() {
        // No merchant verification happens here because the missing fee is caught on the device
        // before any request.
        val (activity, _) = menu(StartHost.signUp("barber"))
        clickText(activity, app.getString(R.string.view_menu_item_title_cancellation_no_show_policy))
        val form = shown(activity) as CancellationNoShowPolicyFormDialogFragment
        form.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.CANCELLATION_POLICY.id()).value = true
        // Saved with the cancellation policy on but no fee typed. The toast is read at once,
        // without an await, because the refusal comes before any server call.
        save(form)
        assertEquals(app.getString(R.string.error_required_cancellation_fee), ShadowToast.getTextOfLatestToast())
    }

    /** Without payment processing the server refuses fees, and the form says why. */
    @Test
    fun feesNeedPaymentProcessing() {
        // The account is never verified, so the server must refuse the no-show fee.
        val session = StartHost.signUp("barber")
        val (activity, _) = menu(session)
        clickText(activity, app.getString(R.string.view_menu_item_title_cancellation_no_show_policy))
        val form = shown(activity) as CancellationNoShowPolicyFormDialogFragment
        // Only the no-show policy is on, with a fee of 50.0, so the device check on the
        // cancellation fee does not apply and the request reaches the server.
        form.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.CANCELLATION_POLICY.id()).value = false
        form.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.NO_SHOW_POLICY.id()).value = true
        form.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.NO_SHOW_FEE.id()).value = 50.0
        save(form)
        clickText(activity, app.getString(R.string.alert_continue))
        // The refusal text is compared as a literal string and not through a resource.
        await("error shown") { ShadowToast.getTextOfLatestToast() == "Set up payment processing before charging fees." }
        // The field may be missing or JSON null, and either case shows that no policy was stored.
        assertTrue(barber("noShowPolicy", session) == null || barber("noShowPolicy", session).isJsonNull)
    }

    /** A Pro barber turns on a referral program with both rewards. */
    @Test
    fun runningAReferralProgram() {
        // Paid before sign-up, so the referral program save is accepted; unpaid() resets this
        // after the test.
        paid(true)
        val session = StartHost.signUp("barber")
        val (activity, _) = menu(session)
        clickText(activity, app.getString(R.string.view_menu_item_title_referral_program))
        val form = shown(activity) as ReferralProgramFormDialogFragment
        form.findRow(ReferralProgramFormDialogFragment.RowId.REFERRAL_PROGRAM.id()).value = true
        // 10 and 5 are the two discount values. The form needs at least one of them, as
        // aReferralProgramNeedsAReward checks.
        form.findRow(ReferralProgramFormDialogFragment.RowId.REFERRER_REWARD_DISCOUNT_VALUE.id()).value = 10
        form.findRow(ReferralProgramFormDialogFragment.RowId.REFEREE_REWARD_DISCOUNT_VALUE.id()).value = 5
        save(form)
        // The enrollments answer gains a barberToClient key once the program is stored.
        await("program saved") { api("GET", "barber/me/referral-program-enrollments", session).asJsonObject.has("barberToClient") }
    }

    /** A program with no reward is refused on the device. */
    @Test
    fun aReferralProgramNeedsAReward() {
        val (activity, _) = menu(StartHost.signUp("barber"))
        clickText(activity, app.getString(R.string.view_menu_item_title_referral_program))
        val form = shown(activity) as ReferralProgramFormDialogFragment
        form.findRow(ReferralProgramFormDialogFragment.RowId.REFERRAL_PROGRAM.id()).value = true
        // The program is switched on with no reward value set, so the device refuses it before
        // saving.
        save(form)
        assertEquals(app.getString(R.string.error_required_referrer_or_referee_reward), ShadowToast.getTextOfLatestToast())
    }

    /** A Pro feature saved without Pro (HTTP 402) opens the pricing page. */
    @Test
    fun aProFeatureWithoutProShowsThePricing() {
        // Left unpaid on purpose. With one reward set the form passes the device check, the server
        // answers 402, and the app opens the pricing dialog.
        val (activity, _) = menu(StartHost.signUp("barber"))
        clickText(activity, app.getString(R.string.view_menu_item_title_referral_program))
        val form = shown(activity) as ReferralProgramFormDialogFragment
        form.findRow(ReferralProgramFormDialogFragment.RowId.REFERRAL_PROGRAM.id()).value = true
        form.findRow(ReferralProgramFormDialogFragment.RowId.REFERRER_REWARD_DISCOUNT_VALUE.id()).value = 10
        save(form)
        await("pricing shown") { shown(activity) is SubscriptionPricingDialogFragment }
    }

    /** A Pro barber turns on a loyalty program after confirming. */
    @Test
    fun runningALoyaltyProgram() {
        paid(true)
        val session = StartHost.signUp("barber")
        val (activity, _) = menu(session)
        clickText(activity, app.getString(R.string.view_menu_item_title_loyalty_program))
        val form = shown(activity) as LoyaltyProgramFormDialogFragment
        form.findRow(LoyaltyProgramFormDialogFragment.RowId.LOYALTY_PROGRAM.id()).value = true
        form.findRow(LoyaltyProgramFormDialogFragment.RowId.GOAL.id()).value = 10
        form.findRow(LoyaltyProgramFormDialogFragment.RowId.REWARD_DISCOUNT_VALUE.id()).value = 5
        save(form)
        // The loyalty save raises a yes/no alert, and nothing is sent until it is confirmed; the
        // await then matches the goal of 10 set above.
        clickText(activity, app.getString(R.string.alert_yes))
        await("program saved") { barber("loyaltyProgram", session)?.asJsonObject?.get("goal")?.asInt == 10 }
    }

    /** Tapping the profile link copies it. */
    @Test
    fun copyingMyProfileLink() {
        val session = StartHost.signUp("barber")
        // The url is read from the server first, so the test taps exactly the text the menu shows.
        val url = barber("profileUrl", session).asString
        val (activity, _) = menu(session)
        clickText(activity, url)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item must be the url itself. primaryClip is null when nothing was copied,
        // which fails through the !!.
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The profile link's edit action saves a new link. */
    @Test
    fun settingMyProfileLink() {
        val session = StartHost.signUp("barber")
        val (activity, menu) = menu(session)
        (menu.contentView as MenuView).menuDetails[2].action!!()
        // The line above runs the action of menu detail 2, the profile link row, directly instead
        // of tapping it; settle lets the form dialog attach before shown() reads it.
        settle()
        val form = shown(activity) as ProfileLinkFormDialogFragment
        // nanoTime makes the path unique, so it cannot clash with a path another test or run
        // already took.
        val path = "fades${System.nanoTime()}"
        form.findRow(ProfileLinkFormDialogFragment.RowId.PROFILE_URL_PATH.id).value = path
        save(form)
        // The stored url must end with a slash followed by the new path.
        await("link saved") { barber("profileUrl", session).asString.endsWith("/$path") }
    }

    /** Refer a barber shares the invite text. */
    @Test
    fun referringABarber() {
        val (activity, _) = menu(StartHost.signUp("barber"))
        clickText(activity, app.getString(R.string.view_menu_item_title_refer_barber))
        // Robolectric records the started activity instead of launching it, so the share intent
        // can be read here.
        val chooser = shadowOf(app).nextStartedActivity
        // A chooser carries the real share intent in EXTRA_INTENT. When that extra is absent the
        // started intent itself is read, so the check holds either way.
        val shared = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser).getStringExtra(Intent.EXTRA_TEXT)
        assertEquals(app.getString(R.string.share_b2b_invite), shared)
    }

    /** The subscription card opens the subscription: its level, its status and its paid invoice. */
    @Test
    fun seeingMySubscription() {
        val session = StartHost.signUp("barber")
        paid(true)
        // The invoices are read after paid(true), so index 0 is the paid invoice whose amount and
        // reference the dialog must show.
        val invoice = api("GET", "users/${session.userId}/subscription/invoices", session).asJsonArray[0].asJsonObject
        val (activity, menu) = menu(session)
        // Menu detail 0 is the subscription card, tapped by its title.
        clickText(activity, (menu.contentView as MenuView).menuDetails[0].title)
        val subscription = shown(activity) as SubscriptionDialogFragment
        // The amount is formatted through PriceFormat and the reference gets a "# " prefix, so
        // these strings match the dialog's texts exactly.
        val expected = listOf(app.getString(R.string.subscription_level_pro), app.getString(R.string.status_active),
            PriceFormat.formatCurrency(invoice["amount"].asDouble), "# ${invoice["reference"].asString}", app.getString(R.string.status_paid))
        // containsAll ignores order and extra texts, so only the presence of each expected string
        // is checked.
        await("subscription shown") { texts(subscription.view!!).containsAll(expected) }
    }

    /** Barber insurance opens the quote page in the browser, prefilled. */
    @Test
    fun gettingAnInsuranceQuote() {
        // Registers a browser-like activity with an http ACTION_VIEW filter, so the app's view
        // intent resolves to an activity and is recorded as started.
        val browser = ComponentName("org.example.browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        val (activity, _) = menu(StartHost.signUp("barber"))
        clickText(activity, app.getString(R.string.view_menu_item_title_get_barber_insurance))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The dataString is passed as the failure message so a wrong url is printed; its q
        // parameter carries the prefilled query.
        assertTrue(intent.dataString!!, intent.dataString!!.startsWith("http://localhost/insurance?q="))
    }
}
