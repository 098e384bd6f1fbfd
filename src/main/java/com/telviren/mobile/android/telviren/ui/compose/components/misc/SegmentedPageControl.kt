/*
 * Draws a row of equal-width tappable titles with a thin indicator line under the selected one,
 * and reports taps through onSelect. A tap updates the locally remembered selection, which
 * recolors the titles, and animates the indicator's horizontal offset. The lower row's layout
 * callback measures its width and stores the indicator width as that width divided by the number
 * of titles. The slide target is computed from this stored width, so it uses whatever value the
 * most recent layout pass recorded.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.theming.themes.app.AppTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

@Composable
internal fun SegmentedPageControl(
    titles: List<String>,
    onSelect: (Int) -> Unit,
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    val density: Density = LocalDensity.current
    // Selection always starts at index 0 and lives only here; callers cannot set it, they only
    // hear about changes through onSelect.
    val selectedIndex: MutableState<Int> = remember { mutableStateOf(0) }
    // Starts at 0.dp, so the indicator has no width until the first layout pass measures the row.
    val indicatorWidth: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    // Holds the indicator's x offset as a plain Float in dp units; it starts at 0 to match the
    // initial index 0.
    val animatable: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Every title gets weight 1f, so each segment is the row width divided by titles.size,
            // matching the indicator width computed below.
            titles.forEachIndexed { index, title ->
                H2Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = ThemeComposition.spacing.m)
                        .clickable {
                            // The local selection is updated before the caller is notified, so the
                            // recolor does not depend on what onSelect does.
                            selectedIndex.value = index
                            onSelect(index)
                            // Slide the indicator under the selected segment
                            scope.async {
                                async {
                                    // The target is segment width times index. For example, a
                                    // 120dp segment at index 2 gives 240f, reached over 250 ms.
                                    animatable.animateTo(indicatorWidth.value.value * index, tween(250))
                                }
                            }
                        },
                    text = title.uppercase(),
                    color = if (selectedIndex.value == index) {
                        // The selected title uses the primary text color and all others use
                        // tertiary.
                        ThemeComposition
                            .color
                            .text
                            .primary
                    } else {
                        ThemeComposition
                            .color
                            .text
                            .tertiary
                    },
                    textAlign = TextAlign.Center,
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates: LayoutCoordinates ->
                    val width: Int = coordinates.size.width
                    // With no titles, the full row width is used instead of dividing by a count of
                    // zero. With three titles in a 360dp row, each segment is 120dp.
                    indicatorWidth.value = if (titles.isEmpty()) {
                        with(density) {
                            width.toDp()
                        }
                    } else {
                        (with(density) {
                            width.toDp()
                        }).div(titles.size)
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Reading animatable.value here recomposes the divider on every animation frame, which
            // moves it by the current offset converted back to dp.
            HorizontalDivider(
                modifier = Modifier
                    .width(indicatorWidth.value)
                    .offset(x = animatable.value.dp),
                thickness = 2.dp,
                color = ThemeComposition.color.primary,
            )
        }
    }
}
