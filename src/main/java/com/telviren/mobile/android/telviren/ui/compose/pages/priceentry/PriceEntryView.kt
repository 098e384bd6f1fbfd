/*
 * Renders the price entry page as a Compose body. The title and the primary button label are
 * picked by the page's configuration. The current amount is shown as formatted currency inside a
 * box that can shake, with a number pad below it and an optional link button. Nothing is changed
 * here: every tap becomes an Event passed to the listener's onEvent, which updates the view state.
 * Because that state's fields are Compose state, the body redraws with the new amount or shake
 * flag.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.priceentry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.LinkButton
import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.misc.NumberPad
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationPage
import com.telviren.mobile.android.telviren.ui.compose.components.text.HeroText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.PageView
import com.telviren.mobile.android.telviren.ui.compose.modifiers.shake
import com.telviren.mobile.android.telviren.ui.compose.pages.priceentry.PriceEntryViewConfiguration.CREATE_TRANSACTION
import com.telviren.mobile.android.telviren.ui.compose.pages.priceentry.PriceEntryViewConfiguration.EDIT_AMOUNT
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

class PriceEntryView(
        viewState: PriceEntryViewState,
        listener: PriceEntryViewModel)
    : PageView<PriceEntryViewState, PriceEntryView.Event>(viewState, listener) {

    /**
     * The four user inputs this page can send; the view model handles each one in its onEvent, so
     * a new case here needs a matching branch there before it has any effect.
     */
    sealed class Event {
        data class AddDigit(val digit: Int) : Event()
        object RemoveDigit : Event()
        object SecondaryAction : Event()
        object PrimaryAction : Event()
    }

    @Composable
    override fun Body() {
        // This when is used as a value and has no else branch, so any new
        // PriceEntryViewConfiguration value must be given a title here and a button label below
        // before the code compiles.
        NavigationPage(title = when (viewState.configuration) {
            CREATE_TRANSACTION -> StringResource(R.string.page_price_entry_navigation_title_create_transaction)
            EDIT_AMOUNT -> StringResource(R.string.page_price_entry_navigation_title_edit_amount)
        }.getComposableString()) {
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {

                /*
                 * # Display
                 */

                Spacer(Modifier.height(ThemeComposition.spacing.m))

                // The shake modifier follows viewState.shake, which the view model sets after a
                // refused key press and clears after an accepted one.
                Box(modifier = Modifier.shake(shakeEnabled = viewState.shake), contentAlignment = Alignment.Center) {
                    // The amount passed in is the whole number typed so far, e.g. 42 after
                    // pressing 4 then 2.
                    HeroText(text = PriceFormat.formatCurrency(viewState.amount))
                }

                Spacer(Modifier.height(ThemeComposition.spacing.m))

                /*
                 * # Number Pad
                 */

                NumberPad(
                        modifier = Modifier.weight(1F),
                        onDigit = { listener.onEvent(Event.AddDigit(it)) },
                        onDelete = { listener.onEvent(Event.RemoveDigit) })

                Spacer(Modifier.height(ThemeComposition.spacing.m))

                /*
                 * # Actions
                 */

                PrimaryButton(
                        text = when (viewState.configuration) {
                            CREATE_TRANSACTION -> StringResource(R.string.page_price_entry_button_title_next)
                            EDIT_AMOUNT -> StringResource(R.string.page_price_entry_button_title_update)
                        }.getComposableString(),
                        size = ThemeComposition.sizing.buttons.m,
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ThemeComposition.spacing.l)) {
                    // Sends PrimaryAction for whatever amount is currently shown; the view model
                    // turns it into the reported price.
                    listener.onEvent(Event.PrimaryAction)
                }
                Spacer(Modifier.height(ThemeComposition.spacing.m))

                // The select-services link only exists when creating a transaction, so in
                // EDIT_AMOUNT mode SecondaryAction is never sent from this page, and the trailing
                // spacer is dropped with it.
                if (viewState.configuration == CREATE_TRANSACTION) {
                    LinkButton(
                            text = StringResource(R.string.page_price_entry_button_title_select_services).getComposableString(),
                            size = ThemeComposition.sizing.buttons.l) {
                        listener.onEvent(Event.SecondaryAction)
                    }
                    Spacer(Modifier.height(ThemeComposition.spacing.m))
                }
            }
        }
    }
}
