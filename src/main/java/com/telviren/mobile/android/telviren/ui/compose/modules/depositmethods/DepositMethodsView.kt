/*
 * Builds the deposit methods screen: a titled navigation frame, a loading wrapper driven by the
 * view state, and a list with a standard deposits section and an instant deposits section. Each
 * section reads one nullable field of DepositMethodsViewState. When the field is set, the section
 * shows that method and offers a change action in its header. When it is null, the section shows
 * an add row and has no action label. Every tap is turned into an Event and passed to the
 * listener. The view never changes state itself; it only redraws when the callback writes new
 * values.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionFooter
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

/**
 * The state passed in must be a DepositMethodsViewState, because the cast in the superclass call
 * throws ClassCastException for any other ModuleViewState.
 */
class DepositMethodsView(
    state: ModuleViewState,
    listener: ModuleView.Listener<DepositMethodsView.Event>,
) : ModuleView<DepositMethodsViewState, DepositMethodsView.Event>(state as DepositMethodsViewState, listener) {

    @Composable
    override fun Body() {
        NavigationContent(stringResource(R.string.module_deposit_methods_navigation_title)) {
            // Reading loadState.value inside this composable subscribes it to that state, so a
            // later write from LoadDepositMethodsCallback triggers recomposition.
            LoadableContent(viewState.loadState.value) {
                // Each section derives both its header action label and its single item from the
                // same field. A null field gives a null label and the add row, while a set field
                // gives the change label and the saved method.
                SectionedList(
                    sections = listOf(

                        // Standard deposits
                        ListSection(
                            header = ListSectionHeader(
                                title = stringResource(R.string.module_deposit_methods_section_header_standard_deposits),
                                action = viewState.bankAccount.value
                                    ?.let { stringResource(R.string.module_deposit_methods_section_action_change) },
                                onAction = {
                                    listener.onEvent(Event.ClickedChangeBankAccountSectionHeaderAction)
                                },
                            ),
                            items = listOf(
                                @Composable {
                                    // For example, if bankAccount is null, this renders
                                    // AddDepositMethodListItem with the add bank account title,
                                    // and a tap sends ClickedAddBankAccountListItem. If it holds
                                    // an entity, BankAccountListItem renders it and no add row
                                    // appears.
                                    viewState.bankAccount.value
                                        ?.let { BankAccountListItem(it) }
                                        ?: AddDepositMethodListItem(
                                            title = stringResource(R.string.module_deposit_methods_add_bank_account),
                                            onClick = {
                                                listener.onEvent(Event.ClickedAddBankAccountListItem)
                                            },
                                        )
                                }
                            ),
                            footer = ListSectionFooter(
                                content = stringResource(R.string.module_deposit_methods_section_footer_standard_deposits),
                            ),
                        ),

                        // Instant deposits
                        ListSection(
                            header = ListSectionHeader(
                                title = stringResource(R.string.module_deposit_methods_section_header_instant_deposits),
                                action = viewState.card.value
                                    ?.let { stringResource(R.string.module_deposit_methods_section_action_change) },
                                onAction = {
                                    listener.onEvent(Event.ClickedChangeDebitCardSectionHeaderAction)
                                },
                            ),
                            items = listOf(
                                @Composable {
                                    // This mirrors the bank account item. A null card gives the
                                    // add debit card row, which sends ClickedAddDebitCardListItem,
                                    // and a set card renders DebitCardListItem.
                                    viewState.card.value
                                        ?.let { DebitCardListItem(it) }
                                        ?: AddDepositMethodListItem(
                                            title = stringResource(R.string.module_deposit_methods_add_debit_card),
                                            onClick = {
                                                listener.onEvent(Event.ClickedAddDebitCardListItem)
                                            },
                                        )
                                }
                            ),
                            footer = ListSectionFooter(
                                content = stringResource(R.string.module_deposit_methods_section_footer_instant_deposits),
                            ),
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Because the class is sealed, the when in DepositMethodsViewModel.onEvent can cover all four
     * objects without an else branch. A new subclass must be handled there.
     */
    sealed class Event {
        object ClickedAddBankAccountListItem : Event()

        object ClickedChangeBankAccountSectionHeaderAction : Event()

        object ClickedAddDebitCardListItem : Event()

        object ClickedChangeDebitCardSectionHeaderAction : Event()
    }
}
