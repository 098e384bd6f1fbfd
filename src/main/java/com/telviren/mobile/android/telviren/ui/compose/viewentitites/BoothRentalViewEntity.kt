/*
 * Wraps a booth rental and builds its frequency and schedule view entities lazily. Callers read
 * paymentFrequency.value, which creates the wrapper once, on first access.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.BoothRental

class BoothRentalViewEntity(val boothRental: BoothRental) {

    val paymentFrequency = lazy { BoothRentalPaymentFrequencyViewEntity(boothRental.paymentFrequency) }
    private val paymentSchedule = lazy { BoothRentalPaymentScheduleViewEntity(boothRental.paymentSchedule) }
}
