/*
 * Draws the booth rental management screen: a titled navigation frame holding either an
 * empty-state prompt or a one-section list of barber relations, chosen by the load state. The view
 * keeps no data of its own. It reads loadState and barberEntities from the view state, so writes
 * made by the view model redraw it. Taps become Event values sent to the listener. A row tap
 * carries only the row's position, which the receiver maps back to its own list.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContentActionPosition
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContentActionStyle
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

/**
 * The incoming state is cast to ManageBoothRentalViewState, so building this view with any other
 * ModuleViewState subtype fails with a ClassCastException.
 */
class ManageBoothRentalView(
    state: ModuleViewState,
    listener: ModuleView.Listener<Event>
) : ModuleView<ManageBoothRentalViewState, ManageBoothRentalView.Event>(state as ManageBoothRentalViewState, listener) {

    @Composable
    override fun Body() {

        NavigationContent(
            title = stringResource(R.string.module_manage_booth_rental_navigation_title)
        ) {

            // Reading loadState.value during composition subscribes this body to it. The
            // placeholder is the empty-state prompt, whose button sends the invite event.
            LoadableContent(
                state = viewState.loadState.value,
                placeholder = {

                    EmptyContent(
                        title = stringResource(R.string.module_manage_booth_rental_empty_title),
                        subtitle = stringResource(R.string.module_manage_booth_rental_empty_subtitle),
                        actionLabel = stringResource(R.string.module_manage_booth_rental_empty_action_title),
                        position = EmptyContentActionPosition.BOTTOM,
                        style = EmptyContentActionStyle.PRIMARY,
                        onClick = { listener.onEvent(Event.ClickedInviteBarbersEmptyContentAction) }
                    )

                }
            ) {

                SectionedList(
                    listOf(
                        ListSection(
                            items = viewState.barberEntities.value.mapIndexed { index, item ->
                                @Composable {
                                    BarberBoothRentalListItem(
                                        shopBarberRelation = item,
                                        onClick = { listener.onEvent(Event.SelectedBarberBoothRental(index)) }
                                    )
                                }
                            }
                        )
                    )
                )

            }

        }

    }

    /**
     * Events carry at most an index, so the receiver must hold the data that the index refers to.
     */
    sealed class Event {
        object ClickedInviteBarbersEmptyContentAction : Event()
        data class SelectedBarberBoothRental(val index: Int) : Event()
    }

}
