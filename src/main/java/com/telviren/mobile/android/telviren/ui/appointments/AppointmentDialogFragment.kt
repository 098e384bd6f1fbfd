/*
 * Shows one appointment in a dialog and lets the signed-in barber or client act on it.
 * onCreateView puts the view in the LOADING state, and onContentViewReady then calls
 * loadAppointment. The service result is posted back through runOnUi, and showAppointment in the
 * companion stores the data, picks an adapter by user type, marks the view LOADED and refreshes
 * the toolbar. View actions open other dialogs, show confirmations, or post server actions whose
 * replies go to the shared apiCallback built in onCreate, which also sends analytics based on the
 * returned status. Between onStart and onStop the fragment listens on the event bus, and matching
 * events reload the appointment.
 */
package com.telviren.mobile.android.telviren.ui.appointments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.CancelAppointmentEvent
import com.telviren.mobile.android.telviren.analytics.events.CompleteAppointmentEvent
import com.telviren.mobile.android.telviren.analytics.events.ConfirmAppointmentEvent
import com.telviren.mobile.android.telviren.analytics.events.DeclineAppointmentEvent
import com.telviren.mobile.android.telviren.analytics.events.ExportAppointmentEvent
import com.telviren.mobile.android.telviren.analytics.events.NoShowAppointmentEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.Comment
import com.telviren.mobile.android.telviren.api.models.PaymentOptions
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.appointments.adapters.BarberAppointmentAdapter
import com.telviren.mobile.android.telviren.ui.appointments.adapters.ClientAppointmentAdapter
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel
import com.telviren.mobile.android.telviren.ui.barber.clientrelations.BarberClientRelationDialogFragment
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.AppointmentCheckoutCoordinator
import com.telviren.mobile.android.telviren.ui.forms.RescheduleAppointmentFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ReviewFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.UpsertTransactionFormDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.alert.AlertModalDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.ToastUtils
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat
import icepick.State
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class AppointmentDialogFragment : DialogFragment<AppointmentDialogView>(), AppointmentDialogView.Listener {
    /**
     * Every injected field is filled by the App.appComponent.inject call in onCreate. Callers
     * dereference these fields with !!, so any use before onCreate throws.
     */
    @Inject
    @JvmField
    var authenticationManager: AuthenticationManager? = null

    @Inject
    @JvmField
    var appointmentService: AppointmentService? = null

    @Inject
    @JvmField
    var paymentService: PaymentService? = null

    @Inject
    @JvmField
    var eventBus: EventBus? = null

    @JvmField
    @State
    var appointment: Appointment? = null

    /**
     * loadAppointment prefers this over appointment.id. The event-bus handlers compare incoming
     * events against it.
     */
    @JvmField
    @State
    var appointmentId: String? = null

    /**
     * Replaced by a fresh copy in showAppointment. CommentCallback inserts new comments at index
     * 0.
     */
    @JvmField
    @State
    var comments: ArrayList<Comment>? = null

    /**
     * Resolved in onAttach from the first candidate that implements Listener.
     */
    var listener: Listener? = null

    /**
     * Created in onCreate, so confirmAppointment only works after that point.
     */
    var apiCallback: ApiCallback<Appointment>? = null

    /**
     * Holds the last toast built by showConfirmationToast.
     */
    var toast: Toast? = null

    /**
     * Set in onStart and cleared in onStop, so at most one keyboard listener is registered at a
     * time.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    /**
     * Needs both a signed-in user and a loaded appointment. The choice is handled by
     * AppointmentDialogActions with code 6.
     */
    override fun onCancelAppointmentRequested() {
        showConfirmation(Confirmation.CANCEL_APPOINTMENT(authenticationManager!!.authenticatedUser!!, appointment!!), AppointmentDialogActions(this, 6));
    }

    /**
     * The time-block title is used only when a loaded appointment has neither a client nor an
     * unregistered client. Before loading, appointment is null and the normal title shows.
     * showAppointment calls this again once data arrives.
     */
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(if (appointment != null && appointment!!.client == null && appointment!!.unregisteredClient == null) R.string.view_appointment_title_time_block else R.string.view_appointment_title);

    }

    override fun onContentViewReady(view: AppointmentDialogView) {
        loadAppointment();
    }

    /**
     * Fetches the appointment and its comments and posts the outcome to the UI thread. Success
     * goes to AppointmentRunnable with code 0, and errors go to AppointmentResultRunnable with
     * code 2.
     */
    fun loadAppointment() {
        // For example, createForAppointmentId("a1") loads "a1". If appointmentId is null, the id
        // of the held appointment is used, and the call throws when both are null.
        val id = appointmentId ?: appointment!!.id;
        appointmentService!!.getAppointment(id, object : AppointmentService.Callback {
            override fun onError(error: ApiError) {
                runOnUi(AppointmentResultRunnable(2, this@AppointmentDialogFragment, error));
            }

            override fun onAppointmentLoaded(appointment: Appointment, comments: MutableList<Any?>) {
                runOnUi(AppointmentRunnable(this@AppointmentDialogFragment, appointment, comments, 0));
            }
        });
    }

    /**
     * Does nothing when the barber has no profile URL, when the URL is empty, or when the fragment
     * has no activity.
     */
    fun openProfileUrl() {
        val profileUrl = appointment!!.barber.profileUrl;
        if (!profileUrl.isNullOrEmpty()) {
            (activity as Activity<*>?)?.openUrl(profileUrl);
        }
    }

    /**
     * The success message is formatted before the confirmation opens, so it reflects the data as
     * it is now. A missing client name becomes an empty string, and a missing policy is formatted
     * as a 0.0 fee. AppointmentPaymentConfirmListener receives code 1 here and code 0 for the
     * no-show fee.
     */
    fun chargeCancellationFee() {
        val clientName = appointment!!.client?.name ?: "";
        val cancellationFeePercentage = PercentFormat.formatPercent(appointment!!.cancellationPolicy?.fee ?: 0.0);
        val serviceName = appointment!!.serviceSummary.name;
        val successMessage = getString(R.string.view_appointment_success_charge_cancellation_fee, clientName, cancellationFeePercentage, serviceName);

        showConfirmation(Confirmation.CHARGE_CANCELLATION_FEE(appointment!!), AppointmentPaymentConfirmListener(this, successMessage, 1));
    }

    fun chargeNoShowFee() {
        val clientName = appointment!!.client?.name ?: "";
        val noShowFeePercentage = PercentFormat.formatPercent(appointment!!.noShowPolicy?.fee ?: 0.0);
        val serviceName = appointment!!.serviceSummary.name;
        val successMessage = getString(R.string.view_appointment_success_charge_no_show_fee, clientName, noShowFeePercentage, serviceName);

        showConfirmation(Confirmation.CHARGE_NO_SHOW_FEE(appointment!!), AppointmentPaymentConfirmListener(this, successMessage, 0));
    }

    /**
     * Presents the checkout flow on the parent fragment manager with a chevron back style, for any
     * user type.
     */
    fun openCheckout() {

        AppointmentCheckoutCoordinator(
            parentFragmentManager,
            appointment!!,
        ).start(NavigationStyle.Present(RewindStyle.CHEVRON));
    }

    /**
     * The progress indicator and the toast are set up before the request is sent. The reply,
     * success or error, arrives through apiCallback.
     */
    fun confirmAppointment() {
        setProgressVisible(true);
        showConfirmationToast(R.string.view_appointment_success_confirm);
        appointmentService!!.postAppointmentAction(appointment, "confirm", null, apiCallback);
    }

    fun openAddress() {
        // The appointment's own address takes priority over the barber's address.
        val address = appointment!!.address ?: appointment!!.barber.address;
        (activity as Activity<*>?)?.openMap(address);
    }

    /**
     * Each LocalDateTime is placed in the appointment's time zone and converted to epoch
     * milliseconds. For example, 10:00 in a zone at UTC+2 becomes 08:00 UTC, and the seconds are
     * multiplied by 1000, which drops any sub-second part. The event location always uses the
     * barber's address.
     */
    fun addToCalendar() {
        val insertCalendarIntent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, appointment!!.startTime.atZone(appointment!!.timeZone).toEpochSecond() * 1000)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, appointment!!.endTime.atZone(appointment!!.timeZone).toEpochSecond() * 1000)
                .putExtra(CalendarContract.Events.TITLE, appointment!!.serviceSummary.name)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, AddressFormat.formatAddress(appointment!!.barber.address, true, "\n"))
                .putExtra(CalendarContract.Events.DESCRIPTION, getString(R.string.calendar_event_description));

        // Returns before launching when the fragment is detached or no installed app can handle
        // the insert intent, since startActivity would fail otherwise. The analytics event is
        // recorded only after a successful launch.
        if (activity == null || insertCalendarIntent.resolveActivity(activity!!.packageManager) == null) {
            return;
        }

        startActivity(insertCalendarIntent);

        val event: AnalyticEvent = ExportAppointmentEvent(AnalyticsEventType.EXPORT_APPOINTMENT)
        event.putString("appointment_id", appointment!!.id)
        analytics?.track(event)
    }

    /**
     * If the first check does not block, a cancellation policy can still block rescheduling. In
     * both blocking cases an alert offers a new appointment instead, with action codes 1 and 2
     * respectively. Only when neither check blocks does the reschedule form open.
     */
    fun reschedule() {
        // Rescheduling is blocked when all of these hold: a no-show policy exists, a transaction
        // exists, the start (checked in the appointment's time zone) has passed, and the transaction is
        // not PROCESSED. The alert offers a new appointment instead.
        if (appointment!!.noShowPolicy != null &&
                (appointment!!.transaction != null && LocalDateTime.now(appointment!!.timeZone).isAfter(appointment!!.startTime)) &&
                appointment!!.transaction!!.status !== Transaction.Status.PROCESSED) {
            val alert = Alert()
            alert.title = getString(R.string.view_appointment_alert_title_reschedule_unavailable)
            alert.message = getString(R.string.view_appointment_alert_message_reschedule_unavailable_noshow)
            alert.setPrimaryAction(getString(R.string.alert_new_appointment), AppointmentDialogActions(this, 1))
            alert.setSecondaryAction(getString(R.string.alert_cancel), null)
            val modal = AlertModalDialogFragment.newInstance(requireContext(), alert)
            // The modal's host is set only if it has none yet, so its actions route back to this
            // fragment.
            if (modal.hostFragment == null) {
                modal.hostFragment = this
            }
            modal.show(parentFragmentManager, modal.tag)
            return
        } else if (appointment!!.cancellationPolicy != null) {
            // Takes the current instant from the device clock and expresses it in the
            // appointment's time zone, so the policy compares times in that zone.
            val now = LocalDateTime.now().atZone(ZoneId.systemDefault()).withZoneSameInstant(appointment!!.timeZone)
            val withinCutOff = appointment!!.cancellationPolicy!!.allowsCancellation(now, appointment!!)
            // When allowsCancellation returns true for the current time, rescheduling is refused
            // and the user is sent to the alert.
            if (withinCutOff) {
                val alert = Alert()
                alert.title = getString(R.string.view_appointment_alert_title_reschedule_unavailable)
                alert.message = getString(R.string.view_appointment_alert_message_reschedule_unavailable_cancellation)
                alert.setPrimaryAction(getString(R.string.alert_new_appointment), AppointmentDialogActions(this, 2))
                alert.setSecondaryAction(getString(R.string.alert_cancel), null)
                val modal = AlertModalDialogFragment.newInstance(requireContext(), alert)
                if (modal.hostFragment == null) {
                    modal.hostFragment = this
                }
                modal.show(parentFragmentManager, modal.tag)
                return
            }
        }
        showDialog(RescheduleAppointmentFormDialogFragment.newInstance(appointment!!));
    }

    fun openBarberCheckout() {
        when (authenticationManager!!.authenticatedUser) {
            is Barber -> {

                AppointmentCheckoutCoordinator(
                    parentFragmentManager,
                    appointment!!,
                ).start(NavigationStyle.Present(RewindStyle.CHEVRON));
            }
        }
    }

    fun leaveReview() {
        val client = appointment!!.client;
        showDialog(ReviewFormDialogFragment.newInstance(appointment!!.barber, client));
    }

    /**
     * Returns without showing anything when there is no transaction, when the user is neither a
     * Client nor a Barber, or when the status is not one of the eight listed. The title depends
     * only on the status, while the message also depends on the user's role. The alert has a
     * single OK button with no action attached.
     */
    fun showTransactionAlert() {
        val transaction = appointment!!.transaction ?: return
        val user = authenticationManager!!.authenticatedUser
        val alert = Alert()
        val title: String?
        val message: String?

        if (user is Client) {
            when (transaction.status) {
                Transaction.Status.PENDING -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_pending)
                    message = getString(R.string.view_appointment_alert_message_transaction_pending_client)
                }
                Transaction.Status.AUTHORIZED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_authorized)
                    message = getString(R.string.view_appointment_alert_message_transaction_authorized_client)
                }
                Transaction.Status.VOIDED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_voided)
                    message = getString(R.string.view_appointment_alert_message_transaction_voided_client)
                }
                Transaction.Status.FAILED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_failed)
                    message = getString(R.string.view_appointment_alert_message_transaction_failed_client)
                }
                Transaction.Status.UNDER_REVIEW -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_under_review)
                    message = getString(R.string.view_appointment_alert_message_transaction_under_review_client)
                }
                Transaction.Status.PROCESSED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_processed)
                    message = getString(R.string.view_appointment_alert_message_transaction_processed_client)
                }
                Transaction.Status.REFUNDED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_refunded)
                    message = getString(R.string.view_appointment_alert_message_transaction_refunded_client)
                }
                Transaction.Status.REJECTED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_rejected)
                    message = getString(R.string.view_appointment_alert_message_transaction_rejected_client)
                }

                else -> {
                    return
                }
            }
        } else if (user is Barber) {
            when (transaction.status) {
                Transaction.Status.PENDING -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_pending)
                    message = getString(R.string.view_appointment_alert_message_transaction_pending_barber)
                }
                Transaction.Status.AUTHORIZED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_authorized)
                    message = getString(R.string.view_appointment_alert_message_transaction_authorized_barber)
                }
                Transaction.Status.VOIDED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_voided)
                    message = getString(R.string.view_appointment_alert_message_transaction_voided_barber)
                }
                Transaction.Status.FAILED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_failed)
                    message = getString(R.string.view_appointment_alert_message_transaction_failed_barber)
                }
                Transaction.Status.UNDER_REVIEW -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_under_review)
                    message = getString(R.string.view_appointment_alert_message_transaction_under_review_barber)
                }
                Transaction.Status.PROCESSED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_processed)
                    message = getString(R.string.view_appointment_alert_message_transaction_processed_barber)
                }
                Transaction.Status.REFUNDED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_refunded)
                    message = getString(R.string.view_appointment_alert_message_transaction_refunded_barber)
                }
                Transaction.Status.REJECTED -> {
                    title = getString(R.string.view_appointment_alert_title_transaction_rejected)
                    message = getString(R.string.view_appointment_alert_message_transaction_rejected_barber)
                }

                else -> {
                    return
                }
            }
        } else {
            return
        }

        alert.title = title
        alert.message = message
        alert.setPrimaryAction(getString(R.string.alert_ok), null)
        val modal = AlertModalDialogFragment.newInstance(requireContext(), alert)
        if (modal.hostFragment == null) {
            modal.hostFragment = this
        }
        modal.show(parentFragmentManager, modal.tag)
    }

    /**
     * Delivered on the main thread. Only events whose id matches this fragment's appointmentId
     * trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentCommentEvent(event: Event.AppointmentCommentEvent) {
        if (appointmentId!! == event.appointmentId) {
            loadAppointment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentStatusUpdatedEvent(event: Event.AppointmentStatusUpdatedEvent) {
        if (appointmentId!! == event.appointmentId) {
            loadAppointment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentTransactionUpdatedEvent(event: Event.AppointmentTransactionUpdatedEvent) {
        if (appointmentId!! == event.appointmentId) {
            loadAppointment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentsStatusUpdatedEvent(event: Event.AppointmentsStatusUpdatedEvent) {
        // A null id list never matches, so no reload happens in that case.
        if (event.appointmentIds?.contains(appointmentId) == true) {
            loadAppointment()
        }
    }

    interface Listener {
        fun onAppointmentChanged(appointment: Appointment)
    }

    /**
     * The checks run in order: the attaching context first, then hostFragment, then
     * parentFragment. The first one that implements Listener wins.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) {
            listener = context;
        } else if (hostFragment is Listener) {
            listener = hostFragment as Listener;
        } else if (parentFragment is Listener) {
            listener = parentFragment as Listener;
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the services are already set when the base
        // class creates the fragment.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        showToolbar = true

        // The shared callback for appointment actions. Errors go to AppointmentResultRunnable with
        // code 1, and successes with code 0. After a success, an analytics event chosen by the
        // returned status is tracked.
        apiCallback = object : ApiCallback<Appointment> {
            override fun onError(error: ApiError) {
                runOnUi(AppointmentResultRunnable(1, this@AppointmentDialogFragment, error));
            }

            override fun onSuccess(appointment: Appointment) {
                runOnUi(AppointmentResultRunnable(0, this@AppointmentDialogFragment, appointment));

                when (appointment.status) {
                    Appointment.Status.CONFIRMED -> analytics?.track(ConfirmAppointmentEvent(appointment))
                    Appointment.Status.DECLINED -> analytics?.track(DeclineAppointmentEvent(appointment))
                    // days_from_end counts whole days from the appointment date to today. For
                    // example, a date of 3 May with today being 5 May gives 2. hours_from_end
                    // compares endTime with the device's local clock and carries no time zone.
                    Appointment.Status.NO_SHOW -> {
                        val mobilePay = PaymentOptions.Option.MOBILE_PAY;
                        val date = appointment.date;
                        val paymentOption = appointment.paymentOption;
                        val client = appointment.client;
                        val barber = appointment.barber;

                        analytics?.track(NoShowAppointmentEvent(AnalyticsEventType.NO_SHOW_APPOINTMENT).apply {
                            if (barber != null) {
                                putString("barber_id", barber.id)
                            }
                            if (client != null) {
                                putString("client_id", client.id)
                            }

                            putBoolean("mobile_pay", paymentOption == mobilePay)
                            putNumber(ChronoUnit.DAYS.between(date, LocalDate.now()), "days_from_end")
                            putNumber(ChronoUnit.HOURS.between(appointment.endTime, LocalDateTime.now()), "hours_from_end")
                            if (appointment.noShowPolicy != null) {
                                putNumber(appointment.noShowPolicy!!.fee, "no_show_fee")
                            }
                        })
                    }
                    // Positive values mean the start is still ahead. For example, a start at 18:00
                    // with the time now 15:30 gives 2 hours_until_start, because ChronoUnit
                    // truncates. The cut-off is reported in minutes.
                    Appointment.Status.CANCELLED -> {
                        val mobilePay = PaymentOptions.Option.MOBILE_PAY;
                        val date = appointment.date;
                        val paymentOption = appointment.paymentOption;
                        val client = appointment.client;
                        val barber = appointment.barber;

                        analytics?.track(CancelAppointmentEvent(AnalyticsEventType.CANCEL_APPOINTMENT).apply {
                            if (barber != null) {
                                putString("barber_id", barber.id)
                            }
                            if (client != null) {
                                putString("client_id", client.id)
                            }

                            putBoolean("mobile_pay", paymentOption == mobilePay)
                            putNumber(ChronoUnit.DAYS.between(LocalDate.now(), date), "days_until_start")

                            putNumber(ChronoUnit.HOURS.between(LocalDateTime.now(), appointment.startTime), "hours_until_start")
                            putNumber(ChronoUnit.HOURS.between(appointment.createdAt, ZonedDateTime.now()), "hours_from_booked")
                            if (appointment.cancellationPolicy != null) {
                                putNumber(appointment.cancellationPolicy!!.fee, "cancellation_fee")
                                putNumber(appointment.cancellationPolicy!!.cutOff.totalIn(Duration.Unit.MINUTE), "cancellation_cut_off")
                                // Uses the recorded cancellation time, or now if none was recorded
                                putBoolean("cancelled_after_cut_off", (appointment.cancellationPolicy!!.allowsCancellation(appointment.statusUpdates?.cancelled ?: ZonedDateTime.now(), appointment)))
                            }
                        })
                    }
                    // Completions are always tracked as in-shop transactions with the flag false.
                    Appointment.Status.COMPLETED -> {
                        analytics?.track(CompleteAppointmentEvent(appointment, Transaction.Type.IN_SHOP, false))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view starts in LOADING and stays there until showAppointment switches it to LOADED.
        contentView = AppointmentDialogView(context);
        (contentView as AppointmentDialogView).setState(com.telviren.mobile.android.telviren.utils.Loadable.State.LOADING);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    override fun onStart() {
        super.onStart();
        // Registers only when not already registered, so repeated starts do not subscribe twice.
        eventBus!!.registerIfNotRegistered(this);
        // Keyboard visibility changes are handled by AppointmentDialogActions with code 0.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity(), AppointmentDialogActions(this, 0));
    }

    /**
     * Undoes both registrations from onStart, so no bus events or keyboard callbacks arrive while
     * the fragment is stopped. Clearing the field prevents a second unregister.
     */
    override fun onStop() {
        super.onStop();
        eventBus!!.unregister(this);
        keyboardUnregistrar?.unregister();
        keyboardUnregistrar = null;
    }

    /**
     * Opens the same upsert form as createTransaction. Only clients get the form; other users get
     * nothing.
     */
    fun updateTransaction() {
        if (authenticationManager!!.authenticatedUser is Client) {
            showDialog(UpsertTransactionFormDialogFragment.newInstance(appointment!!));
        }
    }

    /**
     * Picks one of four strings based on whether the barber has a profile URL and whether the
     * start time has passed. For example, a past appointment whose barber has a URL uses
     * share_appointment_after_profile_url with the barber's name and the URL. The share result
     * goes to AppointmentDialogActions with code 4.
     */
    fun shareAppointment() {
        val message: String
        if (appointment!!.barber.profileUrl != null) {
            val messageId = if (DateUtils.isPast(appointment!!.startTime)) {
                R.string.share_appointment_after_profile_url
            } else {
                R.string.share_appointment_before_profile_url
            }
            message = getString(messageId, appointment!!.barber.name, appointment!!.barber.profileUrl)
        } else {
            message = getString(if (DateUtils.isPast(appointment!!.startTime)) R.string.share_appointment_after else R.string.share_appointment_before, appointment!!.barber.name)
        }

        (activity as Activity<*>?)?.share(message, AppointmentDialogActions(this, 4))
    }

    fun createTransaction() {
        if (authenticationManager!!.authenticatedUser is Client) {
            showDialog(UpsertTransactionFormDialogFragment.newInstance(appointment!!));
        }
    }

    /**
     * A barber sees the client relation only when the appointment has a registered client. A
     * client sees the barber's profile instead.
     */
    fun openClientRelation() {
        val user = authenticationManager!!.authenticatedUser;
        if (user is Barber) {
            val client = appointment!!.client;
            if (client != null) {
                showDialog(BarberClientRelationDialogFragment.newInstance(appointment!!.barber, client));
            }
        } else if (user is Client) {
            showDialog(BarberProfileDialogFragment.forBarber(appointment!!.barber));
        }
    }

    /**
     * Opens the series only when recurringId is present and not empty.
     */
    fun openRecurringAppointments() {
        if (appointment!!.recurringId?.isNotEmpty() == true) {
            showDialog(RecurringAppointmentsDialogFragment.newInstance(appointment!!.recurringId));
        }
    }

    /**
     * The format argument is "Name - Service" when there is a client or an unregistered client,
     * and the service name alone otherwise.
     */
    fun showConfirmationToast(id: Int) {
        val message = if (appointment!!.client != null) {
            getString(id, "${appointment!!.client!!.name} - ${appointment!!.serviceSummary.name}");
        } else if (appointment!!.unregisteredClient != null) {
            getString(id, "${appointment!!.unregisteredClient!!.name} - ${appointment!!.serviceSummary.name}");
        } else {
            getString(id, appointment!!.serviceSummary.name);
        }

        toast = ToastUtils.makeStyledToast(context, message);
    }

    companion object {
        /**
         * Sets only the id, and the appointment itself is fetched when the content view is ready.
         */
        @JvmStatic
        fun createForAppointmentId(appointmentId: String?): AppointmentDialogFragment =
            AppointmentDialogFragment().apply {
                this.appointmentId = appointmentId
            }

        /**
         * The appointment must be non-null. Its id is copied so that reloads and event matching
         * have an id to use.
         */
        @JvmStatic
        fun createForAppointment(appointment: Appointment?): AppointmentDialogFragment =
            AppointmentDialogFragment()
                .apply {
                    this.appointmentId = appointment!!.id
                    this.appointment = appointment
                }

        /**
         * Applies loaded data to the fragment on the UI thread. If the user is neither a Barber
         * nor a Client, the existing adapter is left in place. The view's listener and the
         * adapter's listener are both pointed at the fragment before the state becomes LOADED.
         */
        @JvmStatic
        fun showAppointment(fragment: AppointmentDialogFragment, appointment: Appointment, comments: List<Comment>) {
            fragment.appointment = appointment

            // Copies the list, so later insertions into comments leave the caller's list
            // untouched.
            fragment.comments = ArrayList(comments)

            val user = fragment.authenticationManager!!.authenticatedUser

            if (user is Barber) {
                (fragment.contentView as AppointmentDialogView).adapter = BarberAppointmentAdapter(fragment.requireContext(), BarberAppointmentViewModel(
                    fragment.context, appointment, comments));
            } else if (user is Client) {
                (fragment.contentView as AppointmentDialogView).adapter = ClientAppointmentAdapter(fragment.context, ClientAppointmentViewModel(
                    fragment.context, appointment, comments));
            }

            (fragment.contentView as AppointmentDialogView).listener = fragment;
            (fragment.contentView as AppointmentDialogView).adapter?.listener = fragment;
            (fragment.contentView as AppointmentDialogView).setState(com.telviren.mobile.android.telviren.utils.Loadable.State.LOADED);
            // Rebuilds the toolbar so the title matches the loaded appointment. This requires the
            // toolbar to exist.
            fragment.setupToolbar(fragment.toolbar!!);
        }
    }
}
