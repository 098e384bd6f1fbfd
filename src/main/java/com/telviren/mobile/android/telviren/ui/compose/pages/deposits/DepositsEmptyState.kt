/*
 * Shows the deposits page's placeholder for when the list is empty, with a title and subtitle
 * taken from string resources.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.deposits

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent

@Composable
fun depositsEmptyState() : Unit {
    EmptyContent(
        title = stringResource(id = R.string.page_deposits_empty_title),
        subtitle = stringResource(id = R.string.page_deposits_empty_subtitle)
    )
}
