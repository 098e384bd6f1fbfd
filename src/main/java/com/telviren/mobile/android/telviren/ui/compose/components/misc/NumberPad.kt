/*
 * Lays out a phone-style keypad of four rows with three keys each: digits 1 to 9 in the first
 * three rows, then a blank key, 0 and backspace. Each digit key reports its integer through
 * onClick, and the backspace icon calls onBackspace. Every key uses one shared 48dp modifier, and
 * each row spreads its keys evenly across the full width, so the keys form aligned columns.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.LinkButton
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.modifiers.scaleOnClick
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * The caller's modifier is applied only to the outer column, so it sets the pad's bounds and
 * placement but never the size of individual keys.
 */
@Composable
fun NumberPad(
    modifier: Modifier = Modifier,
    onClick: (number: Int) -> Unit,
    onBackspace: () -> Unit
) {
    // Built once and reused by all twelve cells, so every key has the same 48dp footprint;
    // changing it resizes the whole pad at once.
    val rowItemsModifier = Modifier
        .size(48.dp)
        .scaleOnClick()

    // Centers the rows within the bounds given by the caller's modifier; the column sets no size
    // of its own.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each row fills the width with SpaceEvenly, and all cells are 48dp, so keys line up
        // vertically from row to row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label comes from a string resource while the reported value is the literal in
            // the lambda, here onClick(1), so editing one does not change the other.
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_one),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(1) }
            )
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_two),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(2) }
            )
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_three),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(3) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_four),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(4) }
            )
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_five),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(5) }
            )
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_six),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(6) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_seven),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(7) }
            )
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_eight),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(8) }
            )
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_nine),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(9) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank placeholder that keeps 0 in the middle column; its click does nothing, and
            // it passes no size, so it uses LinkButton's default.
            LinkButton(
                modifier = rowItemsModifier,
                text = "",
                onClick = {}
            )
            // 0 sits under 8 in the middle column and reports onClick(0).
            LinkButton(
                modifier = rowItemsModifier,
                text = stringResource(R.string.number_zero),
                size = ThemeComposition.sizing.buttons.l,
                onClick = { onClick(0) }
            )
            // Backspace is a Box rather than a LinkButton; clickable is chained after the shared
            // modifier, so its tap area is the same 48dp cell.
            Box(
                modifier = rowItemsModifier.clickable { onBackspace() },
                contentAlignment = Alignment.Center
            ) {
                // The icon size is the large button's text size value read as dp, so a text size
                // of 24 gives a 24dp icon.
                IconImage(
                    icon = IconResource(R.drawable.icon_line_backspace),
                    size = ThemeComposition.sizing.buttons.l.textSize.value.dp
                )
            }
        }
    }
}
