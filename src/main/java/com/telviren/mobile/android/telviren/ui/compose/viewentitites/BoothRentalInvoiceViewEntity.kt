package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

/**
 * Derives display values from a BoothRentalInvoice; the colors come from the current
 * ThemeComposition.
 */
class BoothRentalInvoiceViewEntity(val boothRentalInvoice: BoothRentalInvoice) {

    /** Lazy view entity for the booth rental's payment frequency */
    val paymentFrequency by lazy {
        // The boothRental is read on first access only; later changes to it are not reflected.
        BoothRentalPaymentFrequencyViewEntity(boothRentalInvoice.boothRental.paymentFrequency)
    }

    /** Lazy view entity for the booth rental's payment schedule */
    val paymentSchedule by lazy {
        BoothRentalPaymentScheduleViewEntity(boothRentalInvoice.boothRental.paymentSchedule)
    }

    /** Formatted amount, or null unless the amount is positive */
    val formattedAmount: String?
        get() = boothRentalInvoice.amount
            .takeIf { it > 0.0 }
            ?.let { PriceFormat.formatCurrency(it) }

    /** Status badge color for statuses that have one; unspecified for others */
    @Composable
    fun statusColor(): Color {
        // Covers the same four statuses as statusLabel; keep the two in step so that every colored
        // badge has a label.
        return when (boothRentalInvoice.status) {
            BoothRentalInvoice.Status.Paid -> ThemeComposition.color.accent.green
            BoothRentalInvoice.Status.Late -> ThemeComposition.color.accent.red
            BoothRentalInvoice.Status.Today -> ThemeComposition.color.accent.yellow
            BoothRentalInvoice.Status.Upcoming -> ThemeComposition.color.accent.silver
            else -> Color.Unspecified
        }
    }

    /** Status badge label for statuses that have one; null for others */
    val statusLabel: StringResource?
        get() = when (boothRentalInvoice.status) {
            // The Today status shows as "due today" wording rather than the status name.
            BoothRentalInvoice.Status.Paid -> StringResource(R.string.status_paid)
            BoothRentalInvoice.Status.Late -> StringResource(R.string.status_late)
            BoothRentalInvoice.Status.Today -> StringResource(R.string.status_due_today)
            BoothRentalInvoice.Status.Upcoming -> StringResource(R.string.status_upcoming)
            else -> null
        }
}
