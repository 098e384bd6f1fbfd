/*
 * Renders one transaction as a clickable list row by filling the slots of ListItemContent. The
 * slots hold the formatted total as the headline, the confirmation inside a localized string, the
 * status label in its status color, the status date, and a trailing chevron icon. Every displayed
 * value comes from the TransactionViewEntity passed in. The row keeps no state of its own and
 * forwards taps to onClick.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

/**
 * The status label, color and date come from getters on the view entity, so this composable only
 * decides where each value sits in the row.
 */
@Composable
internal fun TransactionListItem(transaction: TransactionViewEntity, onClick: () -> Unit) {
    // A null confirmation is shown as "--" and never reaches the format string as null. The status
    // and date slots both use the theme's small text size.
    ListItemContent(
      headlineContent = { H3Text(text = PriceFormat.formatCurrency(transaction.transaction.total)) },
      supportingContent = {
        SubtitleText(
          text =
            stringResource(
              R.string.module_deposit_methods_list_item_transaction_confirmation,
              transaction.transaction.confirmation ?: "--",
            ),
          fontSize = ThemeComposition.sizing.text.s,
        )
      },
      secondaryContent = {
        H2Text(
          text = transaction.getStatusResource().getComposableString(),
          color = transaction.getStatusColor(),
          fontSize = ThemeComposition.sizing.text.s,
        )
      },
      tertiaryContent = {
        SubtitleText(
          text = transaction.getStatusDate(),
          fontSize = ThemeComposition.sizing.text.s,
        )
      },
      quaternaryContent = { IconImage(IconResource(R.drawable.icon_line_chevron_right, false)) },
      onClick = onClick,
    )
  }
