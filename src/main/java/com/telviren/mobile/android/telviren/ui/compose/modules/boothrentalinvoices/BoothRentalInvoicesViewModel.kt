/*
 * Drives the booth rental invoices screen: on start and on stop it fetches invoices, splits them
 * into pending and paid groups keyed by due date, and writes matching view entities into the view
 * state. Which request runs depends on the view mode, and each callback then sets loadableState to
 * Loaded or Error. Selection events carry a due date and an index, which are looked up in the same
 * grouped maps to recover the model invoice and dispatch it as a module action.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
import com.telviren.mobile.android.telviren.api.models.ShopOwnerRelation
import com.telviren.mobile.android.telviren.api.services.BoothRentalService
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalInvoiceViewEntity
import java.time.LocalDate

/**
 * The coordinator and view state go to ModuleViewModel; the three services are used only by
 * loadBoothRentalInvoices.
 */
class BoothRentalInvoicesViewModel constructor(
    coordinator: ModuleCoordinator,
    viewState: BoothRentalInvoicesViewState,
    private val authenticationManager: AuthenticationManager,
    private val boothRentalService: BoothRentalService,
    private val shopService: ShopService
) : ModuleViewModel<BoothRentalInvoicesViewState, BoothRentalInvoicesView.Event, BoothRentalInvoicesModule.Action, Unit>(
    coordinator,
    viewState
) {

    /**
     * Holds the list last passed to updateInvoices; the owner load reads it to set Loaded's flag.
     */
    private var invoices: List<BoothRentalInvoice> = emptyList()

    /**
     * Invoices whose status is not PAID, grouped by due date, with each list in the same order as
     * pendingInvoiceEntities so a view index maps straight back to its invoice.
     */
    private var pendingInvoicesByDate = HashMap<LocalDate, List<BoothRentalInvoice>>()

    /**
     * PAID invoices grouped by due date, kept in step with paidInvoiceEntities in the same way.
     */
    private var paidInvoicesByDate = HashMap<LocalDate, List<BoothRentalInvoice>>()



    /**
     * Events not matched below fall into the else branch and are ignored.
     */
    override fun onEvent(event: BoothRentalInvoicesView.Event) {
        when(event) {
            is BoothRentalInvoicesView.Event.ClickedManageBoothRentEmptyContentAction,
            is BoothRentalInvoicesView.Event.ClickedManageNavigationButton -> {
                dispatch(BoothRentalInvoicesModule.Action.ManageBoothRental)
            }
            is BoothRentalInvoicesView.Event.SelectedPaidBoothRentalInvoice -> {
                // The ?. skips a date that has no group, but List.get still throws if the index is
                // outside that date's list.
                paidInvoicesByDate[event.dueDate]?.get(event.index)?.let {
                    dispatch(BoothRentalInvoicesModule.Action.ViewBoothRentalInvoice(it))
                }
            }
            is BoothRentalInvoicesView.Event.SelectedPendingBoothRentalInvoice -> {
                pendingInvoicesByDate[event.dueDate]?.get(event.index)?.let {
                    dispatch(BoothRentalInvoicesModule.Action.ViewBoothRentalInvoice(it))
                }
            }
            else -> {}
        }
    }

    override fun onStop() {
        loadBoothRentalInvoices()
    }

    override fun onStart() {
        loadBoothRentalInvoices()
    }

    /**
     * Only OWNER and BARBER modes issue a request; any other mode leaves loadableState unchanged.
     */
    private fun loadBoothRentalInvoices() {
        // Owners load the invoices of their first shop; barbers load their own.
        if(viewState.viewMode == ViewMode.OWNER) shopService.getShopOwnerRelations(object : ApiCallback<List<ShopOwnerRelation>> {
            override fun onError(error: ApiError) {
                viewState.loadableState = LoadableState.Error(error.message)
            }

            override fun onSuccess(result: List<ShopOwnerRelation>) {
                // If the owner has no shop relations, no invoice request is made and loadableState
                // stays as it was.
                if(result.isNotEmpty()) {
                    boothRentalService.getBoothRentalInvoices(
                        result.firstOrNull()?.shop?.objectId,
                        null,
                        object : ApiCallback<List<BoothRentalInvoice>> {
                            override fun onSuccess(result: List<BoothRentalInvoice>) {
                                // An empty result skips updateInvoices, so the flag on the next
                                // line comes from whatever the invoices field already held.
                                if(result.isNotEmpty()) updateInvoices(result, this@BoothRentalInvoicesViewModel)
                                viewState.loadableState = LoadableState.Loaded(invoices.isEmpty())
                            }

                            override fun onError(error: ApiError) {
                                viewState.loadableState = LoadableState.Error(error.message)
                            }
                        })
                }
            }
        })
        // A barber request passes no shop and uses the stored authenticated user id as the second
        // argument.
        if(viewState.viewMode == ViewMode.BARBER) boothRentalService.getBoothRentalInvoices(
            null,
            authenticationManager.authenticationPreferences.getValue(
                AuthenticationPreferences.Key.AUTHENTICATED_USER_ID
            ),
            object : ApiCallback<List<BoothRentalInvoice>> {
                override fun onSuccess(boothRentalInvoices: List<BoothRentalInvoice>) {
                    updateInvoices(boothRentalInvoices, this@BoothRentalInvoicesViewModel)
                    // Unlike the owner path, this always reports false and calls updateInvoices
                    // even when the list is empty.
                    viewState.loadableState = LoadableState.Loaded(false)
                }

                override fun onError(error: ApiError) {
                    viewState.loadableState = LoadableState.Error(error.message)
                }
            })
    }

    companion object {
        /**
         * Both groups come from the same list: for example, invoices A (PAID, day D), B (not PAID,
         * day D) and C (not PAID, day E) give pending {D:[B], E:[C]} and paid {D:[A]}.
         */
        private fun updateInvoices(result: List<BoothRentalInvoice>, model: BoothRentalInvoicesViewModel) {
            model.invoices = result

            model.pendingInvoicesByDate =
                HashMap(result.filter { it.status != BoothRentalInvoice.Status.PAID }.groupBy { it.dueDate })

            // mapValues keeps each list's order, so index i of an entity list matches index i of
            // pendingInvoicesByDate.
            model.viewState.pendingInvoiceEntities = HashMap(model.pendingInvoicesByDate.mapValues {
                it.value.map { BoothRentalInvoiceViewEntity(it) }
            })

            model.paidInvoicesByDate =
                HashMap(result.filter { it.status == BoothRentalInvoice.Status.PAID }.groupBy { it.dueDate })

            model.viewState.paidInvoiceEntities = HashMap(model.paidInvoicesByDate.mapValues {
                it.value.map { BoothRentalInvoiceViewEntity(it) }
            })
        }
    }


    /**
     * create takes only the coordinator and view state, so the implementation must provide the
     * other three constructor arguments.
     */
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: BoothRentalInvoicesViewState): BoothRentalInvoicesViewModel
    }
}
