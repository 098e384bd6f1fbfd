/*
 * Wires up the booth rental management screen: a lazily built view state, a view model obtained
 * from the app's dependency graph, and a view that reports its events to that view model. The
 * actions this screen can hand to the coordinator are declared as a nested sealed class.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental

import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class ManageBoothRentalModule(coordinator: ModuleCoordinator) :
    Module<
            ManageBoothRentalViewModel,
            ManageBoothRentalViewState,
            ManageBoothRentalView,
            ManageBoothRentalView.Event,
            ManageBoothRentalModule.Action,
            Unit
            >(coordinator) {

    // The view model is created with the same viewState instance that the view reads, so state
    // changes it makes show up in the view.
    override val viewModel: ManageBoothRentalViewModel by lazy {
        App.appComponent.manageBoothRentalViewModelFactory().create(
            coordinator = coordinator,
            viewState = viewState,
        )
    }

    override val viewState: ManageBoothRentalViewState by lazy { ManageBoothRentalViewState() }

    override val view: ManageBoothRentalView by lazy {
        ManageBoothRentalView(
            state = viewState,
            listener = viewModel,
        )
    }

    // Each action carries what the coordinator needs to act on it: the shop and a code for
    // inviting barbers, or one relation for editing a single barber's rental.
    sealed class Action : CoordinatableAction {
        data class InviteBarbers(val shop: Shop, val code: String) : Action()
        data class ManageBarberBoothRental(val shopBarberRelation: ShopBarberRelation) : Action()
    }
}
