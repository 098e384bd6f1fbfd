/*
 * Shows a shop's weekly appointments, grouped by barber, and reloads them through a chain of
 * callback objects. loadData starts the chain: the shop, or the owner's first shop, is fetched and
 * stored in shop. Its active barber relations are then stored in barberRelations, and finally
 * loadShopAppointments requests the selected date's week. showAppointments reads
 * appointmentsByDate, keyed by week start, and either renders the cached week or starts a load.
 * Lifecycle hooks handle injection, the options menu, the view listener and event-bus
 * registration, while events and form results restart loading.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

import schedule.ScheduleClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.api.services.GetShopAppointmentsCallback
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.Loadable
import java.time.LocalDate
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopScheduleFragment : TabBarFragment<ShopScheduleView>(), ShopScheduleView.Listener, FormDialogFragment.Listener {

    /**
     * The three injected fields are set by App.appComponent.inject in onCreate. Reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var shopService: ShopService

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var calendarPreferences: CalendarPreferences

    override fun getTitle(): String? = resources.getString(R.string.view_shop_schedule_title)

    /**
     * Built in onCreateView and reused as the menu's filter action view, so onFormAttached can
     * later update its icon.
     */
    var filterActionView: MenuItemActionView? = null

    /**
     * Set by LoadShopCallback. While it is null, loadData goes through the owner's relations
     * instead.
     */
    var shop: Shop? = null

    /**
     * Replaced by BarberRelationsCallback with the shop's active relations. Each relation becomes
     * one row in showAppointments, and the first one is an id fallback in loadShopAppointments.
     */
    var barberRelations: List<ShopBarberRelation> = ArrayList()

    /**
     * The outer key is a week start from DateUtils.startOfWeek and the inner key is the exact day.
     * A week with no entry here counts as not loaded.
     */
    var appointmentsByDate = HashMap<LocalDate, Map<LocalDate, List<Appointment>>>()

    /**
     * True when any of the five status preferences is off. For example, all on gives false and the
     * line sliders icon, while CANCELLED off gives true and the bold icon.
     */
    fun hasFilteredStatuses(): Boolean {
        return !calendarPreferences.getBoolean(CalendarPreferences.Key.REQUESTED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.CANCELLED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.CONFIRMED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.COMPLETED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.NO_SHOW)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit services are set before any later
        // lifecycle step reads them.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Required for Android to call onCreateOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val filterItem = menu.add(Icon.of(R.drawable.icon_line_sliders).toString())
        filterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Reuses the view built in onCreateView instead of creating a new one.
        filterItem.setActionView(filterActionView)
        val addItem = menu.add(Icon.of(R.drawable.icon_line_plus).toString())
        addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Both action views share ScheduleClickListener and are told apart by their code: 0 for
        // the filter view and 1 for this add view.
        addItem.setActionView(MenuItemActionView(context, Icon.of(R.drawable.icon_line_plus), ScheduleClickListener(this, 1)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The icon starts bold when any status is currently filtered out.
        filterActionView = MenuItemActionView(context, Icon.of(if (hasFilteredStatuses()) R.drawable.icon_bold_sliders else R.drawable.icon_line_sliders), ScheduleClickListener(this, 0))
        contentView = ShopScheduleView(requireContext(), null)
        // Routes the view's Listener callbacks to this fragment.
        contentView!!.listener = this
        return contentView!!
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started and unregistered in onStop, so the @Subscribe handlers run
        // only between the two. registerIfNotRegistered guards against registering twice.
        eventBus.registerIfNotRegistered(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun refresh() {
        // Shows loading only when no date is selected or its week has no cached entry, so a cached
        // week stays visible during the reload. Either way, the whole chain restarts from the
        // current shop.
        if (contentView!!.selectedDate?.let { appointmentsByDate[DateUtils.startOfWeek(it)] } == null) {
            contentView!!.setState(Loadable.State.LOADING)
        }
        loadData(shop)
    }

    // Loads the given shop, or the owner's first shop when none is given.
    fun loadData(shop: Shop?) {
        val runLoadShop = LoadShopAction(this)
        if (shop != null) {
            runLoadShop.invoke(shop.objectId)
        } else {
            // OwnerRelationsCallback finds a shop id, and ShopIdCallback hands it to the same
            // LoadShopAction.
            shopService.getShopOwnerRelations(OwnerRelationsCallback(this, ShopIdCallback(runLoadShop)))
        }
    }

    fun loadShopAppointments(date: LocalDate?, force: Boolean) {

        // A null date falls back to the view's selected date.
        val selectedDate = date ?: contentView!!.selectedDate

        // Without a loaded shop, fall back to the shop of the first barber relation.
        val id = shop?.objectId ?: if (barberRelations.isNotEmpty()) {
            barberRelations.first().shop?.objectId ?: barberRelations.first().shopId ?: ""
        } else {
            ""
        }
        // The request spans the whole week around the day, matching the week key of
        // appointmentsByDate. For example, a Wednesday fetches from its week's start to its week's
        // end.
        val startDate = DateUtils.startOfWeek(selectedDate)
        val endDate = DateUtils.endOfWeek(selectedDate)
        // force is passed on as the callback's refresh flag.
        val callback = LoadShopAppointmentsCallback(this, selectedDate, force)
        val path = "owner/me/shops/$id/appointments"
        val params = JsonObject().apply {
            // Each bound is sent only when non-null, formatted by LocalDate.toString as
            // yyyy-MM-dd.
            startDate?.let {
                addProperty("start_date", it.toString())
            }
            endDate?.let {
                addProperty("end_date", it.toString())
            }
        }
        shopService.client.request(ApiMethod.GET, path, params, null, GetShopAppointmentsCallback(callback))
    }

    // Shows the cached appointments of the date grouped by barber, or loads them when not cached.
    fun showAppointments(date: LocalDate?) {
        // The lookup is by week start, and a null date counts as not cached.
        val cachedData = date
                ?.let { appointmentsByDate[DateUtils.startOfWeek(it)] }
        if (cachedData == null) {
            contentView!!.setState(Loadable.State.LOADING)
            // This load is unforced, unlike the forced reloads from the chain and from
            // onFormAttached.
            loadShopAppointments(date, false)
        } else {
            // A cached week without an entry for this day shows empty rows instead of reloading.
            val appointments = (date?.let { cachedData[it] } ?: listOf())
            // The TreeMap orders rows by ShopBarberRelationViewEntity's ordering, so entities that
            // compare equal overwrite one another.
            val scheduleData = TreeMap<ShopBarberRelationViewEntity, List<BarberAppointmentViewModel>>()
            barberRelations.forEach { relation ->
                val shopBarberRelationViewEntity = ShopBarberRelationViewEntity(relation)
                // Every relation gets a row, even with no appointments. The row holds only
                // appointments whose barber id matches the relation's barber id.
                scheduleData[shopBarberRelationViewEntity] = appointments
                        .filter { appointment -> appointment.barber.id == relation.barber?.id }
                        .map { barberAppointment -> BarberAppointmentViewModel(requireContext(), barberAppointment) }
            }
            contentView!!.scheduleData = scheduleData
        }
    }

    override fun onFormAttached(fragment: FormDialogFragment?) {
        // Re-reads the status preferences to refresh the filter icon, then force-reloads the
        // selected week.
        filterActionView?.setIcon(Icon.of(if (hasFilteredStatuses()) R.drawable.icon_bold_sliders else R.drawable.icon_line_sliders))
        loadShopAppointments(contentView?.selectedDate, true)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. A shop switch loads the event's shop
     * through the full chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopSwitchedEvent(event: Event.ShopSwitchedEvent) {
        loadData(event.shop)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentBookedEvent(@Suppress("unused") event: Event.AppointmentBookedEvent) {
        // A booking restarts the chain for the current shop, or for the owner's first shop when
        // none is loaded yet.
        loadData(shop)
    }

}
