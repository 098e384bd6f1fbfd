/*
 * Builds the status screen as a module with three lazily created parts. The view state is fixed to
 * the checkout-success configuration. The view model comes from the app component's assisted
 * factory. The view forwards its events to that view model. The view model's initializer reads
 * viewState, and the view's initializer reads both, so the first access to view creates all three.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.status

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class StatusModule(coordinator: ModuleCoordinator) :
    Module<StatusViewModel, StatusViewState, StatusView, StatusView.Event, StatusModule.Action, Unit>(
        coordinator
    ) {

    override val viewModel: StatusViewModel by lazy {
        App.appComponent.statusViewModelFactory().create(coordinator, viewState)
    }

    override val viewState: StatusViewState by lazy {
        StatusViewState(StatusConfiguration.AppointmentCheckoutSuccess)
    }

    override val view: StatusView by lazy {
        StatusView(viewState = viewState, listener = viewModel)
    }

    /**
     * Done is the only action, and StatusViewModel dispatches it when the done button is clicked.
     */
    sealed class Action : CoordinatableAction {

        object Done : Action()
    }
}
