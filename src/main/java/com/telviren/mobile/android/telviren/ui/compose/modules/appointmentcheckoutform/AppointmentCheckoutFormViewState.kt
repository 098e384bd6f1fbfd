/*
 * Keeps a checkout form's state: a view entity for the appointment, Compose states for loading,
 * transaction, payment method and processing, and a field for the chosen payment option. Property
 * initialisers run in declaration order, so paymentMethodState is set before paymentOptionField
 * calls paymentOptions().
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.AppointmentViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentViewEntity

class AppointmentCheckoutFormViewState(appointment: Appointment) : FormViewState() {

    val loadingState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loaded(false))

    val appointmentViewEntity: AppointmentViewEntity = AppointmentViewEntity(appointment)

    val transactionState: MutableState<PaymentViewEntity?> = mutableStateOf(null)

    /**
     * Seeded from the existing transaction's payment method; null when there is no transaction or
     * no method on it.
     */
    val paymentMethodState: MutableState<PaymentMethodViewEntity?> = mutableStateOf(appointmentViewEntity.transaction?.paymentMethodViewEntity)

    val isProcessing: MutableState<Boolean> = mutableStateOf(false)

    // Preselects the first available payment option
    val paymentOptionField: FormField<AppointmentCheckoutPaymentOption> = FormField(paymentOptions().first())

    fun paymentOptions(): List<AppointmentCheckoutPaymentOption> {
        // With a transaction, MobilePay comes first and so is preselected; otherwise InShop is the
        // only option, so the list is never empty and first() cannot throw.
        return if (appointmentViewEntity.appointment.transaction != null) {
            listOf(AppointmentCheckoutPaymentOption.MobilePay(paymentMethod = paymentMethodState.value), AppointmentCheckoutPaymentOption.InShop)
        } else {
            listOf(AppointmentCheckoutPaymentOption.InShop)
        }
    }

    fun isMobilePaySelected(): Boolean {
        // Data-class equality: true only when the selected MobilePay carries the same method that
        // paymentMethodState holds now.
        return paymentOptionField.value.value == AppointmentCheckoutPaymentOption.MobilePay(paymentMethod = paymentMethodState.value)
    }
}
