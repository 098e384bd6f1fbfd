/*
 * Reads all three values from the given NavigationComposable during composition and provides them
 * to content through the navigation composition locals.
 */
package com.telviren.mobile.android.telviren.ui.compose.compositions.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun NavigationProvider(
    navigation: NavigationComposable,
    content: @Composable () -> Unit
) {
    // A nested provider overrides these values only within its own content.
    CompositionLocalProvider(
        NavigationStyle provides navigation.getNavigationStyle(),
        NavigationRewind provides navigation.getNavigationRewind(),
        NavigationRewindStyle provides navigation.getRewindStyle(),
        content = content
    )
}
