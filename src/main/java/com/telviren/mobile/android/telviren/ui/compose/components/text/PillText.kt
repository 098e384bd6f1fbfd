/*
 * Draws a label as uppercase title text inside a pill whose corner radius follows its own measured
 * height. PillText wraps TitleText in a Box and stores half of the Box's laid-out height in
 * remembered state. That value is fed back into the clip shape, so the rounded shape settles only
 * after one layout pass and a recomposition.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import java.util.Locale

/**
 * A null text is passed on as null, and TitleText then shows an empty string; fontSize defaults to
 * the theme's xs text size.
 */
@Composable
fun PillText(
    text: String?,
    fontSize: TextUnit = ThemeComposition.sizing.text.xs,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {

    // Corner radius is half of the measured height, giving the pill shape
    val boxRadius: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    Box(modifier = modifier
        .wrapContentSize()
        .onGloballyPositioned {
            // The height is in pixels and is halved with integer division, so a height of 45 gives
            // 22, and that count becomes a Dp; writing the state recomposes the pill, so the first
            // frame clips with 0.dp corners.
            boxRadius.value = (it.size.height / 2).dp
        }
        .clip(RoundedCornerShape(boxRadius.value))
        .background(backgroundColor)
        , contentAlignment = Alignment.TopStart
    ) {
        // Locale.ROOT keeps uppercasing the same on every device locale. The text colour is always
        // black.
        TitleText(
            modifier = Modifier
                .background(backgroundColor)
                .padding(
                    horizontal = ThemeComposition.spacing.s,
                    vertical = ThemeComposition.spacing.xxs
                ),
            text = text?.uppercase(Locale.ROOT),
            color = Color.Black,
            fontSize = fontSize,
            textAlign = TextAlign.Center
        )
    }
}
