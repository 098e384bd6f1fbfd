/*
 * Shows a count inside a Material 3 badge with a red accent background, and shows nothing when the
 * count is zero or negative.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    count: Int,
) {
    if (count > 0) {
        // The full package name is needed because this function is also called Badge. A count of 7
        // is shown as "7", and large counts appear in full with no cap.
        androidx.compose.material3.Badge(
            modifier = modifier,
            containerColor = ThemeComposition.color.accent.red
        ) {
            H2Text(
                text = count.toString(),
                color = ThemeComposition.color.text.primary,
                fontSize = ThemeComposition.typography.textStyles.h2.fontSize
            )
        }
    }
}
