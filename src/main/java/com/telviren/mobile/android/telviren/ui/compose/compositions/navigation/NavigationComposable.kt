/*
 * Declares the three navigation values a screen reads during composition, which NavigationProvider
 * publishes from an implementation to its descendants.
 */
package com.telviren.mobile.android.telviren.ui.compose.compositions.navigation

import androidx.compose.runtime.Composable

import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle

interface NavigationComposable {

    @Composable
    fun getRewindStyle(): RewindStyle

    @Composable
    fun getNavigationStyle(): NavigationStyle

    @Composable
    fun getNavigationRewind(): () -> Unit

}
