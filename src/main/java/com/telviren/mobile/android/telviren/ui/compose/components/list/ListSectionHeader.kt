/*
 * Draws a section's title row: a theme-sized heading at the left and, when an action label is
 * given, a link button pushed to the right edge.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.list

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.components.button.LinkButton
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

public data class ListSectionHeader(
  public val title: String,
  public val action: String?,
  public val onAction: (() -> Unit)?,
) {

  @Composable
  public fun View() {
    val modifier = Modifier.padding(
      horizontal = ThemeComposition.spacing.l,
      vertical = ThemeComposition.spacing.m,
    )
    Row(
      modifier = modifier,
      verticalAlignment = Alignment.Top,
    ) {
      H2Text(
        text = title,
        fontSize = ThemeComposition.sizing.text.m,
      )

      // The weighted spacer takes all leftover width in the row, which pushes the action to the
      // far end.
      Spacer(Modifier.weight(1f))

      if (action != null) {
        // With a label but no onAction, the button still shows and clicks do nothing.
        LinkButton(text = action, onClick = { onAction?.invoke() })
      }
    }
  }
}
