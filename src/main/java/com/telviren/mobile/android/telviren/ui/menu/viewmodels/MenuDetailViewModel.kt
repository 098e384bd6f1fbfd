package com.telviren.mobile.android.telviren.ui.menu.viewmodels

import androidx.annotation.ColorRes

/**
 * subtitle, supplementary content, action and click handlers may each be null.
 */
data class MenuDetailViewModel(
    val title: String,
    val subtitle: String?,
    val supplementaryContent: SupplementaryContent?,
    val actionTitle: String?,
    val onAction: (() -> Unit)?,
    val onClick: (() -> Unit)?
) {

    /**
     * color is a colour resource id, not an ARGB value.
     */
    data class SupplementaryContent(
        val text: String,
        @ColorRes val color: Int
    )
}
