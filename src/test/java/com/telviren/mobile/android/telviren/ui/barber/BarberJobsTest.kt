package com.telviren.mobile.android.telviren.ui.barber

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment
import com.telviren.mobile.android.telviren.ui.barber.activity.BarberActivityDialogFragment
import com.telviren.mobile.android.telviren.ui.barber.clientrelations.BarberClientRelationsFragment
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeFragment
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.texts as screenTexts
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.barber.profile.services.BarberServicesFragment
import com.telviren.mobile.android.telviren.ui.barber.profile.info.BarberInfoFragment
import com.telviren.mobile.android.telviren.ui.barber.profile.reviews.BarberReviewsFragment
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.forms.BarberInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.LocationInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ServiceFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.BarberMenuFragment
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingDialogFragment
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout
import com.telviren.mobile.android.telviren.ui.widgets.EditText
import com.telviren.mobile.android.telviren.ui.widgets.Picker
import com.telviren.mobile.android.telviren.ui.widgets.Switch
import com.telviren.mobile.android.telviren.ui.widgets.TextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The barber's jobs, each started from the barber home as a user reaches it. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class BarberJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun home(): BarberActivity = homeOf(StartHost.signUp("barber"))

    private fun tab(activity: BarberActivity, index: Int): View {
        activity.selectTab(index)
        settle()
        return activity.currentFragment.view!!
    }

    /** The profile tab with its page (0 info, 1 reviews, 2 services) in front. */
    private fun profilePage(activity: BarberActivity, page: Int): Fragment {
        views(tab(activity, 1)).filterIsInstance<androidx.viewpager.widget.ViewPager>().first().currentItem = page
        val type = listOf(BarberInfoFragment::class.java, BarberReviewsFragment::class.java, BarberServicesFragment::class.java)[page]
        await("profile page $page") { activity.currentFragment.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        settle()
        return activity.currentFragment.childFragmentManager.fragments.first { type.isInstance(it) }
    }

    /** What the services list does when the user swipes a row away or drops a dragged one. */
    @Suppress("UNCHECKED_CAST")
    private fun servicesAdapter(services: Fragment) =
        views(services.view!!).filterIsInstance<com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView<*>>().first().adapter as RecyclerViewAdapter<RecyclerViewSection>

    /** The home's overview counts today's confirmed appointment; its card, wider than the picture and whole in the window, shows the client's name and time whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsTheOverview() {
        val barber = StartHost.signUp("barber")
        today(barber)
        val activity = homeOf(barber)
        assertTrue(activity.currentFragment is BarberHomeFragment)
        val confirmed = views(activity.currentFragment.view!!).first { it.id == R.id.module_view_barber_overview_confirmed_count_text_view }
        assertEquals("1", (confirmed as TextView).text.toString())
        val name = views(activity.currentFragment.view!!).first { it.id == R.id.module_view_barber_todays_appointment_name_text_view } as TextView
        val picture = views(activity.currentFragment.view!!).first { it.id == R.id.module_view_barber_todays_appointment_profile_picture_view }
        val card = name.parent as View
        assertTrue("card ${card.width} px, picture ${picture.width} px", card.width > picture.width)
        assertEquals(listOf("Start Client"), (0 until name.lineCount).map { name.text.substring(name.layout.getLineStart(it), name.layout.getLineEnd(it)) })
        // The card stands whole in the window, its time on one line, under its module's title shown once.
        val shown = android.graphics.Rect()
        assertTrue("card $shown of ${card.width} px, window ${activity.window.decorView.width} px",
            card.getGlobalVisibleRect(shown) && shown.width() == card.width && shown.left >= 0 && shown.right <= activity.window.decorView.width)
        val time = views(card).first { it.id == R.id.module_view_barber_todays_appointment_time_text_view } as TextView
        assertEquals(time.text.toString(), 1, time.lineCount)
        assertEquals(1, texts(activity.window.decorView).count { it == app.getString(R.string.module_barber_todays_appointments_header) })
    }

    /** A confirmed appointment today at 23:00 with a new client. */
    private fun today(barber: StartHost.Session) {
        val client = StartHost.signUp("client")
        api("POST", "barbers/${barber.userId}/appointments", barber,
            """{"client_id":"${client.userId}","dates":["${LocalDate.now()}"],"time":{"start":1380,"end":1410},
               "services":[{"name":"Trim","price":15,"duration":30}]}""")
    }

    /** The request card's confirm button confirms the client's booking. */
    @Test
    fun confirmingARequestFromTheHome() {
        val barber = StartHost.signUp("barber")
        val appointment = requested(barber)
        val activity = homeOf(barber)
        click(activity.currentFragment.view!!, R.id.module_view_barber_appointment_request_confirm_button)
        await("confirmed") { api("GET", "appointments/$appointment", barber).asJsonObject["status"].asString == "confirmed" }
    }

    /** Declining asks first; the request is declined once the barber confirms. */
    @Test
    fun decliningARequestAsksFirst() {
        val barber = StartHost.signUp("barber")
        val appointment = requested(barber)
        val activity = homeOf(barber)
        click(activity.currentFragment.view!!, R.id.module_view_barber_appointment_request_decline_button)
        assertEquals("requested", api("GET", "appointments/$appointment", barber).asJsonObject["status"].asString)
        clickText(activity, app.getString(R.string.alert_yes))
        await("declined") { api("GET", "appointments/$appointment", barber).asJsonObject["status"].asString == "declined" }
    }

    /** Today's appointment card opens the appointment. */
    @Test
    fun todaysAppointmentOpensFromTheHome() {
        val barber = StartHost.signUp("barber")
        today(barber)
        val activity = homeOf(barber)
        clickText(activity, "Start Client")
        assertTrue(shown(activity) is AppointmentDialogFragment)
        (shown(activity) as AppointmentDialogFragment).dialog!!.onBackPressed()
        settle()
        // The module's "View all" shows the Schedule tab.
        val header = views(activity.currentFragment.view!!).first { it is TextView && it.text.toString() == app.getString(R.string.module_barber_todays_appointments_header) }
        clickText(header.parent as View, app.getString(R.string.module_barber_todays_appointments_header_action))
        assertSame(activity.getFragment(2), activity.currentFragment)
    }

    /** The onboarding card's bar is a bar filled to the share of steps done that the card reads ("3", "/ 9"). */
    @Test
    fun onboardingCardBarShowsTheStepsDone() {
        val card = homeOf(StartHost.signUp("barber")).currentFragment.view!!
        fun read(id: Int) = views(card).first { it.id == id }.let { (it as TextView).text.toString().removePrefix("/ ").toInt() }
        val bar = views(card).first { it.id == R.id.module_view_barber_onboarding_progress_bar } as android.widget.ProgressBar
        assertFalse(bar.isIndeterminate)
        assertEquals(read(R.id.module_view_barber_onboarding_complete_text_view) * 100 / read(R.id.module_view_barber_onboarding_total_text_view), bar.progress)
    }

    /** The onboarding card opens the checklist, which counts each section's steps done; a step opens its form. */
    @Test
    fun onboardingChecklistOpensItsSteps() {
        val barber = StartHost.signUp("barber")
        api("POST", "barbers/${barber.userId}/services", barber, """{"name":"Fade","price":20,"duration":30}""")
        val activity = homeOf(barber)
        click(activity.currentFragment.view!!, R.id.module_view_barber_onboarding_title_text_view)
        val checklist = shown(activity) as OnboardingDialogFragment
        // The profile's services, info (the sign-up phone) and link are done; of the business, the payment gateway the account comes with.
        val counts = listOf(R.id.view_onboarding_custom_header_action_complete_text_view, R.id.view_onboarding_custom_header_action_total_text_view)
        assertEquals(listOf("3", "/ 5", "1", "/ 4"), views(checklist.view!!).filter { it.id in counts }.map { (it as TextView).text.toString() })
        clickText(activity, app.getString(OnboardingSection.Item.Type.LOCATION.titleRes))
        assertTrue(shown(activity) is LocationInfoFormDialogFragment)
    }

    /** The referral card shares the barber's referral code. */
    @Test
    fun referralCardSharesMyCode() {
        val barber = StartHost.signUp("barber")
        val code = api("GET", "users/${barber.userId}", barber).asJsonObject["referralCode"].asString
        val activity = homeOf(barber)
        val reward = app.getString(R.string.module_barber_referral_referee_reward_text, "100%")
        assertTrue(reward, "100%" in reward && reward in texts(activity.window.decorView))
        clickText(activity, app.getString(R.string.module_barber_referral_header_action))
        val chooser = shadowOf(app).nextStartedActivity
        val shared = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser).getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains(code))
    }

    /** The bell opens the activity feed, which marks it seen. */
    @Test
    fun bellOpensMyActivity() {
        val barber = StartHost.signUp("barber")
        requested(barber)
        val activity = homeOf(barber)
        val home = activity.currentFragment as BarberHomeFragment
        home.menuItemActionView.performClick()
        settle()
        assertTrue(shown(activity) is BarberActivityDialogFragment)
        await("seen") { api("GET", "users/${barber.userId}/activity/count?unseen=true", barber).asJsonObject["count"].asInt == 0 }
    }

    /** The profile tab shows the barber's name, their bio on the info page and their service on the services page. */
    @Test
    fun profileTabShowsMyProfile() {
        val barber = StartHost.signUp("barber")
        api("PUT", "barbers/${barber.userId}/info", barber, """{"bio":"Fades and beards"}""")
        api("POST", "barbers/${barber.userId}/services", barber, """{"name":"Skin fade","price":25,"duration":45}""")
        val activity = homeOf(barber)
        assertTrue(texts(tab(activity, 1)).contains("Start Barber"))
        assertTrue(texts(profilePage(activity, 0).view!!).contains("Fades and beards"))
        assertTrue(texts(profilePage(activity, 2).view!!).contains("Skin fade"))
    }

    /** The info section's edit action opens the form; the new bio is saved. From the checklist, the picture picked fills its row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editingMyBio() {
        val barber = StartHost.signUp("barber")
        val activity = homeOf(barber)
        val info = profilePage(activity, 0)
        clickText(info.view!!, app.getString(R.string.view_barber_info_section_header_action_edit))
        val form = shown(activity) as BarberInfoFormDialogFragment
        form.findRow(BarberInfoFormDialogFragment.RowId.BIO.id()).value = "Fades and beards"
        save(form)
        await("bio saved") { api("GET", "barbers/${barber.userId}", barber).asJsonObject["bio"].asString == "Fades and beards" }
        // The picture row shows while onboarding: the checklist's info step, the row tapped, a red picture picked.
        tab(activity, 0)
        click(activity.currentFragment.view!!, R.id.module_view_barber_onboarding_title_text_view)
        clickText(activity, app.getString(OnboardingSection.Item.Type.INFO.titleRes))
        click(shown(activity)!!.view!!, R.id.row_view_profile_picture_profile_picture_view)
        (shown(activity) as ImagePickerDialogFragment).listener!!.onImagePicked(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        settle()
        val picture = views(shown(activity)!!.view!!).first { it.id == R.id.row_view_profile_picture_profile_picture_view }
        val drawn = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888).also { picture.draw(android.graphics.Canvas(it)) }
        val red = (0 until picture.width).sumOf { x -> (0 until picture.height).count { drawn.getPixel(x, it) == Color.RED } }
        assertTrue("$red red pixels in ${picture.width}x${picture.height}", red > picture.width * picture.height / 2)
    }

    /**
     * The location card opens the address and hours form; the address typed is saved with its country's code, with the
     * hours picked for the days turned on (each time in its field, opening above closing; a day off shows none); Canada offers
     * its provinces; no thread throws.
     */
    @Test
    fun settingMyAddress() {
        val barber = StartHost.signUp("barber")
        val activity = homeOf(barber)
        val thrown = mutableListOf<Throwable>()
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> thrown += e; printing?.uncaughtException(thread, e) }
        val info = profilePage(activity, 0)
        val address = { api("GET", "barbers/${barber.userId}", barber).asJsonObject["address"]?.asJsonObject }
        clickText(info.view!!, app.getString(R.string.view_barber_info_action_address_hours))
        pick(activity, R.string.placeholder_address_type, R.string.form_location_info_title_address_type_commercial)
        type(activity, R.string.placeholder_address_line_1, "1 Main St")
        type(activity, R.string.placeholder_city, "Springfield")
        pick(activity, R.string.placeholder_state_region, R.string.region_name_US_IL)
        type(activity, R.string.placeholder_postal_code, "62701")
        save(shown(activity) as LocationInfoFormDialogFragment)
        await("address saved in the US") { address()?.get("country")?.asString == "US" }
        clickText(info.view!!, app.getString(R.string.view_barber_info_action_address_hours))
        pick(activity, R.string.placeholder_country, R.string.country_name_CA)
        assertFalse(app.getString(R.string.region_name_US_IL) in pick(activity, R.string.placeholder_state_region, R.string.region_name_CA_ON))
        for (day in listOf(R.string.weekday_abbreviation_monday, R.string.weekday_abbreviation_tuesday))
            assertEquals(listOf("9:00 AM", "6:00 PM"), open(activity, day))
        assertTrue(views(dayRow(activity, R.string.weekday_abbreviation_sunday)).filterIsInstance<EditText>().none { it.isShown })
        save(shown(activity) as LocationInfoFormDialogFragment)
        await("address saved in Canada, Ontario") { address()?.run { get("country").asString == "CA" && get("region").asString == "ON" } == true }
        val hours = api("GET", "barbers/${barber.userId}", barber).asJsonObject["hours"].asJsonObject
        assertEquals(listOf("""[{"start":540,"end":1080}]""", "[]"), listOf("monday", "sunday").map { hours[it].toString() })
        assertEquals(hours["monday"], hours["tuesday"])
        assertEquals(listOf<Throwable>(), thrown)
    }

    /** The form's field with that title. */
    private fun field(activity: BarberActivity, title: Int) =
        views(shown(activity)!!.view!!).filterIsInstance<TextInput>().first { it.hint.toString() == app.getString(title) }.editText!!

    private fun type(activity: BarberActivity, title: Int, text: String) = field(activity, title).run { requestFocus(); setText(text); settle() }

    /** The window of the picker shown over the form. */
    private fun modal(activity: BarberActivity) = (shown(activity) as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView

    /** Taps the picker field with that title, turns the wheel to the option shown so and taps Done; returns the options offered. */
    private fun pick(activity: BarberActivity, title: Int, option: Int): List<String> {
        field(activity, title).requestFocus()
        settle()
        val modal = modal(activity)
        val picker = views(modal).filterIsInstance<Picker>().first()
        val offered = picker.options
        assertTrue("${app.getString(option)} not among $offered", app.getString(option) in offered)
        picker.value = offered.indexOf(app.getString(option))
        clickText(modal, app.getString(R.string.view_modal_header_action_button_default_title))
        return offered
    }

    /** The form's row for the day shown so. */
    private fun dayRow(activity: BarberActivity, day: Int) =
        views(shown(activity)!!.view!!).first { it is TextView && it.text.toString() == app.getString(day) && it.isShown }.parent as View

    /** Turns the day on by its switch, then taps its opening and closing times and Done on each picker; returns the times shown, top first. */
    private fun open(activity: BarberActivity, day: Int): List<String> {
        val row = dayRow(activity, day)
        assertTrue(views(row).filterIsInstance<Switch>().single().performClick())
        settle()
        val times = views(row).filterIsInstance<EditText>()
        for (time in times) {
            time.requestFocus()
            settle()
            clickText(modal(activity), app.getString(R.string.view_modal_header_action_button_default_title))
        }
        return times.sortedBy { it.top }.map { it.text.toString() }
    }

    /** An address without its city is refused on the device. */
    @Test
    fun anAddressNeedsACity() {
        val activity = home()
        clickText(profilePage(activity, 0).view!!, app.getString(R.string.view_barber_info_action_address_hours))
        val form = shown(activity) as LocationInfoFormDialogFragment
        form.findRow(LocationInfoFormDialogFragment.RowId.ADDRESS_TYPE.id).value = Address.Type.MOBILE
        save(form)
        assertEquals(app.getString(R.string.error_required_city), ShadowToast.getTextOfLatestToast())
    }

    /** The photos action opens the picker; the picture the user picks joins the portfolio. */
    @Test
    fun addingAPortfolioPhoto() {
        val barber = StartHost.signUp("barber")
        val activity = homeOf(barber)
        clickText(profilePage(activity, 0).view!!, app.getString(R.string.view_barber_info_action_photos))
        val picker = shown(activity) as ImagePickerDialogFragment
        // What the picker hands on once the user taps a picture of the gallery.
        picker.listener!!.onImagePicked(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
        await("photo saved") { api("GET", "users/${barber.userId}/images", barber).asJsonArray.size() == 1 }
    }

    /** The empty list's add link opens the form; the new service is saved with the duration picked, with a promotion whose start date was cleared. */
    @Test
    fun addingAService() {
        val barber = StartHost.signUp("barber")
        val activity = homeOf(barber)
        val services = profilePage(activity, 2)
        clickText(services.view!!, app.getString(R.string.view_barber_services_empty_action_barber))
        val form = shown(activity) as ServiceFormDialogFragment
        form.findRow(ServiceFormDialogFragment.RowId.NAME.id).value = "Skin fade"
        form.findRow(ServiceFormDialogFragment.RowId.PRICE.id).value = 25
        // The duration field tapped, its wheels turned to 1 h 15 min, then "Cancel" (the field stays empty) and "Done".
        val duration = field(activity, R.string.placeholder_duration)
        val turn = { words: Int ->
            duration.requestFocus(); settle()
            val modal = modal(activity)
            views(modal).filterIsInstance<Picker>().zip(listOf("1", "15")).forEach { (wheel, option) -> wheel.value = wheel.options.indexOf(option) }
            clickText(modal, app.getString(words))
        }
        turn(R.string.view_modal_header_cancel_button_title)
        assertEquals(listOf(form, ""), listOf(shown(activity), duration.text.toString()))
        turn(R.string.view_modal_header_action_button_default_title)
        // A promotion whose start date, once chosen, is cleared by "Clear".
        click(views(form.view!!).first { it is TextView && it.text.toString() == app.getString(R.string.form_service_title_promotion) }.parent as View, R.id.row_view_switch_on_off_switch)
        type(activity, R.string.placeholder_discount_amount, "5")
        val start = field(activity, R.string.placeholder_start_date)
        start.requestFocus(); settle()
        clickText(activity, app.getString(R.string.view_modal_header_action_button_default_title))
        assertTrue(start.text.toString().isNotEmpty())
        start.requestFocus(); settle()
        clickText(activity, app.getString(R.string.view_modal_header_clear_button_title))
        assertEquals("", start.text.toString())
        save(form)
        await("service saved, its promotion without a start date") {
            api("GET", "barbers/${barber.userId}", barber).asJsonObject["services"].asJsonArray.map { it.asJsonObject }
                .any { it["name"].asString == "Skin fade" && it["duration"].asInt == 75 && it["promotion"]?.asJsonObject?.run { has("discount") && !has("startDate") } == true }
        }
        await("the name shown") { ShadowToast.getTextOfLatestToast()?.contains("Skin fade") == true }
    }

    /** A service without a name is refused on the device. */
    @Test
    fun aServiceNeedsAName() {
        val activity = home()
        val services = profilePage(activity, 2)
        clickText(services.view!!, app.getString(R.string.view_barber_services_empty_action_barber))
        save(shown(activity) as ServiceFormDialogFragment)
        assertEquals(app.getString(R.string.error_required_name), ShadowToast.getTextOfLatestToast())
    }

    /** Swiping a service away asks first, then deletes it. */
    @Test
    fun deletingAService() {
        val barber = StartHost.signUp("barber")
        api("POST", "barbers/${barber.userId}/services", barber, """{"name":"Fade","price":20,"duration":30}""")
        val activity = homeOf(barber)
        val services = profilePage(activity, 2)
        assertTrue(texts(services.view!!).contains("Fade"))
        servicesAdapter(services).let { it.onItemMoved(it.sections[0], 0) }
        settle()
        clickText(activity, app.getString(R.string.alert_yes))
        await("deleted") { api("GET", "barbers/${barber.userId}", barber).asJsonObject["services"].asJsonArray.size() == 0 }
    }

    /** Dragging a service saves the new order. */
    @Test
    fun reorderingServices() {
        val barber = StartHost.signUp("barber")
        api("POST", "barbers/${barber.userId}/services", barber, """{"name":"Fade","price":20,"duration":30}""")
        api("POST", "barbers/${barber.userId}/services", barber, """{"name":"Beard","price":10,"duration":15}""")
        val activity = homeOf(barber)
        val services = profilePage(activity, 2)
        servicesAdapter(services).let { it.onItemsInserted(it.sections[0], 1, 0); it.onItemsRemoved(it.sections[0], 1, 0) }
        await("reordered") {
            api("GET", "barbers/${barber.userId}", barber).asJsonObject["services"].asJsonArray[0].asJsonObject["name"].asString == "Beard"
        }
    }

    /** The reviews page shows a client's review. */
    @Test
    fun readingMyReviews() {
        val barber = StartHost.signUp("barber")
        api("PUT", "users/${barber.userId}/reviews", StartHost.signUp("client"), """{"star_rating":5,"body":"Best fade in town"}""")
        val activity = homeOf(barber)
        val reviews = profilePage(activity, 1)
        settle()
        assertTrue(texts(reviews.view!!).contains("Best fade in town"))
    }

    /** The schedule tab shows today's appointment with its client. */
    @Test
    fun scheduleTabShowsMySchedule() {
        val barber = StartHost.signUp("barber")
        today(barber)
        val activity = homeOf(barber)
        tab(activity, 2)
        await("appointment shown") { screenTexts().contains("Start Client") }
    }

    /** The clients tab lists a client who added the barber. */
    @Test
    fun clientsTabListsMyClients() {
        val barber = StartHost.signUp("barber")
        api("PUT", "barber-client-relations", StartHost.signUp("client"), """{"barber_id":"${barber.userId}"}""")
        val activity = homeOf(barber)
        val view = tab(activity, 3)
        assertTrue(activity.currentFragment is BarberClientRelationsFragment)
        await("client listed") { texts(view).contains("Start Client") }
    }

    /** The menu tab lists the barber's items by their words. */
    @Test
    fun menuTabShowsTheBarberItems() {
        val activity = home()
        val view = tab(activity, 4)
        assertTrue(activity.currentFragment is BarberMenuFragment)
        val items = listOf(R.string.view_menu_item_title_refer_barber, R.string.view_menu_item_title_invite_clients,
            R.string.view_menu_item_title_booking_preferences, R.string.view_menu_item_title_cancellation_no_show_policy,
            R.string.view_menu_item_title_referral_program, R.string.view_menu_item_title_loyalty_program,
            R.string.view_menu_item_title_booth_rent)
        assertEquals(emptyList<String>(), items.map { app.getString(it) } - texts(view).toSet())
    }
}

/** What the barber job tests share: the stand-in's API, waiting, and finding what the user sees. */
internal val testApp: Application get() = ApplicationProvider.getApplicationContext()

/** Lets the API calls on OkHttp's threads answer and their results reach the main thread. */
internal fun settle() {
    repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
}

internal fun await(what: String, condition: () -> Boolean) {
    repeat(60) {
        if (condition()) return
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }
    fail("waited for: $what")
}

/** The barber home after the launcher, as the user of the session given. */
internal fun homeOf(session: StartHost.Session): BarberActivity {
    StartHost.saveSession(testApp, session)
    StartHost.playServicesPresent()
    val activity = StartHost.launch(testApp) as BarberActivity
    settle()
    return activity
}

internal fun api(method: String, path: String, session: StartHost.Session, body: String? = null): JsonElement =
    StartHost.api(method, path, session, body)

/** A client's booking request with the barber for tomorrow at 10:00; returns its id. */
internal fun requested(barber: StartHost.Session): String {
    val tomorrow = LocalDate.now().plusDays(1)
    api("POST", "barbers/${barber.userId}/services", barber, """{"name":"Fade","price":20,"duration":30}""")
    api("POST", "barber/me/availability/timeframes", barber, """{"type":"open","time":{"start":540,"end":1020},"dates":["$tomorrow"]}""")
    val client = StartHost.signUp("client")
    val service = api("GET", "barbers/${barber.userId}", client).asJsonObject["services"].asJsonArray[0].asJsonObject["_id"].asString
    return api("POST", "clients/${client.userId}/appointments", client,
        """{"barber_id":"${barber.userId}","dates":["$tomorrow"],"time":{"start":600,"end":630},"services":[{"_id":"$service"}]}""")
        .asJsonObject["_id"].asString
}

internal fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

internal fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

/** The fragments of the activity, dialogs included, the last shown last. */
internal fun fragments(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** The dialog in front. */
internal fun shown(activity: BarberActivity): Fragment? =
    fragments(activity.supportFragmentManager).lastOrNull { it is androidx.fragment.app.DialogFragment && it.dialog?.isShowing == true }

/** Taps the view with the id given (the first one shown). */
internal fun click(root: View, id: Int) {
    var view: View? = views(root).first { it.id == id && it.isShown }
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    assertTrue(view!!.performClick())
    settle()
}

/** Taps the text given where the user sees it: the view showing it, or the first parent that takes taps. */
internal fun clickText(root: View, text: String) {
    var view: View? = views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }
        ?: throw AssertionError("no \"$text\" among ${texts(root)}")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    assertTrue("\"$text\" takes no tap", view != null && view.performClick())
    settle()
}

/** Taps the text given in the dialog in front, or else on the screen. */
internal fun clickText(activity: BarberActivity, text: String) {
    val dialog = shown(activity)?.view
    if (dialog != null && views(dialog).any { it is TextView && it.text.toString() == text && it.isShown }) clickText(dialog, text)
    else clickText(activity.window.decorView, text)
}

/** The form's save action in its toolbar, as the user taps it. */
internal fun save(form: FormDialogFragment) {
    val save = views(form.dialog!!.window!!.decorView).lastOrNull { it is TextView && it.text.toString() == form.saveActionTitle && it.isShown }
    if (save != null) clickText(save, form.saveActionTitle) else { form.onActionSaveClicked(); settle() }
}

/** A finger on the tab given, in the bar below the pages: a touch dispatched at its place in the window. */
internal fun touchTab(activity: TabBarActivity, index: Int) {
    val tab = activity.findViewById<TabLayout>(R.id.view_tab_navigation_tab_layout)!!.getTabAt(index)!!.view
    val at = IntArray(2).also { tab.getLocationInWindow(it) }
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + tab.width / 2f, at[1] + tab.height / 2f, 0))
}
