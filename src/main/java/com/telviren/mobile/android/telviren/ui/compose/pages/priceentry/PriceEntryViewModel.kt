/*
 * Applies price entry page events to the shared view state and hands finished results to the
 * coordinator through coordinate. Digit keys build a whole-number amount of at most three digits.
 * A refused key press sets the shake flag instead of changing the amount.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.priceentry

import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewModel

class PriceEntryViewModel(
        coordinator: PriceEntryDialogFragment,
        viewState: PriceEntryViewState)
    : PageViewModel<PriceEntryDialogFragment, PriceEntryViewState, PriceEntryView.Event>(coordinator, viewState) {

    sealed class CoordinatedAction {
        data class PriceEntered(val price: Double) : CoordinatedAction()
        object SelectServices : CoordinatedAction()
    }

    override fun onEvent(event: PriceEntryView.Event) {
        when (event) {

            is PriceEntryView.Event.AddDigit -> {

                // Appending a digit shifts the amount one place left, e.g. 42 followed by 7 gives
                // 427.
                val newAmount = (viewState.amount * 10 + event.digit)

                when {
                    // Keeps the amount below 1000: from 999, pressing 0 would give 9990, so the
                    // press is refused, the display shakes and amount stays 999.
                    newAmount >= 1000 -> {
                        viewState.shake = true
                    }
                    // Refuses a leading zero, so the amount never starts with 0.
                    viewState.amount == 0 && event.digit == 0 -> {
                        viewState.shake = true
                    }
                    else -> {
                        viewState.shake = false
                        viewState.amount = newAmount
                    }
                }

                // Recomputed after every digit key, whether or not the key was accepted.
                viewState.hasValue = viewState.amount > 0
            }

            is PriceEntryView.Event.RemoveDigit -> {
                when {
                    // Deleting from an empty amount is refused with a shake.
                    viewState.amount == 0 -> {
                        viewState.shake = true
                    }
                    else -> {
                        viewState.shake = false
                        // Integer division drops the last digit, e.g. 427 becomes 42 and 7 becomes
                        // 0.
                        viewState.amount /= 10
                    }
                }
                viewState.hasValue = viewState.amount > 0
            }

            is PriceEntryView.Event.PrimaryAction -> {
                // The price is sent as a Double holding the whole units typed.
                coordinate(CoordinatedAction.PriceEntered(price = viewState.amount.toDouble()))
            }

            is PriceEntryView.Event.SecondaryAction -> {
                coordinate(CoordinatedAction.SelectServices)
            }

        }
    }

    interface Factory {
        fun create(coordinator: PriceEntryDialogFragment, viewState: PriceEntryViewState): PriceEntryViewModel
    }
}
