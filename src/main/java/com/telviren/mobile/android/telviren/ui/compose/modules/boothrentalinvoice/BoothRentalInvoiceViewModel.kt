/*
 * Drives the booth rental invoice screen: it keeps the current invoice, fetches it from
 * BoothRentalService when the module starts or stops, and turns the two button events into service
 * calls. Every invoice that comes back from the server passes through updateInvoice, which stores
 * it, rebuilds the view entity and sets the loadable state. Each button action sets the screen to
 * Disabled before its request and back to Loaded(false) on success or failure, then shows a toast
 * with the outcome or the error message. Marking the invoice as paid first opens a confirmation
 * sheet and calls the service only from that sheet's confirm callback.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
import com.telviren.mobile.android.telviren.api.services.BoothRentalService
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalInvoiceViewEntity

/**
 * Built through Factory. The invoice passed in is only the starting value and is replaced after
 * each successful load or mark-as-paid.
 */
class BoothRentalInvoiceViewModel(
    coordinator: ModuleCoordinator,
    viewState: BoothRentalInvoiceViewState,
    boothRentalInvoice: BoothRentalInvoice,
    val boothRentalService: BoothRentalService,
) : ModuleViewModel<BoothRentalInvoiceViewState, BoothRentalInvoiceView.Event, CoordinatableAction, Unit>(
    coordinator,
    viewState
) {
    /**
     * Nullable so that updateInvoice can clear it. Its objectId is the id sent with every service
     * call in this class.
     */
    var boothRentalInvoice: BoothRentalInvoice? = boothRentalInvoice

    override fun onEvent(event: BoothRentalInvoiceView.Event) {
        when (event) {
            BoothRentalInvoiceView.Event.ClickedMarkAsPaidButton -> {
                val confirmation = Confirmation.MARK_BOOTH_RENTAL_INVOICE_AS_PAID
                // The request is deferred until the user confirms. Because onDismiss is null,
                // dismissing the sheet sends nothing and leaves the state as it was.
                viewState.sheet = Sheet.ConfirmationSheet(confirmation, onConfirm = {
                    viewState.setLoadableState(LoadableState.Disabled())

                    boothRentalService.markBoothRentalInvoiceAsPaid(
                        boothRentalInvoice?.objectId ?: "",
                        object : ApiCallback<BoothRentalInvoice> {
                            override fun onError(error: ApiError) {
                                viewState.setLoadableState(LoadableState.Loaded(false))
                                showToast(error.message)
                            }

                            // For a non-null result, updateInvoice already sets Loaded(false), so
                            // the next line leaves the state unchanged and only the toast follows.
                            override fun onSuccess(result: BoothRentalInvoice) {
                                updateInvoice(result)
                                viewState.setLoadableState(LoadableState.Loaded(false))
                                showToast(getString(R.string.module_booth_rental_invoice_success_marked_as_paid))
                            }
                        }
                    )
                }, onDismiss = null)
            }
            // Unlike mark-as-paid, this needs no confirmation. The result is Unit, so the stored
            // invoice is not updated.
            BoothRentalInvoiceView.Event.ClickedSendReminderButton -> {
                viewState.setLoadableState(LoadableState.Disabled())

                boothRentalService.sendBoothRentalInvoiceReminder(
                    boothRentalInvoice?.objectId ?: "",
                    object : ApiCallback<Unit> {
                        override fun onError(error: ApiError) {
                            viewState.setLoadableState(LoadableState.Loaded(false))
                            showToast(error.message)
                        }

                        override fun onSuccess(result: Unit) {
                            viewState.setLoadableState(LoadableState.Loaded(false))
                            showToast(getString(R.string.module_booth_rental_invoice_success_reminder_sent))
                        }
                    }
                )
            }
            else -> {}
        }
    }

    override fun onStop() {
        loadBoothRentalInvoice()
    }

    /**
     * Shows the invoice handed to the constructor straight away, so the screen is not empty while
     * the refresh from the server is in flight.
     */
    override fun onStart() {
        updateInvoice(boothRentalInvoice)
        loadBoothRentalInvoice()
    }

    fun loadBoothRentalInvoice() {
        boothRentalService.getBoothRentalInvoice(
            boothRentalInvoice?.objectId ?: "",
            object : ApiCallback<BoothRentalInvoice> {
                // A failed load moves the screen into the Error state with the message instead of
                // showing a toast.
                override fun onError(error: ApiError) {
                    viewState.setLoadableState(LoadableState.Error(error.message))
                }

                override fun onSuccess(result: BoothRentalInvoice) {
                    updateInvoice(result)
                }
            }
        )
    }

    /**
     * Takes its argument as given and does not merge it with the old value. For example, null sets
     * entity to null and the state to Loaded(true), while any invoice gives a new view entity and
     * Loaded(false).
     */
    fun updateInvoice(invoice: BoothRentalInvoice?) {
        boothRentalInvoice = invoice
        viewState.entity.value = invoice?.let(::BoothRentalInvoiceViewEntity)
        viewState.setLoadableState(LoadableState.Loaded(invoice == null))
    }

    /**
     * Supplies the service dependency itself, so callers pass only the coordinator, the view state
     * and the starting invoice.
     */
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: BoothRentalInvoiceViewState, boothRentalInvoice: BoothRentalInvoice): BoothRentalInvoiceViewModel
    }
}
