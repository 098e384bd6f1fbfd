/*
 * Turns status view events into module actions: DoneButtonClicked is dispatched as
 * StatusModule.Action.Done. The coordinator and the state are supplied at runtime through the
 * assisted factory, which StatusModule reaches through the app component.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.status

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The state is cast to StatusViewState, so any other state type fails here.
 */
class StatusViewModel @AssistedInject constructor(
    @Assisted coordinator: ModuleCoordinator,
    @Assisted state: ModuleViewState,
) :
    ModuleViewModel<StatusViewState, StatusView.Event, StatusModule.Action, Unit>(
        coordinator = coordinator,
        viewState = state as StatusViewState,
    ) {

    override fun onEvent(event: StatusView.Event) {
        when (event) {
            is StatusView.Event.DoneButtonClicked -> {
                dispatch(StatusModule.Action.Done)
            }
        }
    }

    /**
     * Dagger generates the implementation, and callers supply both assisted arguments at creation.
     */
    @AssistedFactory
    interface Factory {

        fun create(
            coordinator: ModuleCoordinator,
            viewState: ModuleViewState,
        ): StatusViewModel
    }
}
