/*
 * Builds the booth rental invoices screen from three parts. A view state is seeded with the view
 * mode, and a view model is made by the app component's factory from the coordinator and that
 * state. The view is then bound to both. All three are lazy, so each is built on first access and
 * reused afterwards.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices

import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class BoothRentalInvoicesModule(
    coordinator: ModuleCoordinator,
    private val viewMode: ViewMode
) : Module<BoothRentalInvoicesViewModel, BoothRentalInvoicesViewState, BoothRentalInvoicesView, BoothRentalInvoicesView.Event, BoothRentalInvoicesModule.Action, Unit>(
    coordinator
) {
    override val viewState: BoothRentalInvoicesViewState by lazy {
        BoothRentalInvoicesViewState(viewMode = viewMode)
    }

    /**
     * This is declared before viewModel, but reading it forces the lazy viewState and viewModel to
     * be built first.
     */
    override val view: BoothRentalInvoicesView by lazy {
        BoothRentalInvoicesView(
            viewState,
            viewModel
        )
    }

    override val viewModel: BoothRentalInvoicesViewModel by lazy {
        App.appComponent.boothRentalInvoicesViewModelFactory()
            .create(coordinator, viewState)
    }

    /**
     * Actions the module can hand to its coordinator. Opening an invoice carries the invoice
     * model, while ManageBoothRental carries no data.
     */
    sealed class Action : CoordinatableAction {
        class ViewBoothRentalInvoice(val boothRentalInvoice: BoothRentalInvoice) : Action()
        object ManageBoothRental : Action()
    }
}
