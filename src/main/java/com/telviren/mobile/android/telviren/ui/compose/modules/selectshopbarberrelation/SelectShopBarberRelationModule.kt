/*
 * Builds the select-shop-barber-relation screen from a list of relations given at construction.
 * The view state, view model and view are each created lazily, and the first access to the view
 * model also fills the state with view entities and a loaded status. A selection leaves the module
 * as an Action carrying the original API model, not the view entity.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation

import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity

class SelectShopBarberRelationModule(coordinator: ModuleCoordinator,
                                     private val shopBarberRelations: List<ShopBarberRelation>) : Module<SelectShopBarberRelationViewModel, SelectShopBarberRelationViewState, SelectShopBarberRelationView, SelectShopBarberRelationView.Event, SelectShopBarberRelationModule.Action, Unit>(
    coordinator) {

    override val viewState: SelectShopBarberRelationViewState by lazy {

        SelectShopBarberRelationViewState()

    }

    /**
     * Reading viewState here forces the state to exist first, and because view reads viewModel,
     * building the view also populates the state.
     */
    override val viewModel: SelectShopBarberRelationViewModel by lazy {

        val model = App.appComponent.selectShopBarberRelationViewModelFactory().create(coordinator,
            viewState)

        // Hand the relations to the view model and publish them to the view state
        model.shopBarberRelations = shopBarberRelations

        viewState.shopBarberRelations.value = shopBarberRelations.map { ShopBarberRelationViewEntity(it) }

        // The flag is whether the list is empty, e.g. zero relations gives Loaded(true).
        viewState.loadableState.value = LoadableState.Loaded(shopBarberRelations.isEmpty())

        model

    }

    override val view: SelectShopBarberRelationView by lazy {

        SelectShopBarberRelationView(viewState,
            viewModel)

    }

    sealed class Action : CoordinatableAction {

        class ShopBarberRelationSelected(val shopBarberRelation: ShopBarberRelation) : Action()

    }

}
