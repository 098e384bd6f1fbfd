/*
 * Animates a horizontal shake by stepping a remembered Animatable through decaying, alternating
 * offsets inside UpdateEffect keyed on enabled, and applies the current value as an x offset in
 * dp.
 */
package com.telviren.mobile.android.telviren.ui.compose.modifiers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.ui.compose.effects.UpdateEffect

@Composable
fun Modifier.shake(
    enabled: Boolean
): Modifier {

    val amplitude = 20f

    val animatable = remember { Animatable(0f) }

    UpdateEffect(enabled) {

        val frequency = 5

        val durationMillis = 250

        var direction = false

        // Six steps from i = 5 down to 0 give the targets +20, -16, +12, -8, +4 and 0, so the
        // element settles back at rest.
        for (i in frequency downTo 0) {

            val value =  when (i) {

                0 -> 0f

                else -> {

                    val float = amplitude * i / frequency

                    0f +
                            float *
                            (if (direction) -1 else 1)

                }

            }

            // animateTo suspends until each 50 ms tween (250 / 5) finishes, so the steps run in
            // sequence for about 300 ms in total.
            animatable.animateTo(
                targetValue = value,
                animationSpec = tween(durationMillis = durationMillis / frequency, delayMillis = 0)
            )

            direction = direction.not()

        }

    }

    // Reading animatable.value here recomposes the caller on each animation frame, moving the
    // offset along with the animation.
    return this
        .offset(x = animatable.value.dp)

}
