/*
 * Supplies the composable shown as the empty state of the barber schedule.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent

/**
 * Composable because stringResource must be called inside composition.
 */
val emptyStateLambda: @Composable () -> Unit = {
    EmptyContent(
        title = stringResource(R.string.module_barber_schedule_empty_title),
    )
}
