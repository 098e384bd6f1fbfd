/*
 * Defines the actions moduleReducer handles. Clear resets ModuleState to its empty defaults, and
 * each Loaded action replaces one or two state fields with its payload. ConfirmedAppointment and
 * DeclinedAppointment each carry a single appointment, which the reducer looks up by id in the
 * stored lists.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.statemanagement

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.ReferralProgram
import com.telviren.mobile.android.telviren.api.models.Subscription

sealed class ModuleAction {
    object Clear : ModuleAction()
    /**
     * Subscription and payment method arrive together and are written in one state copy, so a null
     * in either clears that field.
     */
    data class LoadedSubscription(
            val subscription: Subscription?,
            val paymentMethod: PaymentMethod?,
    ) : ModuleAction()
    data class LoadedMerchantAccount(val merchantAccount: MerchantAccount?) : ModuleAction()
    data class LoadedImages(val images: List<Any>) : ModuleAction()
    data class LoadedAppointments(val appointments: List<Appointment>) : ModuleAction()
    data class LoadedRequestedAppointments(val appointments: List<Appointment>) : ModuleAction()
    data class LoadedReferralProgram(val referralProgram: ReferralProgram?) : ModuleAction()
    data class ConfirmedAppointment(val appointment: Appointment) : ModuleAction()
    data class DeclinedAppointment(val appointment: Appointment) : ModuleAction()
}
