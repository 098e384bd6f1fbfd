/*
 * Provides one reusable composable lambda that shows the deposits empty-state title and subtitle
 * through EmptyContent.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.deposits

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent

internal object DepositsViewEmptyContent {

    /**
     * Both texts are resolved from string resources during composition, so they follow the current
     * locale.
     */
    val instance = @Composable {
        EmptyContent(
            title = stringResource(id = R.string.module_deposits_empty_title),
            subtitle = stringResource(id = R.string.module_deposits_empty_subtitle)
        )
    }

}
