/*
 * Renders the status screen in Compose from the configuration in the view state. It shows a
 * navigation title, an illustration over a coloured bar, a title, a subtitle and a full-width
 * button. Each text, colour and image is chosen by a `when` expression over the sealed
 * configuration. Because these are expressions, adding a new variant stops compilation until every
 * `when` has a branch for it. Clicking the button sends DoneButtonClicked to the listener, and the
 * module wires that listener to StatusViewModel.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

/**
 * The constructor casts the state to StatusViewState, so passing any other ModuleViewState throws
 * ClassCastException when the view is built.
 */
class StatusView(viewState: ModuleViewState, listener: ModuleView.Listener<StatusView.Event>) :
    ModuleView<StatusViewState, StatusView.Event>(viewState as StatusViewState, listener) {

    @Composable
    override fun Body() {
        // Inside this scope, configuration refers to the field of the view state.
        with(viewState) {
            NavigationContent(
                title = when (configuration) {
                    is StatusConfiguration.AppointmentCheckoutSuccess ->
                        StringResource(R.string.module_status_navigation_title_appointment_checkout_success)
                }.getComposableString(),
            ) {

                // Theme values are read inside the composable content lambda, where the theme
                // composition is available.
                val spacingStyles = ThemeComposition.spacing
                val colorStyles = ThemeComposition.color
                val sizingStyles = ThemeComposition.sizing

                // spacedBy(m) puts a gap of m between every pair of children, including the
                // spacers.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(spacingStyles.m),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // This spacer and the one below the subtitle both have weight 1, so they split
                    // the free height equally. That centres the illustration and text group
                    // vertically while the button stays at the bottom.
                    Spacer(modifier = Modifier.weight(1.0F))

                    // Both children are centred on top of each other, so the 4dp bar runs as a
                    // full-width line behind the illustration.
                    Box(contentAlignment = Alignment.Center) {

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                                .background(
                                    color = when (configuration) {
                                        is StatusConfiguration.AppointmentCheckoutSuccess -> colorStyles.positive
                                    },
                                    shape = RectangleShape,
                                ),
                        )

                        // Padding is applied after size, so the picture is fitted into the top
                        // 150dp minus xl. Its centre therefore sits xl/2 above the bar's centre
                        // line.
                        Image(
                            painter = painterResource(
                                id = when (configuration) {
                                    is StatusConfiguration.AppointmentCheckoutSuccess -> R.drawable.illustration_checkmark_success
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(150.dp)
                                .padding(bottom = spacingStyles.xl),
                            contentScale = ContentScale.Fit,
                        )

                    }

                    H3Text(
                        modifier = Modifier.padding(horizontal = spacingStyles.l),
                        text = when (configuration) {
                            is StatusConfiguration.AppointmentCheckoutSuccess ->
                                StringResource(R.string.module_status_title_appointment_checkout_success)
                        }.getComposableString(),
                        fontSize = sizingStyles.text.l,
                    )

                    SubtitleText(
                        modifier = Modifier.padding(horizontal = spacingStyles.l),
                        text = when (configuration) {
                            is StatusConfiguration.AppointmentCheckoutSuccess ->
                                StringResource(R.string.module_status_subtitle_appointment_checkout_success)
                        }.getComposableString(),
                    )

                    Spacer(modifier = Modifier.weight(1.0F))

                    // The click handler sends DoneButtonClicked to the listener, and the view
                    // model turns that event into StatusModule.Action.Done.
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacingStyles.l),
                        text = when (configuration) {
                            is StatusConfiguration.AppointmentCheckoutSuccess ->
                                StringResource(R.string.module_status_action_appointment_checkout_success)
                        }.getComposableString(),
                        size = sizingStyles.buttons.xl,
                        onClick = { listener.onEvent(Event.DoneButtonClicked) },
                    )

                }
            }
        }
    }

    /**
     * DoneButtonClicked is the only event this view emits.
     */
    sealed class Event {

        object DoneButtonClicked : Event()
    }
}
