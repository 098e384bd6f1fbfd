/*
 * Data for one action sheet row: a required title and tap action, plus an optional icon and
 * subtitle that are skipped when null.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.sheets.action

import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

data class ActionSheetOption(
    val icon: IconResource? = null,
    val title: StringResource,
    val subtitle: StringResource? = null,
    val onClick: () -> Unit,
)
