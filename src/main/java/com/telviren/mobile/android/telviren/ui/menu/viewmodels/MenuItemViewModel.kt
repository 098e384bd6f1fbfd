/*
 * Display data for one menu row. Title, icon and onClick are required, and each color field
 * defaults to a color resource id.
 */
package com.telviren.mobile.android.telviren.ui.menu.viewmodels

import androidx.annotation.ColorRes
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.utils.Icon

data class MenuItemViewModel(
    val title: String,
    val subtitle: String? = null,
    @ColorRes val subtitleColor: Int = R.color.text_tertiary,
    val icon: Icon,
    @ColorRes val iconColor: Int = R.color.primary,
    @ColorRes val titleColor: Int = R.color.text_primary,
    val onClick: () -> Unit
)
