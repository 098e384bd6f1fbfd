/*
 * Bundles a module's view model, view state and view; shared type parameters force the view and
 * view model to agree on state and event types.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module

import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction

abstract class Module<
    ViewModel : ModuleViewModel<ViewState, ViewEvent, CoordinationAction, Signal>,
    ViewState : ModuleViewState,
    View : ModuleView<ViewState, ViewEvent>,
    ViewEvent,
    CoordinationAction : CoordinatableAction,
    Signal
>(coordinator: ModuleCoordinator) {

    abstract val viewState: ViewState

    abstract val viewModel: ViewModel

    abstract val view: View
}
