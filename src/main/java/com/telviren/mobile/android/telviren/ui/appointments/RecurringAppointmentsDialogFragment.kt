package com.telviren.mobile.android.telviren.ui.appointments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.CancelRecurringAppointmentsEvent
import com.telviren.mobile.android.telviren.analytics.events.ConfirmRecurringAppointmentsEvent
import com.telviren.mobile.android.telviren.analytics.events.DeclineRecurringAppointmentsEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.PaymentOptions
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentsStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.ToastUtils
import icepick.State
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.appointments.AppointmentStatusPredicate

/**
 * Dialog listing every appointment that shares one recurring id. It reloads when a listed
 * appointment's status changes, when a batch status event arrives, or when a child appointment
 * dialog reports a change.
 */
open class RecurringAppointmentsDialogFragment :
    DialogFragment<RecurringAppointmentsDialogView>(), RecurringAppointmentsDialogView.Listener,
    AppointmentDialogFragment.Listener {

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var appointmentService: AppointmentService

    @Inject
    lateinit var eventBus: EventBus

    @JvmField
    var appointments: List<Appointment>? = null
    @JvmField
    var upcomingAppointments: ArrayList<Appointment> = ArrayList()
    @JvmField
    var pastAppointments: ArrayList<Appointment> = ArrayList()

    @JvmField
    var listener: Listener? = null

    @JvmField
    var callback: ApiCallback<List<Appointment>>? = null

    @JvmField
    var toast: Toast? = null

    @JvmField
    var toolbar2: Toolbar? = null

    /**
     * Icepick saves and restores this across recreation, so the id given to newInstance survives.
     * The other fields here are not saved.
     */
    @JvmField
    @State
    protected var recurringId: String? = null

    interface Listener {
        fun onRecurringIdSelected(recurringId: String)
    }

    /**
     * The title wording follows the count: null or empty uses the default string, 1 uses the
     * single string, and 4 uses the multiple string formatted with 4. The toolbar is kept in
     * toolbar2.
     */
    final override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        val list = this.appointments
        if (list == null || list.isEmpty()) {
            toolbar.setTitle(getString(R.string.view_recurring_appointments_title_default))
        } else {
            if (list.size == 1) {
                toolbar.setTitle(getString(R.string.view_recurring_appointments_title_single))
            } else {
                toolbar.setTitle(getString(R.string.view_recurring_appointments_title_multiple, list.size))
            }
        }
        this.toolbar2 = toolbar
    }

    /**
     * The loading state is shown only when no list exists yet. A reload that already has
     * appointments keeps the current content visible while the request runs.
     */
    final override fun onContentViewReady(view: RecurringAppointmentsDialogView) {
        val dialogView = view
        if (this.appointments == null) {
            dialogView.setState(Loadable.State.LOADING)
        }
        loadAppointments()
    }

    /**
     * Results are passed to runOnUi rather than applied directly. If the user is neither a Barber
     * nor a Client, no request and no callback happen.
     */
    fun loadAppointments() {
        val loadCallback = object : ApiCallback<List<Appointment>> {
            override fun onSuccess(list: List<Appointment>) {
                runOnUi(AppointmentResultRunnable(11, this@RecurringAppointmentsDialogFragment, list))
            }

            override fun onError(apiError: ApiError) {
                runOnUi(CallbackRunnable(this@RecurringAppointmentsDialogFragment, 2))
            }
        }
        val user = this.authenticationManager.authenticatedUser
        if (user is Barber) {
            val barber: Barber? = user
            val recurringId = this.recurringId
            if (barber == null) {
                loadCallback.onError(ApiError.withMessage("Barber is null."))
            } else if (recurringId != null && !recurringId.isEmpty()) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("recurring_id", recurringId)
                this.appointmentService.getBarberAppointments(barber, jsonObject, loadCallback)
            } else {
                loadCallback.onSuccess(ArrayList())
            }
        } else if (user is Client) {
            val client: Client? = user
            val recurringId = this.recurringId
            if (client == null) {
                loadCallback.onError(ApiError.withMessage("Client is null."))
            } else if (recurringId != null && !recurringId.isEmpty()) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("recurring_id", recurringId)
                this.appointmentService.getClientAppointments(client, jsonObject, loadCallback)
            } else {
                loadCallback.onSuccess(ArrayList())
            }
        }
    }

    /**
     * The chosen list must be non-empty, or this throws. The first past appointment is used,
     * falling back to the first upcoming one when there is none. The name comes from the registered client, then the unregistered client, then the
     * contact.
     */
    fun showResultToast(messageResId: Int, count: Int) {
        val message: String
        val appointment: Appointment
        if (this.pastAppointments.isEmpty()) {
            appointment = this.upcomingAppointments[0]
        } else {
            appointment = this.pastAppointments[0]
        }
        if (appointment.client != null) {
            message = getString(messageResId, count, appointment.client.name)
        } else if (appointment.unregisteredClient != null) {
            message = getString(messageResId, count, appointment.unregisteredClient.name)
        } else {
            message = getString(messageResId, count, appointment.phoneNumber?.format(requireContext()) ?: "")
        }
        this.toast = ToastUtils.makeStyledToast(context, message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAppointmentStatusUpdatedEvent(appointmentStatusUpdatedEvent: AppointmentStatusUpdatedEvent) {
        // Nothing to compare against while the first load is still running
        val list = this.appointments ?: return
        // This reloads only when some listed appointment matches the predicate, so updates to
        // unrelated appointments are ignored.
        if (list.stream().anyMatch(AppointmentStatusPredicate(appointmentStatusUpdatedEvent, 1))) {
            loadAppointments()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAppointmentsStatusUpdatedEvent(appointmentsStatusUpdatedEvent: AppointmentsStatusUpdatedEvent) {
        // A batch update carries no per-appointment filtering here, so it always reloads.
        loadAppointments()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is Listener) {
            this.listener = activity as Listener
        } else {
            val hostFragment = this.hostFragment
            if (hostFragment is Listener) {
                this.listener = hostFragment
            } else if (parentFragment is Listener) {
                this.listener = parentFragment as Listener
            }
        }
    }

    final override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before anything the
        // base onCreate does.
        App.appComponent.inject(this)
        super.onCreate(bundle)
        showToolbar = true
        // This handles the result of acting on the whole series. An empty response is turned into
        // an error with a message instead of being treated as success.
        this.callback = object : ApiCallback<List<Appointment>> {
            override fun onSuccess(list: List<Appointment>) {
                if (list.isEmpty()) {
                    callback!!.onError(ApiError.withMessage(getString(R.string.view_recurring_appointments_error_message)))
                    return
                }
                val appointment = list[0]
                runOnUi(AppointmentResultRunnable(9, this@RecurringAppointmentsDialogFragment, appointment))
                // The status of the first appointment decides which event is tracked
                val ordinal = appointment.status.ordinal
                // Status ordinal 1 tracks the confirm event, 2 the decline event and 3 the cancel
                // event. Any other status tracks nothing.
                if (ordinal == 1) {
                    val analyticsEventType = AnalyticsEventType.CONFIRM_RECURRING_APPOINTMENTS
                    val confirmRecurringAppointmentsEvent: AnalyticEvent = ConfirmRecurringAppointmentsEvent(analyticsEventType)
                    if (!list.isEmpty()) {
                        confirmRecurringAppointmentsEvent.putNumber(list.size.toLong(), "appointment_count")
                        // The count covers the whole list and the event type comes from the first
                        // appointment, but the ids and the payment flag come from the last one.
                        val appointment2 = list.last()
                        if (appointment2.barber != null) {
                            confirmRecurringAppointmentsEvent.putString("barber_id", appointment2.barber.id)
                        }
                        if (appointment2.client != null) {
                            confirmRecurringAppointmentsEvent.putString("client_id", appointment2.client.id)
                        }
                        if (appointment2.recurring == true) {
                            confirmRecurringAppointmentsEvent.putString("recurring_id", appointment2.recurringId)
                        }
                        confirmRecurringAppointmentsEvent.putBoolean("mobile_pay", appointment2.paymentOption == PaymentOptions.Option.MOBILE_PAY)
                    }
                    analytics?.track(confirmRecurringAppointmentsEvent)
                } else if (ordinal == 2) {
                    val analyticsEventType2 = AnalyticsEventType.DECLINE_RECURRING_APPOINTMENTS
                    val declineRecurringAppointmentsEvent: AnalyticEvent = DeclineRecurringAppointmentsEvent(analyticsEventType2)
                    if (!list.isEmpty()) {
                        declineRecurringAppointmentsEvent.putNumber(list.size.toLong(), "appointment_count")
                        val appointment3 = list.last()
                        if (appointment3.barber != null) {
                            declineRecurringAppointmentsEvent.putString("barber_id", appointment3.barber.id)
                        }
                        if (appointment3.client != null) {
                            declineRecurringAppointmentsEvent.putString("client_id", appointment3.client.id)
                        }
                        if (appointment3.recurring != null) {
                            declineRecurringAppointmentsEvent.putString("recurring_id", appointment3.recurringId)
                        }
                        declineRecurringAppointmentsEvent.putBoolean("mobile_pay", appointment3.paymentOption == PaymentOptions.Option.MOBILE_PAY)
                    }
                    analytics?.track(declineRecurringAppointmentsEvent)
                } else if (ordinal == 3) {
                    val analyticsEventType3 = AnalyticsEventType.CANCEL_RECURRING_APPOINTMENTS
                    val cancelRecurringAppointmentsEvent: AnalyticEvent = CancelRecurringAppointmentsEvent(analyticsEventType3)
                    if (!list.isEmpty()) {
                        cancelRecurringAppointmentsEvent.putNumber(list.size.toLong(), "appointment_count")
                        val appointment4 = list.last()
                        if (appointment4.barber != null) {
                            cancelRecurringAppointmentsEvent.putString("barber_id", appointment4.barber.id)
                        }
                        if (appointment4.client != null) {
                            cancelRecurringAppointmentsEvent.putString("client_id", appointment4.client.id)
                        }
                        if (appointment4.recurring != null) {
                            cancelRecurringAppointmentsEvent.putString("recurring_id", appointment4.recurringId)
                        }
                        cancelRecurringAppointmentsEvent.putBoolean("mobile_pay", appointment4.paymentOption == PaymentOptions.Option.MOBILE_PAY)
                        // Cancellation figures are added only when the last appointment has a
                        // policy. For example, a cut-off of 2 hours is reported as 120, since it
                        // is converted to minutes.
                        val cancellationPolicy = appointment4.cancellationPolicy
                        if (cancellationPolicy != null) {
                            cancelRecurringAppointmentsEvent.putNumber(cancellationPolicy.fee, "cancellation_fee")
                            val unit = Duration.Unit.MINUTE
                            cancelRecurringAppointmentsEvent.putNumber(cancellationPolicy.cutOff.totalIn(unit), "cancellation_cut_off")
                            // Counts the appointments cancelled at or after their cancellation cut-off.
                            cancelRecurringAppointmentsEvent.putNumber(list.count { it.cancellationPolicy?.allowsCancellation(it.statusUpdates?.cancelled ?: java.time.ZonedDateTime.now(), it) == true }.toLong(), "cancelled_after_cut_off")
                        }
                    }
                    analytics?.track(cancelRecurringAppointmentsEvent)
                }
            }

            override fun onError(apiError: ApiError) {
                runOnUi(AppointmentResultRunnable(10, this@RecurringAppointmentsDialogFragment, apiError))
            }
        }
    }

    final override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The content view is created and assigned before super.onCreateView runs, so the base
        // class sees it.
        val dialogView = RecurringAppointmentsDialogView(context)
        this.contentView = dialogView
        dialogView.setListener(this)
        return super.onCreateView(layoutInflater, viewGroup, bundle)
    }

    final override fun onStart() {
        super.onStart()
        // The subscription lives only between start and stop, so events posted while stopped are
        // not received. registerIfNotRegistered avoids registering twice.
        this.eventBus.registerIfNotRegistered(this)
    }

    final override fun onStop() {
        super.onStop()
        this.eventBus.unregister(this)
    }

    final override fun onAppointmentChanged(appointment: Appointment) {
        // A change to any single appointment reloads the whole series.
        loadAppointments()
    }

    companion object {
        @JvmStatic
        fun newInstance(recurringId: String?): RecurringAppointmentsDialogFragment {
            val recurringAppointmentsDialogFragment = RecurringAppointmentsDialogFragment()
            // The id is set directly on the field, and @State restores it after recreation. A null
            // id leads to an empty list without any request.
            recurringAppointmentsDialogFragment.recurringId = recurringId
            return recurringAppointmentsDialogFragment
        }
    }
}
