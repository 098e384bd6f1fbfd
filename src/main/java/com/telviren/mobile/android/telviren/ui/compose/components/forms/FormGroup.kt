/*
 * Lays out a form section: the header's view, or without one a blank spacer of the theme's large
 * spacing, then the caller's content, then the footer or the same spacer. Nothing wraps these, so
 * they are emitted straight into whatever layout calls FormGroup.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionFooter
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun FormGroup(
    header: ListSectionHeader? = null,
    footer: ListSectionFooter? = null,
    content: @Composable () -> Unit
) {
    val spacingStyles = ThemeComposition.spacing

    // Header
    if (header != null) {
        header.View()
    } else {
        Spacer(modifier = Modifier.height(spacingStyles.l))
    }

    content.invoke()

    // Footer
    if (footer != null) {
        footer.View()
    } else {
        Spacer(modifier = Modifier.height(spacingStyles.l))
    }
}
