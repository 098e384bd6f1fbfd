/*
 * Emits a section's optional header, its rows in list order, then its optional footer, skipping
 * any that is null.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.list

import androidx.compose.runtime.Composable

public data class ListSection(
  val header: ListSectionHeader? = null,
  val items: List<@Composable () -> Unit>,
  val footer: ListSectionFooter? = null,
) {

  @Composable
  public fun View(): Unit {
    header?.View()

    items.forEach { it() }

    footer?.View()
  }
}
