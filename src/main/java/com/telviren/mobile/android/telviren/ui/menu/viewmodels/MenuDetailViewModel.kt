package com.telviren.mobile.android.telviren.ui.menu.viewmodels

import androidx.annotation.ColorInt

/**
 * subtitle, supplementary content, action and click handlers may each be null.
 */
data class MenuDetailViewModel(
    val title: String,
    val subtitle: String?,
    val content: SupplementaryContent?,
    val actionLabel: String?,
    val action: (() -> Unit)?,
    val onClick: (() -> Unit)?
) {

    /**
     * color is an ARGB value, not a colour resource id.
     */
    data class SupplementaryContent(
        val text: String,
        @ColorInt val color: Int
    )
}
