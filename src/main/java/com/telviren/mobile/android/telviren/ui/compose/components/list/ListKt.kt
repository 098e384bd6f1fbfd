/*
 * Shows sections in a lazy scrolling column, one entry per section.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
public fun SectionedList(sections: List<ListSection>): Unit {
  LazyColumn {
    items(sections) { section ->
      Spacer(Modifier.height(ThemeComposition.spacing.l))
      section.View()
    }
  }
}
