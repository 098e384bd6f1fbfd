/*
 * Draws a circular progress indicator in the theme's primary color, centered in a box that fills
 * its parent.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun LoadingSpinner(
    size: LoadingSpinnerSize = LoadingSpinnerSize.LARGE
) {
    // Filling all available space lets the centering work in any parent, such as the overlay Box
    // or dialog in LoadableContent.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(
                when (size) {
                    // LARGE, the default, gives a 50 dp indicator; SMALL gives 10 dp.
                    LoadingSpinnerSize.LARGE -> 50.dp
                    LoadingSpinnerSize.SMALL -> 10.dp
                }
            ),
            color = ThemeComposition.color.primary
        )
    }
}
