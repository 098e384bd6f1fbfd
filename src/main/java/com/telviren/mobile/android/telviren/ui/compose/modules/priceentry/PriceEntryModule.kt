/*
 * Wires up the price entry screen. It lazily builds the view state in EditAmount mode, a view
 * model from the app's dependency graph, and a view bound to both. It also declares the actions
 * that the view model sends to the coordinator.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class PriceEntryModule(coordinator: ModuleCoordinator) : Module<
    PriceEntryViewModel,
    PriceEntryViewState,
    PriceEntryView,
    PriceEntryView.Event,
    PriceEntryModule.Action,
    Unit,
>(coordinator) {

    /**
     * Reading view forces viewState and viewModel to be built first, since the view takes both;
     * each lazy value is built once and then reused.
     */
    override val view: PriceEntryView by lazy {
        PriceEntryView(viewState, viewModel)
    }

    override val viewModel: PriceEntryViewModel by lazy {
        App.appComponent.priceEntryViewModelFactory().create(coordinator, viewState)
    }

    override val viewState: PriceEntryViewState by lazy {
        PriceEntryViewState(PriceEntryConfiguration.EditAmount)
    }

    sealed class Action : CoordinatableAction {

        object SelectServices : Action()

        /**
         * Carries the amount held in the view state at the moment the primary button is pressed.
         */
        data class PriceEntered(val amount: Double) : Action()
    }
}
