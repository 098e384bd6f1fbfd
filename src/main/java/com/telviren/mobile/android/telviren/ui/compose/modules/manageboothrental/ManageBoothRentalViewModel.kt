/*
 * Fetches the owner's shop and its active barber relations, and turns view events into module
 * actions. onStart and onStop each run the same two-step chain. First they load the owner
 * relations, then the ACTIVE barber relations for the first relation's shop. The results are kept
 * in private fields and copied into the view state as view entities plus a load state. onEvent
 * reads those fields, so taps dispatch actions only after the loads have succeeded.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.api.models.ShopOwnerRelation
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity

class ManageBoothRentalViewModel(
    coordinator: ModuleCoordinator,
    viewState: ManageBoothRentalViewState,
    private val shopService: ShopService
) : ModuleViewModel<ManageBoothRentalViewState, ManageBoothRentalView.Event, ManageBoothRentalModule.Action, Unit>(coordinator, viewState) {

    /**
     * Cached from the last successful load and null until then; onEvent reads it to build actions.
     */
    private var shop: Shop? = null
    private var shopOwnerRelation: ShopOwnerRelation? = null
    /**
     * Kept in the same order as viewState.barberEntities, so a row index from the view points to
     * the right relation.
     */
    private var barberRelations: List<ShopBarberRelation>? = null

    override fun onEvent(event: ManageBoothRentalView.Event) {
        when (event) {
            is ManageBoothRentalView.Event.ClickedInviteBarbersEmptyContentAction -> {
                // The invite action is dispatched only when the shop, the owner relation and its
                // invite code are all non-null; if any is missing, the tap is ignored.
                shop?.let { shop ->
                    shopOwnerRelation?.let { ownerRelation ->
                        ownerRelation.inviteCode?.let { inviteCode ->
                            dispatch(ManageBoothRentalModule.Action.InviteBarbers(shop, inviteCode))
                        }
                    }
                }
            }
            is ManageBoothRentalView.Event.SelectedBarberBoothRental -> {
                // The index must be within barberRelations. It is when the rows were built from
                // the same result stored below.
                barberRelations?.get(event.index)?.let {
                    dispatch(ManageBoothRentalModule.Action.ManageBarberBoothRental(it))
                }
            }
        }

    }

    // Loads the first owned shop, then its active barber relations.
    override fun onStop() {
        shopService.getShopOwnerRelations(object : ApiCallback<List<ShopOwnerRelation>> {
            override fun onSuccess(result: List<ShopOwnerRelation>) {
                // With no owner relations, nothing else is fetched and neither the fields nor the
                // load state change, so the view keeps its previous state.
                if (result.isNotEmpty()) {
                    shopOwnerRelation = result.first()
                    shop = shopOwnerRelation?.shop

                    val shopId = shop?.objectId ?: ""
                    val statuses = arrayListOf(ShopBarberRelation.Status.ACTIVE)
                    // The second request starts only inside the first one's success callback,
                    // because it needs the shop id.
                    shopService.getShopBarberRelations(shopId, statuses, object : ApiCallback<List<ShopBarberRelation>> {
                        override fun onSuccess(result: List<ShopBarberRelation>) {
                            // Stored together with entities built from the same list, which keeps
                            // row indices and relations aligned.
                            barberRelations = result
                            viewState.barberEntities.value = result.map { ShopBarberRelationViewEntity(it) }
                            // The Loaded flag is true when no active barber came back; for
                            // example, a shop with zero active barbers gives Loaded(true).
                            viewState.loadState.value = LoadableState.Loaded(result.isEmpty())
                        }

                        override fun onError(error: ApiError) {
                            viewState.loadState.value = LoadableState.Error(error.message)
                        }
                    })
                }
            }

            override fun onError(error: ApiError?) {
                // The error may be null in this callback, so the message passed on may be null
                // too.
                viewState.loadState.value = LoadableState.Error(error?.message)
            }
        })
    }

    /**
     * Runs the same load chain as onStop, refreshing the cached fields and the view state on each
     * call.
     */
    override fun onStart() {
        shopService.getShopOwnerRelations(object : ApiCallback<List<ShopOwnerRelation>> {
            override fun onSuccess(result: List<ShopOwnerRelation>) {
                if (result.isNotEmpty()) {
                    shopOwnerRelation = result.first()
                    shop = shopOwnerRelation?.shop

                    val shopId = shop?.objectId ?: ""
                    val statuses = arrayListOf(ShopBarberRelation.Status.ACTIVE)
                    shopService.getShopBarberRelations(shopId, statuses, object : ApiCallback<List<ShopBarberRelation>> {
                        override fun onSuccess(result: List<ShopBarberRelation>) {
                            barberRelations = result
                            viewState.barberEntities.value = result.map { ShopBarberRelationViewEntity(it) }
                            viewState.loadState.value = LoadableState.Loaded(result.isEmpty())
                        }

                        override fun onError(error: ApiError) {
                            viewState.loadState.value = LoadableState.Error(error.message)
                        }
                    })
                }
            }

            override fun onError(error: ApiError?) {
                viewState.loadState.value = LoadableState.Error(error?.message)
            }
        })
    }

    /**
     * Builds the view model from a coordinator and a view state; the implementer supplies the
     * ShopService.
     */
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: ManageBoothRentalViewState): ManageBoothRentalViewModel
    }

}
