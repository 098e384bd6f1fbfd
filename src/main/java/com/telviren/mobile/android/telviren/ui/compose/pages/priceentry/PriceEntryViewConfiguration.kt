/*
 * Chooses whether the price entry page creates a transaction or edits an amount.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.priceentry

enum class PriceEntryViewConfiguration {
    CREATE_TRANSACTION,
    EDIT_AMOUNT
}
