/*
 * Lays out a themed, full-width list row in which every part is an optional composable slot. A
 * left slot, a middle column and a right slot sit side by side, and the middle column takes all
 * the width the two side slots leave. The column stacks up to three lines, and each line pairs a
 * start-aligned slot with an end-aligned one. One modifier chain, holding the background, padding
 * and optional click handler, is built first and shared by whichever root layout is chosen. The
 * default color and padding values are read from ThemeComposition when the function is called.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun ListItemContent(
    leadingContent: (@Composable () -> Unit)? = null,
    overlineContent: (@Composable () -> Unit)? = null,
    headlineContent: (@Composable () -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
    tertiaryContent: (@Composable () -> Unit)? = null,
    quaternaryContent: (@Composable () -> Unit)? = null,
    footerContent: (@Composable () -> Unit)? = null,
    backgroundContent: (@Composable () -> Unit)? = null,
    containerColor: Color = ThemeComposition.color.background.primary,
    verticalPadding: Dp = ThemeComposition.spacing.m,
    horizontalPadding: Dp = ThemeComposition.spacing.m,
    onClick: (() -> Unit)? = null,
) {
    // The order of the chain matters: the background is drawn before the padding, so it fills the
    // padded margin, while content is placed inside that margin.
    var alteredModifier = Modifier
        .fillMaxWidth()
        .background(
            color = containerColor,
            shape = RectangleShape,
        )
        .padding(
            horizontal = horizontalPadding,
            vertical = verticalPadding,
        )

    // The click modifier is added after the padding, so the touch and indication area is the
    // padded inner region, not the full row. With a null onClick the row has no click behavior.
    if (onClick != null) {
        alteredModifier = alteredModifier.clickable {
            onClick()
        }
    }

    // When given, backgroundContent replaces the whole row layout
    if (backgroundContent != null) {
        // Every other slot is ignored on this path, but the shared modifier still applies the
        // color, padding and click handling.
        Box(modifier = alteredModifier, contentAlignment = Alignment.TopStart) {
            backgroundContent()
        }
    } else {
        // The Top alignment here applies to the middle column. The side boxes use alignByBaseline,
        // which overrides it for them.
        Row(
            modifier = alteredModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The end padding applies only when this slot is present, so no gap is left when it is
            // absent.
            if (leadingContent != null) {
                Box(
                    modifier = Modifier.alignByBaseline().padding(
                        end = ThemeComposition.spacing.m,
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    leadingContent()
                }
            }
            // A weight of 1 gives the column all the width that remains after the leading and
            // footer boxes are measured.
            Column(
                modifier = Modifier.weight(weight = 1F, fill = true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A line is emitted only when at least one of its two slots is non-null. For
                // example, if overlineContent is null and secondaryContent is set, the line still
                // appears, and the spacer pushes secondaryContent to the end edge.
                if (overlineContent != null || secondaryContent != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        if (overlineContent != null) {
                            overlineContent()
                        }
                        // This weighted spacer takes the width between the two slots, so the
                        // second slot always ends up flush with the end edge.
                        Spacer(modifier = Modifier.weight(weight = 1F, fill = true))
                        if (secondaryContent != null) {
                            secondaryContent()
                        }
                    }
                }
                if (headlineContent != null || tertiaryContent != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        if (headlineContent != null) {
                            headlineContent()
                        }
                        Spacer(modifier = Modifier.weight(weight = 1F, fill = true))
                        if (tertiaryContent != null) {
                            tertiaryContent()
                        }
                    }
                }
                if (supportingContent != null || quaternaryContent != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        if (supportingContent != null) {
                            supportingContent()
                        }
                        Spacer(modifier = Modifier.weight(weight = 1F, fill = true))
                        if (quaternaryContent != null) {
                            quaternaryContent()
                        }
                    }
                }
            }
            // This slot mirrors the leading box and is padded on its start side instead. It aligns
            // by baseline together with the leading box.
            if (footerContent != null) {
                Box(
                    modifier = Modifier.alignByBaseline().padding(
                        start = ThemeComposition.spacing.m
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    footerContent()
                }
            }
        }
    }
}
