package com.telviren.mobile.android.telviren.ui.compose.components.payments

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

/**
 * A rectangular drawable area.
 * A Modifier.pointerInput specifies the pad as a touchable area,
 * detecting drag gestures and capturing each touch change
 * (change parameter) and its movement (dragAmount parameter).
 * The Line data class encapsulates the start, end offsets, and stroke width of a drawn line.
 * Each drag movement adds a line, and all lines are drawn on the Canvas.
 * Clearing containsSignature removes all drawn lines.
 *
 * @param lineColor Color of the drawn signature lines
 * @param backgroundColor Background color of the pad
 * @param containsSignature Boolean flag indicating presence of signature
 * */
@Composable
fun SignaturePad(
    modifier: Modifier = Modifier,
    lineColor: Color = ThemeComposition.color.text.primary,
    backgroundColor: Color = ThemeComposition.color.background.primary,
    containsSignature: MutableState<Boolean>,
) {
    data class Line(
        val start: Offset,
        val end: Offset,
        val strokeWidth: Dp = 2.dp,
    )

    // Held in a snapshot state list so each added segment redraws the Canvas. remember keeps the
    // segments across recompositions.
    val lines = remember {
        mutableStateListOf<Line>()
    }

    // Keyed on the flag, so when a caller sets it back to false, all segments are dropped. Setting
    // it to true clears nothing.
    LaunchedEffect(containsSignature.value) {
        if (!containsSignature.value) {
            lines.clear()
        }
    }

    Canvas(
        modifier.pointerInput(true) {
            // dragAmount is the movement since the previous event, so position minus dragAmount is
            // the previous pointer position, which joins this segment to the last one. Consuming
            // the change stops parents from also handling the drag.
            detectDragGestures { change, dragAmount ->
                change.consume()
                val line = Line(
                    start = change.position - dragAmount,
                    end = change.position,
                )
                lines.add(line)
                containsSignature.value = true
            }
        }.background(backgroundColor, RectangleShape).clipToBounds(),
    ) {
        // Round caps cover the joints between consecutive segments.
        lines.forEach { line ->
            drawLine(
                color = lineColor,
                start = line.start,
                end = line.end,
                strokeWidth = line.strokeWidth.toPx(),
                cap = StrokeCap.Round,
            )
        }
    }
}
