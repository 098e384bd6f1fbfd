/*
 * Empty holder with no dependencies, stored as the delegate of the price entry factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.priceentry;

public final class PriceEntryViewModel_Factory {
    public PriceEntryViewModel_Factory() {
    }
}
