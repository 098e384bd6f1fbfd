/*
 * Builds the disable-mobile-pay screen from three lazily created parts that share one view state.
 * The view model comes from the app component's injected factory, which receives the module's
 * coordinator and that view state. The view is given the view model as its listener, so taps flow
 * from view to view model. The view model then turns them into one of the two Actions.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

class DisableMobilePayModule(coordinator: ModuleCoordinator) :
    Module<DisableMobilePayViewModel, DisableMobilePayViewState, DisableMobilePayView, DisableMobilePayView.Event, DisableMobilePayModule.Action, Unit>(
        coordinator
    ) {

    /**
     * The view model is built on first read, and that read also builds viewState, so the view and
     * the view model always hold the same state instance.
     */
    override val viewModel: DisableMobilePayViewModel by lazy {
        App.appComponent.disableMobilePayViewModelFactory().create(
            coordinator = coordinator,
            viewState = viewState
        )
    }
    override val viewState: DisableMobilePayViewState by lazy { DisableMobilePayViewState() }
    /**
     * The view sends its events to viewModel as listener, so the first read of view also builds
     * the view model.
     */
    override val view: DisableMobilePayView by lazy {
        DisableMobilePayView(
            viewState = viewState,
            listener = viewModel
        )
    }


    /**
     * These are the two outcomes the screen reports. The view model sends DidDisableMobilePay for
     * the turn-off tap and DidCancel for the keep-on tap.
     */
    sealed class Action : CoordinatableAction {
        object DidCancel : Action()
        object DidDisableMobilePay : Action()
    }

}
