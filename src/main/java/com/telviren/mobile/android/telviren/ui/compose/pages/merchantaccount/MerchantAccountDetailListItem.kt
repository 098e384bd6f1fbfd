package com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

/**
 * The title is always upper-cased. A null, empty or whitespace-only value is shown as "--".
 */
@Composable
fun MerchantAccountDetailListItem(title: String, value: String?) = ListItemContent(
    headlineContent = {
        H2Text(
            text = title.uppercase(),
            color = ThemeComposition.color().text.secondary,
            fontSize = ThemeComposition.typography.textStyles.h2
        )
    },
    supportingContent = {
        SubtitleText(
            text = if (value.isNullOrBlank()) "--" else value
        )
    }
)
