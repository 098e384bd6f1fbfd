/*
 * Stacks caller-supplied composable rows in a left-aligned column, spaced by the theme's small
 * spacing, so a summary can mix line, charge and divider items.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.payments.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun PaymentSummary(
    items: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = ThemeComposition.spacing.s),
        horizontalAlignment = Alignment.Start
    ) {

        // Items are invoked in list order, and spacedBy adds the gap only between items, so an
        // empty list draws nothing and a single item gets no gap.
        items.forEach { it() }

    }

}
