/*
 * Holds the static composition locals that carry navigation style, rewind action and rewind style
 * down the UI tree. Replacing a provided value recomposes the whole provided subtree.
 */
@file:JvmName("NavigationCompositionKt")

package com.telviren.mobile.android.telviren.ui.compose.compositions.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle

val NavigationStyle: ProvidableCompositionLocal<NavigationStyle> =
    staticCompositionLocalOf { com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle.None }
/**
 * With no provider in scope, the default empty lambda makes calling the rewind do nothing.
 */
val NavigationRewind: ProvidableCompositionLocal<() -> Unit> =
    staticCompositionLocalOf { { } }
val NavigationRewindStyle: ProvidableCompositionLocal<RewindStyle> =
    staticCompositionLocalOf { RewindStyle.NONE }
