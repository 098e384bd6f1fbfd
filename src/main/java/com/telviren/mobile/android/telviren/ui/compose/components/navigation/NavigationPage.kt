/*
 * Wraps page content in a Material 3 Scaffold whose top bar is a NavigationBar built from the
 * title, action list and back style, with the theme's background colour as the container colour.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun NavigationPage(
    title: String,
    list: List<NavigationBarAction> = emptyList(),
    style: NavigationBarBackStyle = NavigationBarBackStyle.ARROW,
    content: @Composable () -> Unit
) {

    Scaffold(
        topBar = {
            NavigationBar(title, list, style)
        },
        containerColor = ThemeComposition.color.background
    ) { padding ->

        Box(
            modifier = Modifier.padding(padding)
        ) {
            // Content sits inside a Box padded by the Scaffold's inner padding, so it is not drawn
            // under the top bar.
            content()
        }
    }

}
