/*
 * Provides the composable that the transactions screen shows when it has no items, with a
 * localized title and subtitle.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent

/**
 * Because this is held as a value, it can be passed as a composable slot wherever it is needed.
 */
internal val emptyContentLambda: @Composable () -> Unit = {
    EmptyContent(
      title = stringResource(R.string.module_transactions_empty_title),
      subtitle = stringResource(R.string.module_transactions_empty_subtitle),
    )
  }
