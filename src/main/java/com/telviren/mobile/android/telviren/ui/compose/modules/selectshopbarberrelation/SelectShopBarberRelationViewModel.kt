/*
 * Turns view events into module actions. A row selection arrives as an index, is resolved against
 * shopBarberRelations, and is dispatched as ShopBarberRelationSelected with the matching model
 * object. The list must match the displayed entities in order and length.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation

import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

class SelectShopBarberRelationViewModel(
    coordinator: ModuleCoordinator,
    viewState: ModuleViewState
) : ModuleViewModel<SelectShopBarberRelationViewState, SelectShopBarberRelationView.Event, SelectShopBarberRelationModule.Action, Unit>(
    coordinator = coordinator,
    viewState = viewState as SelectShopBarberRelationViewState
) {

    /**
     * If a selection arrives before this is assigned, it throws
     * UninitializedPropertyAccessException; an index past the end throws
     * IndexOutOfBoundsException.
     */
    lateinit var shopBarberRelations: List<ShopBarberRelation>

    override fun onEvent(event: SelectShopBarberRelationView.Event) {
        when (event) {
            is SelectShopBarberRelationView.Event.SelectedShopBarberRelation -> {
                dispatch(
                    action = SelectShopBarberRelationModule.Action.ShopBarberRelationSelected(
                        shopBarberRelation = shopBarberRelations[event.index]
                    )
                )
            }
        }
    }

    /**
     * The viewState passed to create must be a SelectShopBarberRelationViewState because of the
     * constructor cast.
     */
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: ModuleViewState): SelectShopBarberRelationViewModel
    }
}
