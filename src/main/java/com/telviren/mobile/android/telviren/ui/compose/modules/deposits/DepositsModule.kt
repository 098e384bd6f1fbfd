/*
 * Assembles the deposits screen from a view model, view state and view, each built lazily on first
 * access. The view model comes from the app component's factory with the coordinator and the view
 * state; the view receives that same state instance and uses the view model as its listener.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.deposits

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class DepositsModule(
    coordinator: ModuleCoordinator
) : Module<DepositsViewModel, DepositsViewState, DepositsView, Unit, CoordinatableAction, Unit>(coordinator) {

    override val viewModel: DepositsViewModel by lazy {
        App.appComponent.depositsViewModelFactory().create(
            coordinator = coordinator,
            viewState = viewState
        )
    }

    override val viewState: DepositsViewState by lazy {
        DepositsViewState()
    }

    override val view: DepositsView by lazy {
        DepositsView(
            state = viewState,
            listener = viewModel,
        )
    }
}
