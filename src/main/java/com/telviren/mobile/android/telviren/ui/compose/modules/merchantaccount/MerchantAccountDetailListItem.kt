/*
 * Shows one labelled detail row for a merchant account. The title is upper-cased and drawn as the
 * headline in the theme's secondary text color at the large text size, and the subtitle sits below
 * it.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun MerchantAccountDetailListItem(
    title: String,
    subtitle: String?
) {

    // A subtitle that is null, empty or only whitespace is shown as "--", so the second line is
    // never left empty.
    ListItemContent(
        headlineContent = {
            H2Text(
                text = title.uppercase(),
                color = ThemeComposition.color.text.secondary,
                fontSize = ThemeComposition.sizing.text.l,
            )
        },
        supportingContent = {
            SubtitleText(
                text = subtitle?.takeUnless { it.isBlank() } ?: "--"
            )
        }
    )
}
