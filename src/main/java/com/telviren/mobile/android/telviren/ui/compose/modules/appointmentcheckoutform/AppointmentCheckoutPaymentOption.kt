/*
 * Lists the payment choices offered at checkout.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform

import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity

sealed class AppointmentCheckoutPaymentOption {

    object InShop : AppointmentCheckoutPaymentOption()

    /**
     * A data class, so equality also compares paymentMethod.
     */
    data class MobilePay(val paymentMethod: PaymentMethodViewEntity?) : AppointmentCheckoutPaymentOption()
}
