/*
 * Wraps a screen's content in the chrome that fits the navigation style read from
 * NavigationComposition: a Scaffold with a top NavigationBar for present and tab styles, a
 * SheetHeader above the content for sheets, and the bare content for any other style.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.SheetHeader
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationComposition
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle

/**
 * Only the Scaffold branch uses subtitle, onRewind, rewindStyle and bottomBar; the sheet branch
 * ignores them.
 */
@Composable
fun NavigationContent(
    title: String,
    subtitle: String? = null,
    actions: List<NavigationAction> = listOf(),
    onRewind: (() -> Unit)? = null,
    rewindStyle: RewindStyle? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    when (NavigationComposition.getNavigationStyle()) {
        is NavigationStyle.Present, is NavigationStyle.Tab -> Scaffold(
            topBar = { NavigationBar(title, subtitle, actions, onRewind, rewindStyle) },
            bottomBar = bottomBar ?: {},
            containerColor = ThemeComposition.color.background.primary,
            content = { padding -> Box(modifier = Modifier.padding(padding)) { content() } }
        )
        is NavigationStyle.Sheet -> Column(
            modifier = Modifier.background(
                color = ThemeComposition.color.background.primary,
                shape = RectangleShape
            )
        ) {
            // With a single action, firstOrNull and lastOrNull return the same one, so it is
            // passed as both the start and end action; with an empty list, both are null.
            SheetHeader(
                title = title,
                startAction = actions.firstOrNull(),
                endAction = actions.lastOrNull()
            )
            // Content sits directly below the header with no inset, unlike the Scaffold branch,
            // which applies the scaffold's padding.
            content()
        }
        else -> content()
    }
}
