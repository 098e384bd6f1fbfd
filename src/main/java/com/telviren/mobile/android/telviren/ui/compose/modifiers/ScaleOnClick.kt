/*
 * Enlarges the modified element to 1.5 times its size while a pointer is held down on it, and
 * animates back to normal size on release or cancellation.
 */
package com.telviren.mobile.android.telviren.ui.compose.modifiers

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun Modifier.scaleOnClick(): Modifier {

    val maxScale = 1.5f

    return composed {

        var pressed by remember { mutableStateOf(false) }

        // Animates toward the target with the default spring, so the scale eases between 1 and 1.5
        // rather than jumping.
        val scale by animateFloatAsState(targetValue = if (pressed) maxScale else 1f)

        this
            .graphicsLayer {
                // Scaling in the graphics layer changes only drawing, not the element's layout
                // size or its neighbours' positions.
                scaleX = scale
                scaleY = scale
            }
            .pointerInput(pressed) {
                // Keying pointerInput on pressed restarts this block on every change, so the
                // handler alternates between waiting for a first down and waiting for that
                // pointer's up or cancellation.
                awaitPointerEventScope {
                    if (!pressed) {
                        awaitFirstDown()
                        pressed = true
                    }
                    else {
                        waitForUpOrCancellation()
                        pressed = false
                    }
                }
            }

    }

}
