/*
 * Holds the price entry page's state as Compose mutable state, so writes by the view model redraw
 * the view; configuration is fixed at construction.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.priceentry

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewState

class PriceEntryViewState(val configuration: PriceEntryViewConfiguration) : PageViewState() {

    var amount by mutableStateOf(0)
    var shake by mutableStateOf(false)
    var hasValue by mutableStateOf(false)

}
