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
            BoothRentalInvoice.Status.PAID -> ThemeComposition.color.accent.green
            BoothRentalInvoice.Status.LATE -> ThemeComposition.color.accent.red
            BoothRentalInvoice.Status.DUE -> ThemeComposition.color.accent.yellow
            BoothRentalInvoice.Status.UPCOMING -> ThemeComposition.color.accent.silver
            else -> Color.Unspecified
        }
    }

    /** Status badge label for statuses that have one; null for others */
    val statusLabel: StringResource?
        get() = when (boothRentalInvoice.status) {
            // The Today status shows as "due today" wording rather than the status name.
            BoothRentalInvoice.Status.PAID -> StringResource(R.string.status_paid)
            BoothRentalInvoice.Status.LATE -> StringResource(R.string.status_late)
            BoothRentalInvoice.Status.DUE -> StringResource(R.string.status_due_today)
            BoothRentalInvoice.Status.UPCOMING -> StringResource(R.string.status_upcoming)
            else -> null
        }
}
