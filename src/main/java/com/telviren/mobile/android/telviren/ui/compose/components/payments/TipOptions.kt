/*
 * Renders eight tip choices as selectable pills in three rows (three percentages, three amounts,
 * then no tip and custom) and reports the pick through a MutableState owned by the caller. Each
 * pill's click writes its own TipOption into that state. Every pill compares itself with the
 * state's value during composition, so a write recomposes the grid and moves the highlight to the
 * new choice. The caller reads the same state to learn the selection, and also decides the
 * starting value.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.payments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.ui.compose.components.selectable.SelectablePill
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

/**
 * A null selectedTipOption value highlights no pill, so the grid can start with nothing chosen;
 * this composable never sets it back to null.
 */
@Composable
fun TipOptions(
    modifier: Modifier = Modifier,
    selectedTipOption: MutableState<TipOption?>,
) {
    // The same spacing value serves as the gap between rows and as the width of each Spacer
    // between pills, so horizontal and vertical gaps always match.
    val spacing = ThemeComposition.spacing.s
    // The fixed 275.dp width is chained after the caller's modifier, so it overrides any width the
    // caller set earlier in that chain.
    Column(
        modifier = modifier.width(275.dp),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on every pill in a row splits the width left after the spacers equally;
            // with 275.dp and three pills, each gets (275 - 2 × spacing) / 3.
            SelectablePill(
                text = TipOption.LOW_PERCENT.getLabel().getComposableString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { selectedTipOption.value = TipOption.LOW_PERCENT },
                selected = selectedTipOption.value == TipOption.LOW_PERCENT
            )
            Spacer(modifier = Modifier.width(spacing))
            SelectablePill(
                text = TipOption.MID_PERCENT.getLabel().getComposableString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { selectedTipOption.value = TipOption.MID_PERCENT },
                selected = selectedTipOption.value == TipOption.MID_PERCENT
            )
            Spacer(modifier = Modifier.width(spacing))
            SelectablePill(
                text = TipOption.HIGH_PERCENT.getLabel().getComposableString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { selectedTipOption.value = TipOption.HIGH_PERCENT },
                selected = selectedTipOption.value == TipOption.HIGH_PERCENT
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            SelectablePill(
                text = TipOption.LOW_AMOUNT.getLabel().getComposableString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { selectedTipOption.value = TipOption.LOW_AMOUNT },
                selected = selectedTipOption.value == TipOption.LOW_AMOUNT

            )
            Spacer(modifier = Modifier.width(spacing))
            SelectablePill(
                text = TipOption.MID_AMOUNT.getLabel().getComposableString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { selectedTipOption.value = TipOption.MID_AMOUNT },
                selected = selectedTipOption.value == TipOption.MID_AMOUNT
            )
            Spacer(modifier = Modifier.width(spacing))
            SelectablePill(
                text = TipOption.HIGH_AMOUNT.getLabel().getComposableString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { selectedTipOption.value = TipOption.HIGH_AMOUNT },
                selected = selectedTipOption.value == TipOption.HIGH_AMOUNT
            )
        }
        // With only two equally weighted pills, each takes half the width left after the single
        // spacer, so these pills are wider than those in the rows above.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            SelectablePill(
                text = TipOption.NO_TIP.getLabel().getComposableString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { selectedTipOption.value = TipOption.NO_TIP },
                selected = selectedTipOption.value == TipOption.NO_TIP
            )
            Spacer(modifier = Modifier.width(spacing))
            // Choosing CUSTOM only stores the option in the shared state; any amount entry tied to
            // it has to be handled by the code that reads selectedTipOption.
            SelectablePill(
                text = TipOption.CUSTOM.getLabel().getComposableString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { selectedTipOption.value = TipOption.CUSTOM },
                selected = selectedTipOption.value == TipOption.CUSTOM
            )
        }
    }
}
