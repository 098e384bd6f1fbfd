/*
 * Closed set of price entry modes, with EditAmount as its only case.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry

sealed class PriceEntryConfiguration {

    object EditAmount : PriceEntryConfiguration()
}
