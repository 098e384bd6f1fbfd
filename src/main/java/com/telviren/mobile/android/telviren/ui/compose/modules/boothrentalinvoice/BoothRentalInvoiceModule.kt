/*
 * Builds one booth rental invoice screen from a view mode and an invoice, creating its view state,
 * view model and view lazily on first access. Reading view first creates viewState and viewModel,
 * because the view takes both. The view and the view model share a single viewState instance. The
 * view sends its events to the view model.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice

import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView

class BoothRentalInvoiceModule(
    coordinator: ModuleCoordinator,
    val viewMode: ViewMode,
    val boothRentalInvoice: BoothRentalInvoice
) : Module<
        BoothRentalInvoiceViewModel,
        BoothRentalInvoiceViewState,
        BoothRentalInvoiceView,
        BoothRentalInvoiceView.Event,
        CoordinatableAction,
        Unit
        >(coordinator) {

    override val view: BoothRentalInvoiceView by lazy {
        BoothRentalInvoiceView(
            state = viewState,
            listener = viewModel
        )
    }

    override val viewModel: BoothRentalInvoiceViewModel by lazy {
        // The view model comes from the app-wide component's factory and receives the coordinator,
        // the shared view state and the invoice this module was built with.
        App.appComponent.boothRentalInvoiceViewModelFactory().create(
            coordinator = coordinator,
            viewState = viewState,
            boothRentalInvoice = boothRentalInvoice
        )
    }

    // Only the view mode goes into the initial state, and the view and the view model both receive
    // this same instance.
    override val viewState: BoothRentalInvoiceViewState by lazy {
        BoothRentalInvoiceViewState(
            viewMode = viewMode
        )
    }
}
