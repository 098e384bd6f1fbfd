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
     * Lazy, so this can read viewState declared below. All three parts are built on first use and
     * share one viewState instance.
     */
    private val viewModel by lazy {
        App.appComponent.disableMobilePayViewModelFactory().create(
            coordinator = coordinator,
            viewState = viewState
        )
    }
    private val viewState by lazy { DisableMobilePayViewState() }
    /**
     * The view sends its events to viewModel as listener, so the first getView() call also builds
     * the view model.
     */
    private val view by lazy {
        DisableMobilePayView(
            viewState = viewState,
            listener = viewModel
        )
    }

    override fun getViewModel(): ModuleViewModel<DisableMobilePayViewState, DisableMobilePayView.Event, Action, Unit> {
        return viewModel
    }

    override fun getViewState(): ModuleViewState {
        return viewState
    }

    override fun getView(): ModuleView<DisableMobilePayViewState, DisableMobilePayView.Event> {
        return view
    }

    /**
     * Results the view model dispatches to the coordinator: DidDisableMobilePay for turn off,
     * DidCancel for keep on.
     */
    sealed class Action : CoordinatableAction {
        object DidCancel : Action()
        object DidDisableMobilePay : Action()
    }

}
