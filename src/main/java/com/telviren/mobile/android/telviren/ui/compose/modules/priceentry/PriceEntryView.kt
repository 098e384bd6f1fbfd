/*
 * Draws the price entry screen in Compose: a titled navigation container, the amount as two pieces
 * of hero text inside a box that can shake, a number pad and a primary button. The number pad is
 * handed the view state's amount, title, subtitle and shake holders themselves rather than their
 * values, so it can change them, and the text above re-renders from whatever they hold. Pressing
 * the enabled button sends PrimaryAction to the listener, and the view model turns that event into
 * a module action.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.components.payments.NumberPad
import com.telviren.mobile.android.telviren.ui.compose.components.text.HeroText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.modifiers.shake
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.ui.compose.theming.themes.app.AppTheme

/**
 * The incoming state is cast to PriceEntryViewState, so passing any other ModuleViewState throws
 * ClassCastException at construction.
 */
class PriceEntryView(
    state: ModuleViewState,
    listener: ModuleView.Listener<PriceEntryView.Event>
) : ModuleView<PriceEntryViewState, PriceEntryView.Event>(state as PriceEntryViewState, listener) {

    sealed class Event {

        sealed class SecondaryAction : Event()

        /**
         * Sent only from the primary button's click handler in this view.
         */
        object PrimaryAction : Event()
    }

    @Composable
    override fun Body() {
        // Branches on the configuration fixed when the view state was built; EditAmount draws the
        // whole screen.
        when (viewState.configuration) {
            PriceEntryConfiguration.EditAmount -> {
                NavigationContent(
                    title = StringResource(R.string.module_price_entry_navigation_title_edit_amount).getComposableString()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                horizontal = ThemeComposition.spacing.l,
                                vertical = ThemeComposition.spacing.s
                            ),
                        verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.s),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Reads shake.value here, so the box recomposes whenever that flag
                        // changes; the same holder is handed to the number pad as
                        // invalidAmountTrigger.
                        Box(
                            modifier = Modifier
                                .shake(viewState.shake.value)
                                .wrapContentWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Title and subtitle sit side by side, aligned to the top, with
                                // the subtitle in the secondary text colour; in the initial state
                                // this reads "$0" followed by empty text.
                                HeroText(text = viewState.title.value)
                                HeroText(
                                    text = viewState.subtitle.value,
                                    color = ThemeComposition.color.text.secondary
                                )
                            }
                        }
                        // The max height lets the pad grow only up to 350 dp, however tall the
                        // screen is.
                        NumberPad(
                            modifier = Modifier
                                .heightIn(max = 350.dp),
                            amount = viewState.amount,
                            confirmedDisplayText = viewState.title,
                            pendingDisplayText = viewState.subtitle,
                            invalidAmountTrigger = viewState.shake
                        )
                        // Enabled only while the amount is above zero, so the initial 0.0 cannot
                        // be submitted. The title comes from a when expression that must cover
                        // every configuration, so a new configuration will not compile until it
                        // has a title.
                        PrimaryButton(
                            size = ThemeComposition.sizing.buttons.xl,
                            enabled = viewState.amount.value > 0.0,
                            modifier = Modifier.fillMaxWidth(),
                            text = when (viewState.configuration) {
                                PriceEntryConfiguration.EditAmount -> StringResource(R.string.module_price_entry_button_title_update).getComposableString()
                            },
                            onClick = {
                                listener.onEvent(Event.PrimaryAction)
                            }
                        )
                    }
                }
            }
        }
    }
}
