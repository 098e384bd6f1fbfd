/*
 * Maps a booth rental payment frequency to a localized description string resource for display.
 * The mapping is recomputed on every call, because the class keeps nothing but the frequency it
 * was given.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.BoothRental
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

class BoothRentalPaymentFrequencyViewEntity(val paymentFrequency: BoothRental.PaymentFrequency) {

    /**
     * UNKNOWN has no description and returns null. The when has no else, so a new PaymentFrequency
     * constant fails compilation until it is handled here.
     */
    fun getDescriptionResource(): StringResource? {
        return when (paymentFrequency) {
            // Each known frequency gets its own description resource id, wrapped in a
            // StringResource rather than turned into text here.
            BoothRental.PaymentFrequency.WEEKLY -> {
                StringResource(R.string.view_entity_booth_rental_payment_frequency_description_weekly)
            }
            BoothRental.PaymentFrequency.BI_WEEKLY -> {
                StringResource(R.string.view_entity_booth_rental_payment_frequency_description_bi_weekly)
            }
            BoothRental.PaymentFrequency.SEMI_MONTHLY -> {
                StringResource(R.string.view_entity_booth_rental_payment_frequency_description_semi_monthly)
            }
            BoothRental.PaymentFrequency.MONTHLY -> {
                StringResource(R.string.view_entity_booth_rental_payment_frequency_description_monthly)
            }
            BoothRental.PaymentFrequency.UNKNOWN -> {
                null
            }
        }
    }
}
