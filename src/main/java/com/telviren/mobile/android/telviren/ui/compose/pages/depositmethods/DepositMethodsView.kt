/*
 * Renders the deposit methods page as a navigation page whose content waits on the loading state
 * and is split into two sections: a standard deposits section for the bank account and an instant
 * deposits section for the debit card. Each section reads its value from DepositMethodsViewState,
 * so when the load and update callbacks assign new values, the page recomposes. Taps become Event
 * objects passed to the listener's onEvent, which turns them into coordination actions.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionFooter
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationPage
import com.telviren.mobile.android.telviren.ui.compose.framework.PageView

/**
 * The listener is the view model, and every user input leaves the view through its onEvent.
 */
class DepositMethodsView(viewState: DepositMethodsViewState,
                         listener: DepositMethodsViewModel)
    : PageView<DepositMethodsViewState, DepositMethodsView.Event>(
        viewState,
        listener) {

    /**
     * These are the taps the page reports. Add-item taps and header change taps are kept as
     * separate events, even though the view model maps each pair to the same action.
     */
    sealed class Event {

        object ClickedAddBankAccountListItem : Event()

        object ClickedAddDebitCardListItem : Event()

        object ClickedChangeBankAccountSectionHeaderAction : Event()

        object ClickedChangeDebitCardSectionHeaderAction : Event()
    }

    /**
     * Reading each mutableStateOf value inside this composition subscribes Body to it. Assigning
     * loadingState, bankAccount or card from a callback therefore triggers recomposition.
     */
    @Composable
    override fun Body() {
        NavigationPage(
                stringResource(
                        R.string.page_deposit_methods_navigation_title)) {
            // Sections are composed only inside LoadableContent, which receives the current
            // loading state. That state starts as Loading and stays there until the first merchant
            // account response arrives.
            LoadableContent(
                    state = viewState.loadingState.value) {
                // Both sections follow one pattern. The header gets the change action label only
                // when a value is present, and null otherwise. Its onAction lambda is wrapped in
                // remember keyed on this view, so the same lambda instance survives recompositions
                // and is rebuilt only for a new view instance.
                SectionedList(
                        listOf(
                                ListSection(
                                        header = ListSectionHeader(
                                                title = stringResource(
                                                        R.string.page_deposit_methods_section_header_standard_deposits),
                                                action = if (viewState.bankAccount.value != null) stringResource(
                                                        R.string.page_deposit_methods_section_action_change) else null,
                                                onAction = remember(this@DepositMethodsView) {
                                                    { listener.onEvent(
                                                            Event.ClickedChangeBankAccountSectionHeaderAction) }
                                                }),
                                        footer = ListSectionFooter(
                                                stringResource(
                                                        R.string.page_deposit_methods_section_footer_standard_deposits)),
                                        items = listOf {
                                            // items holds a single entry: a BankAccountListItem
                                            // when an account is on file, or else an add item. For
                                            // example, after a load whose merchant account has no
                                            // bank account, bankAccount is null, so the add bank
                                            // account item appears and its tap sends
                                            // ClickedAddBankAccountListItem.
                                            viewState.bankAccount.value?.let { bankAccount ->
                                                BankAccountListItem(
                                                        value = bankAccount)
                                            } ?: AddDepositMethodListItem(
                                                    title = stringResource(
                                                            R.string.page_deposit_methods_add_bank_account),
                                                    onClicked = remember(this@DepositMethodsView) {
                                                        { listener.onEvent(
                                                                Event.ClickedAddBankAccountListItem) }
                                                    })
                                        }),
                                ListSection(
                                        header = ListSectionHeader(
                                                title = stringResource(
                                                        R.string.page_deposit_methods_section_header_instant_deposits),
                                                action = if (viewState.card.value != null) stringResource(
                                                        R.string.page_deposit_methods_section_action_change) else null,
                                                onAction = remember(this@DepositMethodsView) {
                                                    { listener.onEvent(
                                                            Event.ClickedChangeDebitCardSectionHeaderAction) }
                                                }),
                                        footer = ListSectionFooter(
                                                stringResource(
                                                        R.string.page_deposit_methods_section_footer_instant_deposits)),
                                        items = listOf {
                                            // The instant section makes the same choice. A null
                                            // card, as set by a load with no card, shows the add
                                            // debit card item. A card set by
                                            // UpdateDebitCardCallback replaces it with a
                                            // DebitCardListItem on the next recomposition.
                                            viewState.card.value?.let { card ->
                                                DebitCardListItem(
                                                        card)
                                            } ?: AddDepositMethodListItem(
                                                    title = stringResource(
                                                            R.string.page_deposit_methods_add_debit_card),
                                                    onClicked = remember(this@DepositMethodsView) {
                                                        { listener.onEvent(
                                                                Event.ClickedAddDebitCardListItem) }
                                                    })
                                        }))
                )
            }
        }
    }
}
