/*
 * Accepts a booth rental payment schedule as a constructor parameter but keeps no property and
 * defines no members.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.BoothRental

class BoothRentalPaymentScheduleViewEntity(paymentSchedule: BoothRental.PaymentSchedule) {}
