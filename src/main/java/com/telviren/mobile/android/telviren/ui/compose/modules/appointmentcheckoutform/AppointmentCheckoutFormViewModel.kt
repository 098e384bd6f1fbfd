/*
 * Drives the appointment checkout form by mirroring the chosen payment option into the displayed
 * payment, then, on a valid submit, either completing the appointment or opening a confirmation
 * sheet that leads to client verification or tip collection. onStart must run first: it subscribes
 * to the coordinator's signal stream, renders the initial payment and fetches a missing payment
 * method. Signals coming back from the module either post the "complete" action with full amounts,
 * reset the payment to an edited figure, or broadcast a status update on the event bus. The
 * mutable payment field and viewState.isProcessing are shared between the event, signal and submit
 * paths.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.events.CompleteAppointmentEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.payments.models.Payment
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentViewEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppointmentCheckoutFormViewModel(
    coordinator: ModuleCoordinator,
    viewState: AppointmentCheckoutFormViewState,
    val appointment: Appointment,
    val eventBus: EventBus,
    val appointmentService: AppointmentService,
    val paymentService: PaymentService,
    val analytics: Analytics
) : FormViewModel<
    AppointmentCheckoutFormViewState,
    AppointmentCheckoutFormView.Event,
    AppointmentCheckoutFormModule.Action,
    AppointmentCheckoutFormModule.Signal
>(
    coordinator,
    viewState
) {

    // Null when the appointment has no transaction. In that case a MobilePay submit returns early
    // and updatePaymentEntity leaves transactionState unchanged.
    var payment: Payment? = appointment.transaction?.let {
        Payment(it.amount, it.discount, it.tip, it.customerFixedFee)
    }

    // Tip and fee are fixed at zero, so the in-shop view shows only the service summary's amount
    // and discount.
    val serviceSummaryPayment = Payment(appointment.serviceSummary.amount, appointment.serviceSummary.discount, 0.0, 0.0)

    // Kept so that a repeated onStart cancels the earlier collector before launching a new one,
    // which avoids duplicate onSignal calls for each signal.
    private var signalJob: Job? = null

    override fun onEvent(event: AppointmentCheckoutFormView.Event) = when (event) {
        is AppointmentCheckoutFormView.Event.ClickedEditButton -> {
            dispatch(AppointmentCheckoutFormModule.Action.EditAmount)
        }

        is AppointmentCheckoutFormView.Event.ClickedResetButton -> {
            // Reset rebuilds payment from the transaction and clears isProcessing, so the next
            // MobilePay submit takes the tip/complete path instead of edit verification.
            viewState.isProcessing.value = false
            payment = appointment.transaction?.let {
                Payment(it.amount, it.discount, it.tip, it.customerFixedFee)
            }
            updatePaymentEntity()
        }

        is AppointmentCheckoutFormView.Event.SelectedPaymentOption -> {
            // Only the displayed payment is refreshed here; onValid reads the selected option
            // again at submit time.
            updatePaymentEntity()
        }
    }

    override fun onSignal(signal: AppointmentCheckoutFormModule.Signal) = when (signal) {
        is AppointmentCheckoutFormModule.Signal.CollectedTipAndSignature -> {
            val verifiedPayment = signal.verifiedPayment
            val amount = verifiedPayment.amount
            val discount = verifiedPayment.discount
            val tip = verifiedPayment.tip
            val fee = verifiedPayment.customerFixedFee
            // For example, amount 50, discount 5, tip 8 and fee 2 give (50 - 5) + 8 + 2 = 55.
            val total = (amount - discount) + tip + fee

            // Complete appointment
            val jsonObject = JsonObject().apply {
                addProperty(
                    "transaction_type",
                    "mobile-pay"
                )
                addProperty("amount", amount)
                addProperty("discount", discount)
                addProperty("tip", tip)
                addProperty("customer_fixed_fee", fee)
                addProperty("total", total)
            }
            appointmentService.postAppointmentAction(
                appointment,
                "complete",
                jsonObject,
                object : ApiCallback<Appointment> {
                    override fun onError(error: ApiError) {
                        showToast(error.message)
                        // The verified payment is handed back to the module in a failure action;
                        // no loading state is touched on this path.
                        dispatch(AppointmentCheckoutFormModule.Action.FailedToProcessVerifiedPayment(verifiedPayment))
                    }

                    override fun onSuccess(result: Appointment) {
                        analytics.track(
                            CompleteAppointmentEvent(
                                result,
                                Transaction.Type.MOBILE_PAY,
                                true
                            )
                        )
                        // Unlike completeAppointment, no success toast is shown here and the
                        // analytics event's flag is true.
                        dispatch(AppointmentCheckoutFormModule.Action.CompletedCheckout(verifiedPayment))
                    }
                }
            )
        }

        is AppointmentCheckoutFormModule.Signal.EditedAmount -> {
            val amount = signal.amount
            // An edited amount zeroes discount and tip but keeps customerFixedFee. With a null
            // payment nothing changes, yet isProcessing still becomes true below.
            payment?.apply {
                this.amount = amount
                this.discount = 0.0
                this.tip = 0.0
            }
            // While this is true, the next MobilePay submit opens the client-verification sheet
            // instead of offering a tip.
            viewState.isProcessing.value = true
            updatePaymentEntity()
            viewState.loadingState.value = LoadableState.Loaded(false)
        }

        is AppointmentCheckoutFormModule.Signal.CompletedCheckout -> {
            eventBus.post(Event.AppointmentStatusUpdatedEvent(signal.appointmentId))
        }
    }

    override fun onStart() {
        // Signals are collected on Dispatchers.Main, so onSignal runs on the main thread.
        // Signals of other module types are skipped.
        signalJob?.cancel()
        // Collection runs until the job is cancelled; signals meant for other module types reach
        // the collector but are filtered out.
        signalJob = CoroutineScope(Dispatchers.Main).launch {
            (coordinator as Coordinator).signals.collect {
                if (it is AppointmentCheckoutFormModule.Signal) {
                    onSignal(it)
                }
            }
        }

        // Renders the current payment right away, before any payment-method fetch returns.
        updatePaymentEntity()

        // Fetch payment method
        if (appointment.transaction?.paymentMethod == null) {
            // The fetch runs only when the transaction has no payment method. Errors are ignored,
            // leaving paymentMethodState as it was, and a null result sets the state to null.
            paymentService.getTransactionPaymentMethod(appointment.barber, appointment.transaction, object : ApiCallback<PaymentMethod?> {
                override fun onError(error: ApiError) {
                }

                override fun onSuccess(result: PaymentMethod?) {
                    viewState.paymentMethodState.value = result?.let { PaymentMethodViewEntity(it) }
                }
            })
        }
    }

    override fun onValid() {
        // The selected option picks the completion path; with no option selected, submit does
        // nothing.
        when (viewState.paymentOptionField.value.value) {
            is AppointmentCheckoutPaymentOption.MobilePay -> {
                // Ask for client verification of an edited amount, or offer to collect a tip
                val payment = payment ?: return
                val isProcessing = viewState.isProcessing.value
                val tip = payment.tip

                if (isProcessing) {
                    // An edited amount (isProcessing) takes priority over the tip check, so the
                    // client must confirm the edit before anything is completed.
                    viewState.sheet = (
                        Sheet.ConfirmationSheet(
                            confirmation = Confirmation.CLIENT_VERIFICATION_EDIT_TRANSACTION,
                            onConfirm = {
                                dispatch(
                                    AppointmentCheckoutFormModule.Action.VerifyEditedTransaction(
                                        payment.copy()
                                    )
                                )
                            },
                            onDismiss = null
                        )
                    )
                } else if (tip == 0.0) {
                    // With no tip recorded, confirming dispatches CollectTip, while dismissing
                    // completes the appointment as mobile pay without a tip.
                    viewState.sheet = (
                        Sheet.ConfirmationSheet(
                            confirmation = Confirmation.COLLECT_TIP,
                            onConfirm = {
                                dispatch(
                                    AppointmentCheckoutFormModule.Action.CollectTip(
                                        payment.copy()
                                    )
                                )
                            },
                            onDismiss = { completeAppointment(Transaction.Type.MOBILE_PAY) }
                        )
                    )
                } else {
                    // A nonzero tip is already on the payment, so the appointment completes
                    // directly with no sheet.
                    completeAppointment(Transaction.Type.MOBILE_PAY)
                }
            }

            is AppointmentCheckoutPaymentOption.InShop -> {
                // In-shop checkout skips every confirmation and completes at once.
                completeAppointment(Transaction.Type.IN_SHOP)
            }

            null -> Unit
        }
    }

    // Sends only transaction_type, unlike the CollectedTipAndSignature path, which also posts
    // amount, discount, tip, fee and total. The loading state is disabled while the request is
    // pending and restored only on error.
    fun completeAppointment(transactionType: Transaction.Type) {
        viewState.loadingState.value = LoadableState.Disabled()

        // Complete API request
        val jsonObject = JsonObject().apply { addProperty("transaction_type", transactionType.value) }
        appointmentService.postAppointmentAction(
            appointment,
            "complete",
            jsonObject,
            object : ApiCallback<Appointment> {
                override fun onError(error: ApiError) {
                    // Re-enables the form so the user can retry after the toast.
                    viewState.loadingState.value = LoadableState.Loaded(false)
                    showToast(error.message)
                }

                override fun onSuccess(result: Appointment) {
                    analytics.track(
                        CompleteAppointmentEvent(
                            result,
                            transactionType,
                            false
                        )
                    )
                    showToast(getString(R.string.module_appointment_checkout_form_toast_success))
                    // Null here marks a checkout finished without a verified payment, unlike the
                    // mobile-pay signal path that passes one.
                    dispatch(AppointmentCheckoutFormModule.Action.CompletedCheckout(null))
                }
            }
        )
    }

    // MobilePay shows the mutable payment, including edits and resets, and leaves transactionState
    // untouched when payment is null. InShop always shows the fixed service summary.
    fun updatePaymentEntity() {
        when (viewState.paymentOptionField.value.value) {
            is AppointmentCheckoutPaymentOption.MobilePay -> {
                this.payment?.let { PaymentViewEntity(it) }?.let {
                    viewState.transactionState.value = it
                }
            }

            is AppointmentCheckoutPaymentOption.InShop ->
                viewState.transactionState.value = PaymentViewEntity(serviceSummaryPayment)

            null -> Unit
        }
    }

    interface Factory
}
