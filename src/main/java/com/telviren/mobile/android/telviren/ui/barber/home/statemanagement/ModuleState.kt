/*
 * Holds the state moduleReducer produces as one immutable value. It combines account,
 * subscription, payment and referral data, the raw appointments and requestedAppointments lists,
 * and five further lists the reducer derives from them.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.statemanagement

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.ReferralProgram
import com.telviren.mobile.android.telviren.api.models.Subscription

/**
 * The derived lists match the raw ones only when built by updateAppointments; a copy that changes
 * appointments any other way leaves them stale.
 */
data class ModuleState(
        val merchantAccount: MerchantAccount?,
        val subscription: Subscription?,
        val paymentMethod: PaymentMethod?,
        val images: List<Any>,
        val appointments: List<Appointment>,
        val requestedAppointments: List<Appointment>,
        val todaysAppointments: List<Appointment>,
        val yesterdaysAppointments: List<Appointment>,
        val lastWeeksAppointments: List<Appointment>,
        val todaysConfirmedAppointments: List<Appointment>,
        val completedAppointments: List<Appointment>,
        val referralProgram: ReferralProgram?
) {
    /**
     * Empty default used for INIT and Clear: nullable fields start null and every list starts
     * empty.
     */
    constructor() : this(
            null,
            null,
            null,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            null
    )
}
