/*
 * Maps each view event to exactly one module action and dispatches it, keeping no state beyond
 * what the base class receives. It is built through Dagger assisted injection: the module passes
 * coordinator and viewState at runtime through Factory.create.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class DisableMobilePayViewModel @AssistedInject constructor(
    @Assisted coordinator: ModuleCoordinator,
    @Assisted viewState: DisableMobilePayViewState
) : ModuleViewModel<DisableMobilePayViewState, DisableMobilePayView.Event, DisableMobilePayModule.Action, Unit>(
    coordinator = coordinator,
    viewState = viewState
) {

    /**
     * The when has one branch per Event and no else. A new Event subclass therefore has to be
     * added here, or its tap dispatches nothing.
     */
    override fun onEvent(event: DisableMobilePayView.Event) {
        when (event) {
            is DisableMobilePayView.Event.ClickedTurnOffButton -> dispatch(action = DisableMobilePayModule.Action.DidDisableMobilePay)
            is DisableMobilePayView.Event.ClickedKeepOnButton -> dispatch(action = DisableMobilePayModule.Action.DidCancel)
        }
    }

    /**
     * The module gets this factory from App.appComponent and calls create once, lazily.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            coordinator: ModuleCoordinator,
            viewState: DisableMobilePayViewState
        ): DisableMobilePayViewModel
    }

}
