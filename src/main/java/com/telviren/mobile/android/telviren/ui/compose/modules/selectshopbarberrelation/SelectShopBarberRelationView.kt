/*
 * Shows a titled screen with a loading wrapper around a one-section list, one row per entity in
 * the view state. Tapping a row sends the listener a SelectedShopBarberRelation event that carries
 * only the row's position. The view model looks up that position in its own list, so both lists
 * must be in the same order.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

/**
 * The state is cast to SelectShopBarberRelationViewState, so passing any other ModuleViewState
 * subclass throws ClassCastException.
 */
class SelectShopBarberRelationView(
    state: ModuleViewState,
    listener: ModuleView.Listener<SelectShopBarberRelationView.Event>
) : ModuleView<SelectShopBarberRelationViewState, SelectShopBarberRelationView.Event>(
    viewState = state as SelectShopBarberRelationViewState,
    listener = listener
) {

    @Composable
    override fun Body() {
        NavigationContent(
            stringResource(R.string.module_select_shop_barber_navigation_title)
        ) {
            // Reading loadableState.value here makes this block recompose when the load status
            // changes; the placeholder is an empty composable.
            LoadableContent(
                state = viewState.loadableState.value,
                placeholder = {}
            ) {
                SectionedList(
                    sections = listOf(
                        ListSection(
                            items = buildList<@Composable () -> Unit> {
                                // Reading shopBarberRelations.value rebuilds the rows whenever the
                                // list is replaced; withIndex supplies each row's position.
                                for ((index, shopBarberRelationViewEntity) in viewState.shopBarberRelations.value.withIndex()) {
                                    // Each lambda captures its own iteration's index, so tapping
                                    // the third row sends index 2.
                                    add {
                                        SelectShopBarberRelationListItem(
                                            shopBarberRelation = shopBarberRelationViewEntity,
                                            onClick = {
                                                listener.onEvent(
                                                    event = Event.SelectedShopBarberRelation(
                                                        index = index
                                                    )
                                                )
                                            }
                                        )
                                    }
                                }
                            }
                        )
                    )
                )
            }
        }
    }

    sealed class Event {
        class SelectedShopBarberRelation(val index: Int) : Event()
    }
}
