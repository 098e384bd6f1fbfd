/*
 * Fills its area with parallel bars tilted by a given angle, each a rectangle as long as the
 * canvas diagonal, placed by translating and rotating the native canvas inside a save/restore
 * pair.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Composable
public fun Stripes(
  color: Color = ThemeComposition.color.divider.secondary,
  modifier: Modifier = Modifier,
  stripeWidth: Dp = 3.dp,
  gap: Dp = 3.dp,
  angle: Float = 45f,
) {
  Canvas(
    modifier = modifier
      .fillMaxSize(),
    onDraw = remember<DrawScope.() -> Unit>(stripeWidth, gap, angle, color) {
      {
        val canvasWidth = size.width
        val canvasHeight = size.height

        // Stripes are as long as the canvas diagonal so the rotated stripes cover every corner.
        val diagonal = sqrt(x = canvasWidth.pow(n = 2) + canvasHeight.pow(n = 2))

        val stripeWidthPx = stripeWidth.toPx()
        val gapPx = gap.toPx()

        val spacingBetweenStripes = stripeWidthPx + gapPx

        // Stripes per side of the centre: a 100×100 px canvas has a diagonal near 141.4, and with
        // 6 px spacing this truncates to 23, so the loop draws 47 stripes.
        val totalStripesNeeded = (diagonal / spacingBetweenStripes).toInt()

        val angleInRadians = Math.toRadians(angle.toDouble())
        val sinAngle = sin(angleInRadians).toFloat()
        val cosAngle = cos(angleInRadians).toFloat()

        for (i in -totalStripesNeeded..totalStripesNeeded) {
          val offset = i * spacingBetweenStripes

          // Each stripe is centred on the canvas and shifted along the stripe angle by its offset.
          val canvasCenterOffsetX = (canvasWidth - (diagonal * cosAngle)) / 2f + (offset * cosAngle)
          val canvasCenterOffsetY = (canvasHeight - (diagonal * sinAngle)) / 2f + (offset * sinAngle)

          val canvas = drawContext.canvas.nativeCanvas
          // Saving here and restoring after the draw keeps each stripe's translate and rotate from
          // stacking onto the next stripe.
          canvas.save()
          canvas.translate(canvasCenterOffsetX, canvasCenterOffsetY)
          // rotate takes degrees, so the raw angle is used here, while sin and cos above needed
          // the radian value.
          canvas.rotate(angle, 0f, 0f)

          // The rectangle is centred on the translated origin, so the rotation turns it about its
          // own middle.
          drawRect(
            color = color,
            topLeft = Offset(-stripeWidthPx / 2f, -diagonal / 2f),
            size = Size(stripeWidthPx, diagonal),
          )

          canvas.restore()
        }
      }
    },
  )
}
