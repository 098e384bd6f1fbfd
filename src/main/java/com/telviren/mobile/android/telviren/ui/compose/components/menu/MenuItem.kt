/*
 * Renders a tappable menu row through ListItemContent, with the icon in the leading slot, the
 * title as the headline and an optional subtitle below it. The row background is transparent, so
 * the surface behind the menu shows through, and a tap calls onClick directly. Padding values come
 * from ThemeComposition spacing, so the row follows the theme.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

@Composable
fun MenuItem(
    icon: IconResource,
    title: String,
    subtitle: String? = null,
    color: Color? = null,
    onClick: () -> Unit,
) {
    // The icon's Box adds spacing.l on both of its sides, on top of the horizontalPadding of
    // spacing.l passed to ListItemContent, so the icon gets more room than the edge of the row
    // alone would give.
    ListItemContent(
        leadingContent = {
            Box(
                modifier = Modifier.padding(horizontal = ThemeComposition.spacing.l)
            ) {
                IconImage(icon = icon)
            }
        },
        headlineContent = { TitleText(text = title) },
        secondaryContent = {
            subtitle?.let {
                // Without an explicit color the subtitle keeps its default text color
                if (color != null) {
                    SubtitleText(
                        text = subtitle,
                        color = color,
                        fontSize = ThemeComposition.typography.textStyles.subtitle.fontSize
                    )
                } else {
                    SubtitleText(
                        text = subtitle,
                        fontSize = ThemeComposition.typography.textStyles.subtitle.fontSize
                    )
                }
            }
        },
        containerColor = Color.Transparent,
        horizontalPadding = ThemeComposition.spacing.l,
        verticalPadding = ThemeComposition.spacing.s,
        onClick = onClick
    )
}
