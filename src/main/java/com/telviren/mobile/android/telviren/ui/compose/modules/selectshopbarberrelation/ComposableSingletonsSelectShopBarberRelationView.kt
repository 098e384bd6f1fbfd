package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent

/**
 * Content shown when there are no shop barber relations to select.
 */
internal val emptyTitleLambda: @Composable () -> Unit = {

    EmptyContent(
        title = stringResource(R.string.module_select_shop_barber_empty_title)
    )

}
