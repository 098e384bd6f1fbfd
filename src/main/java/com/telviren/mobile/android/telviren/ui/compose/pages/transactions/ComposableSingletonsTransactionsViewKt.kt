package com.telviren.mobile.android.telviren.ui.compose.pages.transactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent

/**
 * Placeholder shown when there are no transactions to list.
 */
internal val transactionsEmptyContent: @Composable () -> Unit = {
    EmptyContent(
        title = stringResource(R.string.page_transactions_empty_title),
        subtitle = stringResource(R.string.page_transactions_empty_subtitle)
    )
}
