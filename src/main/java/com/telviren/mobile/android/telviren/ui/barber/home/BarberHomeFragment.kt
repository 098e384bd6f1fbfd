/*
 * Builds the barber home screen as a stack of modules and fills them from several independent API
 * calls, each posting its result back to the UI thread as a runnable. onCreate injects the
 * services and reads the authenticated user into barber, and onCreateView creates the bell action
 * view, clears ModuleStore and installs the modules. loadData, run by refresh and on dialog
 * dismissal, starts every request, while event-bus handlers re-run only the loads their event
 * touches. The handlers are registered only between onStart and onStop, and every request is
 * scoped to the shared barber field.
 */
package com.telviren.mobile.android.telviren.ui.barber.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.dispatch.DispatchRunnable
import app.dispatch.TaggedRunnable
import app.ui.clicks.DispatchingClickListener
import app.appointments.AppointmentFilterPredicate
import barber.home.actions.BBDeviceCommandRunnable
import barber.home.actions.ModuleActionDispatcher
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Image
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment
import com.telviren.mobile.android.telviren.api.models.Subscription
import com.telviren.mobile.android.telviren.api.services.ActivityService
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.api.services.ReferralService
import com.telviren.mobile.android.telviren.api.services.SubscriptionService
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event.ActivitySeenEvent
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentsStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.MerchantAccountStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.ReceivedNotificationEvent
import com.telviren.mobile.android.telviren.eventbus.Event.RecurringAppointmentsRequestedEvent
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.barber.home.alerts.BarberPaymentProcessingOnboardingAlertModule
import com.telviren.mobile.android.telviren.ui.barber.home.alerts.BarberSubscriptionAlertModule
import com.telviren.mobile.android.telviren.ui.barber.home.appointmentrequests.BarberAppointmentRequestsModule
import com.telviren.mobile.android.telviren.ui.barber.home.insights.BarberInsightsModule
import com.telviren.mobile.android.telviren.ui.barber.home.onboarding.BarberOnboardingModule
import com.telviren.mobile.android.telviren.ui.barber.home.overview.BarberOverviewModule
import com.telviren.mobile.android.telviren.ui.barber.home.referrals.BarberReferralCodeModule
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleAction
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStore
import com.telviren.mobile.android.telviren.ui.barber.home.stats.BarberStatsModule
import com.telviren.mobile.android.telviren.ui.barber.home.subscription.BarberProSubscriptionPromotionModule
import com.telviren.mobile.android.telviren.ui.barber.home.todaysappointments.BarberTodaysAppointmentsModule
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.modularview.Module
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import com.telviren.mobile.android.telviren.utils.Icon
import icepick.State
import java.time.LocalDate
import java.util.stream.Collectors
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BarberHomeFragment : TabBarFragment<BarberHomeView>(), DialogFragment.DismissListener {

    @State
    @JvmField
    protected var barber: Barber? = null

    @Inject
    lateinit var activityService: ActivityService

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var appointmentService: AppointmentService

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var referralService: ReferralService

    @Inject
    lateinit var subscriptionService: SubscriptionService

    @Inject
    lateinit var userService: UserService

    /**
     * Created in onCreateView and attached to the menu in onCreateOptionsMenu, so menu creation
     * must come after view creation; a lateinit read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuItemActionView: MenuItemActionView

    override fun getTitle(): String? = getString(R.string.view_barber_home_title)

    override fun refresh() {
        loadData()
    }

    /**
     * Starts all requests at once with no ordering between them. Each result reaches the UI only
     * through postToUiThread, so modules are filled in whatever order responses arrive, and an
     * error on most calls posts nothing and leaves that module unchanged.
     */
    override fun loadData() {
        // Load activity count, recent & requested appointments
        activityService.getActivityCount(object : ApiCallback<Int> {
            // A failed count clears the bell badge rather than keeping an old number.
            override fun onError(error: ApiError?) {
                postToUiThread(BarberHomeClearBadgeRunnable(this@BarberHomeFragment))
            }

            override fun onSuccess(result: Int?) {
                postToUiThread(BarberHomeBadgeRunnable(this@BarberHomeFragment, result))
            }
        }, barber)

        loadRecentAppointments()
        loadRequestedAppointments()

        // Load images
        userService.getImages(object : ApiCallback<List<Image>?> {
            override fun onError(error: ApiError?) {}

            override fun onSuccess(result: List<Image>?) {
                // The image list, possibly null, is handed on unchanged; this request's onError
                // posts nothing.
                postToUiThread(ModuleActionDispatcher(result, 2))
            }
        }, barber)

        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?>{
            override fun onError(error: ApiError?) {}

            override fun onSuccess(result: MerchantAccount?) {
                postToUiThread(DispatchRunnable(result, 5))
            }
        })

        // Load subscriptions and payment methods
        subscriptionService.getSubscription(object: ApiCallback<Subscription?>{
            override fun onError(error: ApiError?) {
                // A subscription failure still posts a runnable, so the UI is told of the failure,
                // unlike the image and referral calls, whose errors do nothing.
                postToUiThread(BBDeviceCommandRunnable(0))
            }

            // The payment-method request starts only inside this success branch, so a failed
            // subscription load never fetches a payment method.
            override fun onSuccess(result: Subscription?) {

                // once the subscription is loaded, its payment method is loaded too
                subscriptionService.getPaymentMethod(object: ApiCallback<PaymentMethod?>{
                    override fun onError(error: ApiError?) {
                        // If the payment method fails, the already loaded subscription is still
                        // posted alone under tag 4, the same tag the success path uses with both
                        // values.
                        postToUiThread(DispatchRunnable(result, 4))
                    }
                    override fun onSuccess(paymentMethod: PaymentMethod?) {
                        postToUiThread(TaggedRunnable(4, result, paymentMethod))
                    }
                }, barber)
            }
        }, barber)

        // Load referral code
        referralService.fetchEnrollment(object : ApiCallback<ReferralProgramEnrollment?> {
            override fun onError(error: ApiError?) {}

            override fun onSuccess(result: ReferralProgramEnrollment?) {
                postToUiThread(DispatchRunnable(result, 3))
            }

        }, barber)

    }

    /**
     * Covers a 14-day span ending today: if today is day 20 of a month, startDate is day 6.
     * LocalDate.now() here uses the device's default zone, unlike loadRequestedAppointments, which
     * prefers the barber's zone.
     */
    fun loadRecentAppointments() {
        val endDate = LocalDate.now()
        val startDate = endDate.minusWeeks(2)
        // Asks for every status listed here, so requested, confirmed, finished, cancelled and
        // no-show appointments all count as recent.
        val statuses = arrayOf(
            Appointment.Status.REQUESTED, Appointment.Status.CONFIRMED,
            Appointment.Status.COMPLETED, Appointment.Status.CANCELLED,
            Appointment.Status.NO_SHOW
        )
        appointmentService.getFilteredBarberAppointments(barber, statuses, startDate, endDate, object: ApiCallback<List<Appointment>>{
            override fun onError(error: ApiError?) {}

            override fun onSuccess(result: List<Appointment>) {
                // The returned list is narrowed again on the client by AppointmentFilterPredicate
                // before posting, so the module may receive fewer entries than the service
                // returned.
                val filteredAppointments = result.stream()
                    .filter(AppointmentFilterPredicate(18))
                    .collect(Collectors.toList())

                postToUiThread(ModuleActionDispatcher(filteredAppointments, 0))
            }
        })
    }

    fun loadRequestedAppointments() {
        // Requires barber to be non-null, since !! throws otherwise; it is set in onCreate. When
        // the barber's address or its time zone is missing, "today" falls back to the device's
        // zone.
        val today  = LocalDate.now(barber!!.address?.timeZone ?: java.time.ZoneId.systemDefault())
        // Load appointment requests
        appointmentService.getFilteredBarberAppointments(barber, arrayOf(Appointment.Status.REQUESTED), today, null, object: ApiCallback<List<Appointment>?>{
            override fun onError(error: ApiError?) {}

            override fun onSuccess(result: List<Appointment>?) {
                postToUiThread(ModuleActionDispatcher(result, 1))
            }
        })
    }

    /**
     * Closing any dialog that reports to this listener reloads the whole screen, since the dialog
     * may have changed data that several modules show.
     */
    override fun onDismissed(fragment: DialogFragment<*>) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivitySeenEvent(event: ActivitySeenEvent?) {
        activityService.getActivityCount(object : ApiCallback<Int> {
            override fun onError(error: ApiError?) {
                postToUiThread(BarberHomeClearBadgeRunnable(this@BarberHomeFragment))
            }

            override fun onSuccess(result: Int?) {
                postToUiThread(BarberHomeBadgeRunnable(this@BarberHomeFragment, result))
            }
        }, barber)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentStatusUpdatedEvent(event: AppointmentStatusUpdatedEvent?) {
        loadRecentAppointments()
        loadRequestedAppointments()
    }

    /**
     * A bulk update can move appointments between lists, so both are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentsStatusUpdatedEvent(event: AppointmentsStatusUpdatedEvent?) {
        loadRecentAppointments()
        loadRequestedAppointments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the service fields are set before any base-class
        // setup that might use them.
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)

        // Needed so the fragment takes part in options-menu creation and onCreateOptionsMenu is
        // called.
        setHasOptionsMenu(true)

        // Set after super.onCreate, so the authenticated user replaces any barber value restored
        // from saved state. The nullable cast yields null when no user is signed in but throws
        // ClassCastException if the user is not a Barber.
        barber = authenticationManager.authenticatedUser as Barber?
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        // The item's title is the bell icon's string form; the visible content comes from the
        // shared action view set below.
        val menuItem = menu.add(Icon.of(R.drawable.icon_line_bell).toString())
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Reuses the single view built in onCreateView, so badge updates made on
        // menuItemActionView show in the menu.
        menuItem.setActionView(menuItemActionView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val context = context

        // Clicks on the bell are routed through DispatchingClickListener with this fragment and
        // tag 12 rather than handled here.
        menuItemActionView = MenuItemActionView(
            context, Icon.of(R.drawable.icon_line_bell),
            DispatchingClickListener(this, 12)
        )
        // The badge starts in its empty layout until the first activity-count response arrives.
        menuItemActionView.updateBadgeLayout(false)
        // Clears the shared store before the new modules are built, so they start empty until this
        // fragment's loads post their results.
        ModuleStore.dispatch(ModuleAction.Clear)
        contentView = BarberHomeView(context)

        // Modules appear in the order they are added here. Those given this receive the fragment
        // as a collaborator, while the overview and stats modules get null and the insights module
        // takes only a context.
        val modules: MutableList<Module<*>> = mutableListOf()
        modules.add(BarberPaymentProcessingOnboardingAlertModule(context!!, this))
        modules.add(BarberProSubscriptionPromotionModule(context, this))
        modules.add(BarberSubscriptionAlertModule(context!!, this))
        // The onboarding sections and both appointment lists are seeded with empty mutable lists
        // so the modules have a list to show before any data arrives.
        modules.add(BarberOnboardingModule(context, this).also { it.sections = mutableListOf<Any>() })
        modules.add(BarberOverviewModule(context, null))
        modules.add(BarberStatsModule(context, null))
        modules.add(BarberAppointmentRequestsModule(context, this).also { it.appointments = mutableListOf() })
        modules.add(BarberTodaysAppointmentsModule(context, this).also { it.appointments = mutableListOf() })
        modules.add(BarberInsightsModule(context))
        // The alert modules and this one get a non-null-asserted context; the others accept the nullable one.
        modules.add(BarberReferralCodeModule(context!!, this))
        contentView!!.setModules(modules)
        return contentView!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMerchantAccountStatusUpdatedEvent(event: MerchantAccountStatusUpdatedEvent?) {
        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {
            override fun onError(error: ApiError?) {}

            override fun onSuccess(result: MerchantAccount?) {
                postToUiThread(DispatchRunnable(result, 5))
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedNotificationEvent(event: ReceivedNotificationEvent?) {
        // Load activity count
        activityService.getActivityCount(object : ApiCallback<Int> {
            override fun onError(error: ApiError?) {
                postToUiThread(BarberHomeClearBadgeRunnable(this@BarberHomeFragment))
            }

            override fun onSuccess(result: Int?) {
                postToUiThread(BarberHomeBadgeRunnable(this@BarberHomeFragment, result))
            }
        }, barber)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecurringAppointmentsRequestedEvent(event: RecurringAppointmentsRequestedEvent?) {
        loadRequestedAppointments()
    }

    override fun onStart() {
        super.onStart()

        // Uses the guarded registration so repeated starts never register the fragment twice.
        eventBus.registerIfNotRegistered(this)
    }

    override fun onStop() {
        super.onStop()

        // Unregistering here means events posted while the fragment is stopped are not delivered
        // to it, and the next onStart registers it again.
        eventBus.unregister(this)
    }
}
