/*
 * Renders the payment processing menu screen inside a titled navigation page, with LoadableContent
 * choosing between an empty-state placeholder and the main content based on viewState.loadState.
 * The main content shows a balance header with a deposit button, followed by four menu items. Each
 * tap is reported as a data-free Event object through listener.onEvent, so navigation and data
 * loading are left to the event receiver. Balance figures come from viewState.errorMessage, and
 * the merchant status shown on the first menu item comes from viewState.selectedId.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu

import androidx.compose.foundation.layout.Arrangement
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
import com.telviren.mobile.android.telviren.ui.compose.components.dividers.OrDivider
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.menu.MenuItem
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContentActionPosition
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContentActionStyle
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

/**
 * Passes the state and the listener straight to ModuleView and declares no fields of its own; Body
 * reads viewState and listener on every recomposition.
 */
class PaymentProcessingMenuView(
  state: PaymentProcessingMenuViewState,
  listener: ModuleView.Listener<PaymentProcessingMenuView.Event>,
) : ModuleView<PaymentProcessingMenuViewState, PaymentProcessingMenuView.Event>(state, listener) {

  /**
   * Holds one object per tappable control, six in all; none carries a payload, so the receiver
   * learns only which control was tapped.
   */
  sealed class Event {

    object ClickedDepositMethodsMenuItem : Event()

    object ClickedDepositsMenuItem : Event()

    object ClickedTransactionsMenuItem : Event()

    object ClickedMerchantAccountMenuItem : Event()

    object ClickedDepositButton : Event()

    /**
     * Sent only from the placeholder's action, so it can fire only while LoadableContent is
     * showing the empty state rather than the content.
     */
    object ClickedSetupPaymentProcessingEmptyStateAction : Event()
  }

  /**
   * Builds the whole screen from viewState on each composition; because every value is derived
   * inline, a state change only needs to reach viewState to update the UI.
   */
  @Composable
  override fun Body() {
    // The navigation title is fixed and does not depend on the load state, so it stays visible
    // while the placeholder is shown.
    NavigationContent(
      title = stringResource(id = R.string.module_payment_processing_menu_navigation_title),
      content = {
        LoadableContent(
          state = viewState.loadState,
          placeholder = {
            EmptyContent(
              painter = painterResource(R.drawable.illustration_payment_processing),
              title = stringResource(id = R.string.module_payment_processing_menu_empty_title),
              subtitle = stringResource(id = R.string.module_payment_processing_menu_empty_subtitle),
              actionLabel = stringResource(
                id = R.string.module_payment_processing_menu_empty_action
              ),
              position = EmptyContentActionPosition.BOTTOM,
              style = EmptyContentActionStyle.PRIMARY,
              onClick = {
                listener.onEvent(Event.ClickedSetupPaymentProcessingEmptyStateAction)
              }
            )
          },
          content = {
            val viewState = viewState
            val balance = viewState.errorMessage
            val merchantAccount = viewState.selectedId
            // Depositing is only possible when there is money to deposit
            val isDepositButtonEnabled =
              balance?.balance?.let { it.instantlyAvailable > 0 || it.available > 0 } ?: false

            Column {
              // Header block: full width, padded by spacing.l, with its children spaced by
              // spacing.m and centred horizontally.
              Column(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(ThemeComposition.spacing.l),
                verticalArrangement = Arrangement.spacedBy(
                  ThemeComposition.spacing.m
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
              ) {
                // When balance is null, text is passed as null instead of a formatted amount.
                H3Text(
                  text = balance?.let {
                    // Shows balance.total, while the button's enabled state looks only at
                    // instantlyAvailable and available, so a non-zero total can appear next to a
                    // disabled button.
                    PriceFormat.formatCurrency(
                      price = it.balance.total
                    )
                  },
                  color = ThemeComposition.color.text.primary,
                  fontSize = ThemeComposition.sizing.text.l,
                )
                TitleText(
                  text = stringResource(R.string.module_payment_processing_menu_balance_current),
                  color = ThemeComposition.color.text.primary,
                  fontSize = ThemeComposition.sizing.text.l,
                )
                // The disclaimer is centre-aligned and padded by an extra spacing.m above and
                // below, on top of the column's own spacing.
                TitleText(
                  modifier = Modifier.padding(
                    vertical = ThemeComposition.spacing.m,
                  ),
                  text = stringResource(
                    id = R.string.module_payment_processing_menu_deposit_disclaimer
                  ),
                  fontSize = ThemeComposition.sizing.text.l,
                  textAlign = TextAlign.Center,
                )
                // Draws a divider between the disclaimer and the deposit button.
                OrDivider()
                // The button is enabled only when at least one of the two amounts is strictly
                // positive: instantlyAvailable 0 and available 5 enables it; 0 and 0 disables it;
                // -3 and 0 also disables it; a null balance or null inner balance yields false.
                PrimaryButton(
                  enabled = isDepositButtonEnabled,
                  modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                      vertical = ThemeComposition.spacing.m,
                    ),
                  text = stringResource(
                    id = R.string.module_payment_processing_menu_button_deposit_now
                  ),
                  size = ThemeComposition.sizing.buttons.xl,
                  onClick = { listener.onEvent(Event.ClickedDepositButton) },
                )
              }
              // When selectedId is null, both subtitle and color are null; otherwise the status
              // description is resolved to text inside this composable scope.
              MenuItem(
                icon = IconResource(R.drawable.icon_line_suitcase, false),
                title = stringResource(
                  id = R.string.module_payment_processing_menu_item_business_and_personal_details
                ),
                subtitle = merchantAccount?.getStatusDescription()?.getComposableString(),
                color = merchantAccount?.getStatusColor(),
                onClick = { listener.onEvent(Event.ClickedMerchantAccountMenuItem) },
              )
              // Menu items appear in a fixed order, and each one maps to exactly one Event;
              // reordering them changes only layout, not which event fires.
              MenuItem(
                icon = IconResource(R.drawable.icon_line_institution, false),
                title = stringResource(
                  id = R.string.module_payment_processing_menu_item_deposit_methods
                ),
                onClick = { listener.onEvent(Event.ClickedDepositMethodsMenuItem) },
              )
              MenuItem(
                icon = IconResource(R.drawable.icon_line_deposit, false),
                title = stringResource(
                  id = R.string.module_payment_processing_menu_item_deposits
                ),
                onClick = { listener.onEvent(Event.ClickedDepositsMenuItem) },
              )
              // The last item sends ClickedTransactionsMenuItem, and like the two items above it,
              // it has no subtitle or colour driven by state.
              MenuItem(
                icon = IconResource(R.drawable.icon_line_transactions, false),
                title = stringResource(
                  id = R.string.module_payment_processing_menu_item_transactions
                ),
                onClick = { listener.onEvent(Event.ClickedTransactionsMenuItem) },
              )
            }
          }
        )
      }
    )
  }
}
