package com.telviren.mobile.android.telviren.ui.compose.compositions.navigation

import androidx.compose.runtime.Composable

import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle

/**
 * This reads back what the nearest NavigationProvider supplied. With no provider above, it gets
 * the defaults from NavigationCompositionKt.
 */
object NavigationComposition : NavigationComposable {

    @Composable
    override fun getRewindStyle(): RewindStyle {
        return NavigationRewindStyle.current
    }

    // The style class is written out in full so that NavigationStyle here names the composition local
    @Composable
    override fun getNavigationStyle(): com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle {
        return NavigationStyle.current
    }

    @Composable
    override fun getNavigationRewind(): () -> Unit {
        return NavigationRewind.current
    }

}
