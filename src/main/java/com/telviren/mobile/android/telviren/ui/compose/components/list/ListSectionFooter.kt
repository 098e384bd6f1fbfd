/*
 * Shows a section's closing note as small subtitle text inside padding drawn from the theme's
 * spacing.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

public data class ListSectionFooter(
  val content: String,
) {

  @Composable
  public fun View() {
    // This is the same padding the header uses, so the footer text lines up horizontally with the
    // header title.
    val modifier = Modifier.padding(
      horizontal = ThemeComposition.spacing.l,
      vertical = ThemeComposition.spacing.m,
    )
    Box(modifier = modifier) {
      SubtitleText(
        text = content,
        fontSize = ThemeComposition.sizing.text.s,
      )
    }
  }
}
