/*
 * Draws a separator made of two lines with the uppercased "or" string resource between them. The
 * three parts are spaced by the theme's medium spacing and centered vertically in one row.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.dividers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun OrDivider(modifier: Modifier = Modifier) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Both boxes take weight 1f, so they split the width left over after the label equally and
    // keep the label centered.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
      // Overrides the divider's default color with the secondary text color, matching the line on
      // the other side.
      HorizontalDivider(color = ThemeComposition.color.text.secondary)
    }
    // uppercase() ignores the device locale, so the translated string is uppercased the same way
    // everywhere.
    H3Text(text = stringResource(id = R.string.or).uppercase())
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
      HorizontalDivider(color = ThemeComposition.color.text.secondary)
    }
  }
}
