/*
 * Renders the deposits screen as a titled navigation frame around loadable content. The content
 * reads DepositsViewState, whose loadState and deposits DepositsViewModel fills in. Every deposit
 * appears as one item in a single list section.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.deposits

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
 * The constructor takes the generic ModuleViewState and casts it, so passing any other subclass
 * fails with ClassCastException before the view is built.
 */
class DepositsView(
    state: ModuleViewState,
    listener: ModuleView.Listener<Unit>
) : ModuleView<DepositsViewState, Unit>(
    state as DepositsViewState,
    listener
) {
    @Composable
    override fun Body() {
        NavigationContent(
            title = stringResource(R.string.module_deposits_navigation_title)
        ) {
            LoadableContent(
                state = viewState.loadState.value,
                placeholder = DepositsViewEmptyContent.instance
            ) {
                // Reading deposits.value during composition makes a new list written by the view
                // model trigger recomposition of this block.
                viewState.deposits.value.let { deposits ->
                    val sections = listOf(
                        ListSection(
                            items = deposits.map { deposit ->
                                @Composable {
                                    DepositListItem(deposit)
                                }
                            }
                        )
                    )

                    SectionedList(sections = sections)
                }
            }
        }
    }
}
