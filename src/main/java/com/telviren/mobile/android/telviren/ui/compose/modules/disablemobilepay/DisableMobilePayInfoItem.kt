/*
 * Draws one informational row from an icon, a title and a subtitle, laid out by ListItemContent on
 * a transparent container. Sizes, spacing and colours come from ThemeComposition.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * Holds no state: everything shown comes from the three parameters.
 */
@Composable
fun DisableMobilePayInfoItem(
    icon: IconResource,
    title: String,
    subtitle: String
) {
    // The 48.dp size is passed positionally after a named argument, which Kotlin accepts only
    // while it stays in IconImage's own parameter position. The transparent container lets the
    // parent's background show through.
    ListItemContent(leadingContent = {
        IconImage(
            icon = icon,
            48.dp,
            modifier = Modifier.padding(end = ThemeComposition.spacing.s)
        )
    }, headlineContent = {
        H3Text(
            text = title,
            fontSize = ThemeComposition.sizing.text.l
        )
    }, supportingContent = {
        SubtitleText(
            text = subtitle,
            fontSize = ThemeComposition.sizing.text.s,
            color = ThemeComposition.color.text.secondary
        )
    }, containerColor = Color.Transparent)
}
