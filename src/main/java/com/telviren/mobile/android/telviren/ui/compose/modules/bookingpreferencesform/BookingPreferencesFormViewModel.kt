/*
 * Runs the booking preferences form for one barber. Mobile pay view events become module actions,
 * and coordinator signals set the mobile pay field. onStart must run first to start the collector,
 * which filters the coordinator's shared signal stream down to this module's signals. onValid
 * copies every field into a new BookingPreferences and sends it through BarberService. On success
 * it shows a toast, records an analytics event and dispatches FinishedUpdatingBookingPreferences;
 * on failure it re-enables the form and shows the API error message.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.UpdateBookingPreferencesEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.BookingPreferences
import com.telviren.mobile.android.telviren.api.models.PaymentOptions
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewModel
import com.telviren.mobile.android.telviren.utils.Duration
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The barber comes in at creation through Factory, while the service and analytics are injected.
 * The same barber is the target of the update and the source of the analytics values read after
 * success.
 */
class BookingPreferencesFormViewModel @AssistedInject constructor(
    coordinator: ModuleCoordinator,
    viewState: BookingPreferencesFormViewState,
    @Assisted private val barber: Barber,
    private val barberService: BarberService,
    private val analytics: Analytics
) : FormViewModel<
        BookingPreferencesFormViewState,
        BookingPreferencesFormView.Event,
        BookingPreferencesFormModule.Action,
        BookingPreferencesFormModule.Signal>(
    coordinator, viewState) {

    @AssistedFactory
    interface Factory {
        /**
         * Instances must be built through this factory because barber is an assisted parameter
         * that the injection graph does not supply.
         */
        fun create(coordinator: ModuleCoordinator, viewState: BookingPreferencesFormViewState, barber: Barber): BookingPreferencesFormViewModel
    }

    /**
     * This method never writes viewState. The mobile pay field is only set in onSignal, when an
     * Enable or Disable signal arrives.
     */
    override fun onEvent(event: BookingPreferencesFormView.Event) {
        when (event) {
            is BookingPreferencesFormView.Event.DeselectedMobilePay -> {
                dispatch(BookingPreferencesFormModule.Action.DeselectedMobilePay)
            }
            is BookingPreferencesFormView.Event.SelectedMobilePay -> {
                dispatch(BookingPreferencesFormModule.Action.SelectedMobilePay)
            }
        }
    }

    /**
     * Writes the field's inner value. It is called from the collector coroutine on
     * Dispatchers.Default, not from this view model's own scope.
     */
    override fun onSignal(signal: BookingPreferencesFormModule.Signal) {
        when (signal) {
            is BookingPreferencesFormModule.Signal.EnableMobilePay -> {
                viewState.mobilePay.value.value = true
            }
            is BookingPreferencesFormModule.Signal.DisableMobilePay -> {
                viewState.mobilePay.value.value = false
            }
        }
    }

    /**
     * Keeps the collector started in onStart so that a later onStart can cancel it first. Without
     * the cancel, each restart would add another collector, and every signal would be handled once
     * per collector.
     */
    private var signalJob: Job? = null

    override fun onStart() {
        // Forward this module's signals from the coordinator
        signalJob?.cancel()
        // Each start creates a fresh scope on Dispatchers.Default, and collection runs until this
        // job is cancelled or the flow ends. The cast requires the coordinator to be a
        // Coordinator, or the coroutine throws ClassCastException.
        signalJob = CoroutineScope(Dispatchers.Default).launch {
            (coordinator as Coordinator).signals.collect { signal ->
                if (signal is BookingPreferencesFormModule.Signal) {
                    onSignal(signal)
                }
            }
        }
    }

    /**
     * Disables the form before the request. Only the error path sets Loaded(false) again here; the
     * success path leaves the state Disabled and dispatches the finish action.
     */
    override fun onValid() {
        viewState.loadableState = LoadableState.Disabled()

        // Every field is read once up front, so the request carries a snapshot of the form as it
        // was at submit time.
        val autoConfirm = viewState.autoConfirm.value.value
        val multipleServices = viewState.multipleServices.value.value
        val extraFlag = viewState.extraFlag.value.value
        val autoComment = viewState.autoComment.value.value
        val availabilityInterval = viewState.availabilityInterval.value.value
        val lastMinuteLimit = viewState.lastMinuteLimit.value.value
        val futureLimit = viewState.futureLimit.value.value
        val recurringLimit = viewState.recurringLimit.value.value

        val mobilePay = viewState.mobilePay.value.value
        val inShop = viewState.inShop.value.value
        // Argument order is inShop, then mobilePay.
        val paymentOptions = PaymentOptions(inShop, mobilePay)
        val bookingPreferences = BookingPreferences()
        bookingPreferences.autoConfirm = autoConfirm
        bookingPreferences.multipleServices = multipleServices
        // The extraFlag field is stored as requirePhoneNumber.
        bookingPreferences.requirePhoneNumber = extraFlag
        bookingPreferences.autoComment = autoComment
        bookingPreferences.availabilityInterval = availabilityInterval
        bookingPreferences.lastMinuteLimit = lastMinuteLimit
        bookingPreferences.futureLimit = futureLimit
        bookingPreferences.recurringLimit = recurringLimit
        bookingPreferences.paymentOptions = paymentOptions

        // The callback result type is Void?, so success brings no server copy of the saved
        // preferences back.
        barberService.updateBookingPreferences(barber, bookingPreferences, object : ApiCallback<Void?> {

            override fun onError(apiError: ApiError) {
                viewState.loadableState = LoadableState.Loaded(false)

                showToast(apiError.message)
            }

            override fun onSuccess(result: Void?) {
                showToast(getString(R.string.module_booking_preferences_form_toast_success))

                // This local shadows the outer one. Analytics reads from
                // barber.bookingPreferences, not from the object just sent.
                val bookingPreferences = barber.bookingPreferences

                analytics.track(UpdateBookingPreferencesEvent(AnalyticsEventType.UPDATE_BOOKING_PREFERENCES).apply {
                    putBoolean("auto_confirm", bookingPreferences.autoConfirm)
                    putBoolean("multiple_services", bookingPreferences.multipleServices)
                    // Intervals are tracked in minutes and the future and recurring limits in
                    // days. Each !! throws if that duration is null on the barber.
                    putNumber(bookingPreferences.availabilityInterval!!.totalIn(Duration.Unit.MINUTE), "availability_interval")
                    putNumber(bookingPreferences.lastMinuteLimit!!.totalIn(Duration.Unit.MINUTE), "last_minute_limit")
                    putNumber(bookingPreferences.futureLimit!!.totalIn(Duration.Unit.DAY), "future_limit")
                    putNumber(bookingPreferences.recurringLimit!!.totalIn(Duration.Unit.DAY), "recurring_limit")
                    // Only whether an auto comment exists is tracked, never its text; null and an
                    // empty string both give false.
                    putBoolean("has_auto_comment", !bookingPreferences.autoComment.isNullOrEmpty())
                    // If paymentOptions is null, both payment keys are left out of the event
                    // entirely.
                    bookingPreferences.paymentOptions?.let {
                        putBoolean("payment_options_in_shop", it.inShop)
                        putBoolean("payment_options_mobile_pay", it.mobilePay)
                    }
                })

                dispatch(BookingPreferencesFormModule.Action.FinishedUpdatingBookingPreferences)
            }

        })
    }
}
