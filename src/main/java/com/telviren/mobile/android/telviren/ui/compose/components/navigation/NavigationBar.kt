/*
 * Draws a Material 3 top app bar with a title, an optional subtitle, one control that navigates
 * back, and a row of caller-supplied action buttons. When the caller leaves out the style or the
 * click handler, both are read from NavigationComposition. That one resolved handler is shared by
 * whichever back control the style selects. Only the container color comes from the theme, and the
 * remaining bar colors stay at Material defaults.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telviren.mobile.android.telviren.ui.compose.components.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.LinkButton
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconButton
import com.telviren.mobile.android.telviren.ui.compose.components.misc.Badge
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.navigation.NavigationComposition
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

@Composable
fun NavigationBar(
    title: String,
    subtitle: String? = null,
    actions: List<NavigationAction> = listOf(),
    onClick: (() -> Unit)? = null,
    style: RewindStyle? = null,
) {

    // The style decides where the back control appears. CHEVRON puts an icon on the leading side
    // and CANCEL puts a text link there. DONE puts a text link on the trailing side, and any other
    // value shows no back control.
    val resolvedStyle: RewindStyle = run {

        style ?: NavigationComposition.getRewindStyle()

    }

    // A handler passed by the caller replaces the one from NavigationComposition for all three
    // back-control styles.
    val resolvedOnClick: () -> Unit = run {

        onClick ?: NavigationComposition.getNavigationRewind()

    }

    // The defaults are read once and used twice: as the container fallback below, and for the
    // other four color slots in the TopAppBarColors at the end.
    val defaults = TopAppBarDefaults.topAppBarColors()

    val colorScheme = ThemeComposition.color

    // Theme container color, falling back to the Material default when unspecified.
    val color = colorScheme.background.primary.takeUnless {

        // Color.Unspecified is treated as "no theme color", so the bar never ends up with an
        // unspecified container color.
        it == Color.Unspecified

    } ?: defaults.containerColor

    TopAppBar(
        title = {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                H2Text(

                    text = title,

                    color = ThemeComposition.typography.textStyles.title.color,

                )

                // A null subtitle leaves the column with the title only. An empty string still
                // emits a SubtitleText.
                subtitle?.let {

                    SubtitleText(
                        text = it,
                    )

                }

            }

        },
        navigationIcon = {

            when (resolvedStyle) {
                // The chevron button and the cancel link both call resolvedOnClick, so they behave
                // the same way and differ only in look.
                RewindStyle.CHEVRON -> IconButton(

                    icon = IconResource(R.drawable.icon_line_chevron_left),

                    onClick = resolvedOnClick,

                )

                // The label is a string resource, so it follows the device locale.
                RewindStyle.CANCEL -> LinkButton(

                    text = stringResource(R.string.navigation_action_cancel),

                    onClick = resolvedOnClick,

                )

                else -> {}
            }

        },
        actions = {

            if (resolvedStyle == RewindStyle.DONE) {

                // The DONE link is emitted before the caller's actions, so it sits at the start of
                // the trailing row, ahead of them.
                LinkButton(

                    text = stringResource(id = R.string.navigation_action_done),

                    onClick = resolvedOnClick,

                )

            }

            actions.map { action ->

                when (action) {

                    is NavigationAction.Icon -> {

                        // Every icon action is wrapped in a BadgedBox, even when no badge will be
                        // drawn.
                        BadgedBox(
                            badge = {

                                if (action.badge > 0) {
                                    // The badge is drawn only for counts above zero, so 0 or a
                                    // negative number shows a plain icon. It is moved left by
                                    // spacing.xs and down by spacing.xxs from its default corner.
                                    Badge(
                                        modifier = Modifier.offset(
                                            x = -(ThemeComposition.spacing.xs),
                                            y = (ThemeComposition.spacing.xxs),
                                        ),
                                        action.badge,
                                    )
                                }

                            },
                            content = {
                                IconButton(
                                    icon = action.icon,
                                    onClick = action.onClick,
                                )
                            },
                        )

                    }

                    is NavigationAction.Text -> {

                        // Text actions use the medium button size from the theme, while the DONE
                        // link above keeps LinkButton's own default size.
                        LinkButton(
                            text = action.text,
                            onClick = action.onClick,
                            size = ThemeComposition.sizing.buttons.m,
                        )

                    }

                    else -> {}

                }

            }

        },
        colors = TopAppBarColors(
            containerColor = color,

            navigationIconContentColor = defaults.navigationIconContentColor,

            titleContentColor = defaults.titleContentColor,

            actionIconContentColor = defaults.actionIconContentColor,

            scrolledContainerColor = defaults.scrolledContainerColor,

            ),
    )

}
