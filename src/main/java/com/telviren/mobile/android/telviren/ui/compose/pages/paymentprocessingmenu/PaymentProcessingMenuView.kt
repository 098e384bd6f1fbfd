/*
 * Builds the payment processing menu page: a navigation page whose body either prompts the user to
 * set up payment processing or shows the balance, a deposit button and four menu items.
 * LoadableContent decides which of the two to show from the view state's load state. Every tap
 * becomes one Event object passed to the listener's onEvent, so the view itself only reads state
 * values and turns them into widgets. Three view state values drive it: loadState, balanceEntity
 * and merchantAccountEntity.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.paymentprocessingmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.menu.MenuItem
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContentActionPosition
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContentActionStyle
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationPage
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.PageView
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * Both constructor arguments go straight to PageView, and Body refers to them only through the
 * viewState and listener names.
 */
class PaymentProcessingMenuView(
    viewState: PaymentProcessingMenuViewState,
    listener: PaymentProcessingMenuViewModel
) : PageView<PaymentProcessingMenuViewState, PaymentProcessingMenuView.Event>(viewState, listener) {

    /**
     * There is one case per tappable element on the page, six in all. None carries data, because
     * each element maps to exactly one action, so the listener can tell them apart by type alone.
     */
    sealed class Event {
        object ClickedDepositButton : Event()
        object ClickedMerchantAccountMenuItem : Event()
        object ClickedDepositMethodsMenuItem : Event()
        object ClickedDepositsMenuItem : Event()
        object ClickedTransactionsMenuItem : Event()
        object ClickedSetupPaymentProcessingEmptyStateAction : Event()
    }

    @Composable
    override fun Body() {
        NavigationPage(title = stringResource(id = R.string.page_payment_processing_menu_navigation_title)) {
            // The empty lambda holds the setup prompt, whose single action sends
            // ClickedSetupPaymentProcessingEmptyStateAction. The content lambda holds the normal
            // menu, and which one appears follows viewState.loadState.
            LoadableContent(
                state = viewState.loadState.value,
                empty = {
                    EmptyContent(
                        painter = painterResource(R.drawable.image_line_payments_48dp),
                        title = stringResource(R.string.page_payment_processing_menu_empty_title),
                        subtitle = stringResource(R.string.page_payment_processing_menu_empty_subtitle),
                        actionTitle = stringResource(R.string.page_payment_processing_menu_empty_action),
                        actionPosition = EmptyContentActionPosition.BOTTOM,
                        actionStyle = EmptyContentActionStyle.PRIMARY,
                        onAction = { listener.onEvent(Event.ClickedSetupPaymentProcessingEmptyStateAction) }
                    )
                },
                content = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The balance entity may be null here, as the enabled check below also
                        // allows for, so BalanceView has to accept a null balance.
                        BalanceView(balance = viewState.balanceEntity.value)
                        // It uses the same large horizontal and small vertical theme padding as
                        // the button below, so the disclaimer and the button line up at full
                        // width.
                        SubtitleText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = ThemeComposition.spacing.l,
                                    vertical = ThemeComposition.spacing.s
                                ),
                            text = stringResource(R.string.page_payment_processing_menu_deposit_disclaimer),
                            fontSize = ThemeComposition.sizing.text.s,
                            textAlign = TextAlign.Center
                        )
                        // The enabled flag is true when either the available or the pending amount
                        // is above zero. For example, available 0.0 with pending 12.5 enables it,
                        // while both at 0.0, or a null balance entity, disable it.
                        PrimaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = ThemeComposition.spacing.l,
                                    vertical = ThemeComposition.spacing.s
                                ),
                            text = stringResource(R.string.page_payment_processing_menu_button_deposit_funds),
                            size = ThemeComposition.sizing.buttons.l,
                            // Depositing is only possible when there is a positive balance
                            enabled = viewState.balanceEntity.value?.let { it.value.available > 0.0 || it.value.pending > 0.0 } ?: false,
                            onClick = { listener.onEvent(Event.ClickedDepositButton) }
                        )
                        // Only this item has a subtitle and colour, both taken from the merchant
                        // account entity. When that entity is null, both arguments become null.
                        MenuItem(
                            resource = IconResource(R.drawable.icon_line_suitcase),
                            title = stringResource(R.string.page_payment_processing_menu_item_business_and_personal_details),
                            subtitle = viewState.merchantAccountEntity.value?.subtitle()?.resolve(),
                            color = viewState.merchantAccountEntity.value?.subtitleColor(),
                            onClick = { listener.onEvent(Event.ClickedMerchantAccountMenuItem) }
                        )
                        // Unlike the merchant account item, this item and the two below it show a
                        // fixed icon and title with no subtitle, and each sends only its own
                        // event.
                        MenuItem(
                            resource = IconResource(R.drawable.icon_line_institution),
                            title = stringResource(R.string.page_payment_processing_menu_item_deposit_methods),
                            onClick = { listener.onEvent(Event.ClickedDepositMethodsMenuItem) }
                        )
                        MenuItem(
                            resource = IconResource(R.drawable.icon_line_deposit),
                            title = stringResource(R.string.page_payment_processing_menu_item_deposits),
                            onClick = { listener.onEvent(Event.ClickedDepositsMenuItem) }
                        )
                        MenuItem(
                            resource = IconResource(R.drawable.icon_line_transactions),
                            title = stringResource(R.string.page_payment_processing_menu_item_transactions),
                            onClick = { listener.onEvent(Event.ClickedTransactionsMenuItem) }
                        )
                    }
                }
            )
        }
    }
}
