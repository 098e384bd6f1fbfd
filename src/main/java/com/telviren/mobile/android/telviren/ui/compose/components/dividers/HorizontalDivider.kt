package com.telviren.mobile.android.telviren.ui.compose.components.dividers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun HorizontalDivider(
  modifier: Modifier = Modifier,
  color: Color = ThemeComposition.color.divider.primary
) {
  // The caller's modifier is applied before fillMaxWidth, so its padding or size limits shape the
  // space the line fills.
  Divider(modifier = modifier.fillMaxWidth(1f), thickness = 1.dp, color = color)
}
