/*
 * Turns price entry view events into module actions and dispatches them to the coordinator. It is
 * built through a Dagger assisted factory, so the coordinator and state are supplied when it is
 * created.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Casts state to PriceEntryViewState, so the factory must be given that type.
 */
class PriceEntryViewModel @AssistedInject constructor(
    @Assisted coordinator: ModuleCoordinator,
    @Assisted state: ModuleViewState
) : ModuleViewModel<
    PriceEntryViewState,
    PriceEntryView.Event,
    PriceEntryModule.Action,
    Unit
>(coordinator, state as PriceEntryViewState) {

    override fun onEvent(event: PriceEntryView.Event) {
        when (event) {
            is PriceEntryView.Event.PrimaryAction -> {
                // Takes the current amount at the moment of the press; for example, an amount
                // holding 12.5 is dispatched as PriceEntered(12.5).
                dispatch(PriceEntryModule.Action.PriceEntered(viewState.amount.value))
            }

            is PriceEntryView.Event.SecondaryAction -> {
                dispatch(PriceEntryModule.Action.SelectServices)
            }
        }
    }

    @AssistedFactory
    interface Factory {

        fun create(coordinator: ModuleCoordinator, state: ModuleViewState): PriceEntryViewModel
    }
}
