/*
 * Chooses what a screen shows from a LoadableState: a spinner alone while loading, the content or
 * an optional placeholder once loaded, an EmptyContent message on error, and, when disabled, the
 * content kept visible under an overlay with a spinner on top.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.window.Dialog
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent

@Composable
fun LoadableContent(
    state: LoadableState,
    placeholder: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    when (state) {
        is LoadableState.Loading -> {
            LoadingSpinner()
        }
        is LoadableState.Disabled -> {
            // The content stays composed underneath, and the later children of this Box draw over
            // it in order, so the overlay and spinner sit on top.
            Box {
                content()
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (state.fullScreen) Color.Transparent
                            else Color.Black.copy(alpha = 0.5f)
                        )
                        .pointerInput(Unit) {
                            awaitPointerEventScope {
                                awaitPointerEvent()
                            }
                        }
                )
                if (state.fullScreen) {
                    // An empty dismiss handler ignores back presses and outside taps, so the
                    // dialog stays until the state leaves Disabled.
                    Dialog(onDismissRequest = {}) {
                        LoadingSpinner()
                    }
                } else {
                    LoadingSpinner()
                }
            }
        }
        is LoadableState.Loaded -> {
            if (state.isEmpty) {
                // With no placeholder given, an empty result renders nothing.
                placeholder?.invoke()
            } else {
                content()
            }
        }
        is LoadableState.Error -> {
            EmptyContent(
                title = state.title,
                subtitle = state.subtitle
            )
        }
    }
}
