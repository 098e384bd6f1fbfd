/*
 * Draws a 24 dp circular check indicator. It reads a shared Boolean state and shows a filled
 * primary-colored circle with a check icon only while that state is true. The component never
 * toggles the value; whoever owns the MutableState must change it.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.selectable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * Takes the MutableState holder rather than a plain Boolean, so reading isChecked.value below
 * subscribes this composable to recomposition whenever the owner flips it.
 */
@Composable
fun CheckBox(isChecked: MutableState<Boolean>, modifier: Modifier = Modifier) {
    // The 1 dp outline is drawn in both states, so the unchecked look is an empty ring.
    Box(
        modifier = modifier
            .size(24.dp)
            .border(1.dp, ThemeComposition.color.primary, CircleShape)
    ) {
        // Fades in and out over 100 ms each; once hidden, the inner filled box leaves composition
        // rather than staying invisible.
        AnimatedVisibility(
            visible = isChecked.value,
            enter = fadeIn(animationSpec = tween(100)),
            exit = fadeOut(animationSpec = tween(100))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeComposition.color.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The check is tinted with the primary button's content color so it contrasts with
                // the primary-filled background behind it.
                IconImage(
                    icon = IconResource(
                        R.drawable.icon_line_check,
                        ThemeComposition.button.primary.contentColor.value
                    ),
                    size = ThemeComposition.sizing.icons.s
                )
            }
        }
    }
}
