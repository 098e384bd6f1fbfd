/*
 * Models each kind of confirmation prompt as a sealed hierarchy. Kinds that need no data are
 * singleton objects, and kinds that act on specific records are data classes holding the
 * appointment, user, appointment list or policies involved. Because the set is sealed, a when over
 * it can cover every kind. getConfirmText maps the kind to the confirm button label from string
 * resources. The listener interfaces and action style enum are nested alongside the kinds.
 */
package com.telviren.mobile.android.telviren.ui.modals.confirmation

import android.content.Context
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy
import com.telviren.mobile.android.telviren.api.models.NoShowPolicy
import com.telviren.mobile.android.telviren.api.models.User

sealed class Confirmation {

    fun getConfirmText(context: Context): String {
        // Only the policy-update prompt gets the continue label; every other kind, data-class
        // kinds included, gets the yes label.
        return if (this is UPDATE_CANCELLATION_NO_SHOW) {
            context.getString(R.string.alert_continue)
        } else {
            context.getString(R.string.alert_yes)
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    interface DismissListener

    enum class ConfirmActionStyle {
        PRIMARY, DESTRUCTIVE
    }

    object APPOINTMENT_NO_SHOW : Confirmation()

    object DECLINE_APPOINTMENT : Confirmation()

    object REMOVE_CLIENT : Confirmation()

    object DELETE_USER : Confirmation()

    object BLOCK_CLIENT : Confirmation()

    object UNBLOCK_CLIENT : Confirmation()

    object DELETE_IMAGE : Confirmation()

    data class CANCEL_APPOINTMENT(val appointment: Appointment, val user: User) : Confirmation() {
        // The user comes first in the hash and the string form.
        override fun hashCode(): Int = user.hashCode() * 31 + appointment.hashCode()

        override fun toString(): String = "CANCEL_APPOINTMENT(user=$user, appointment=$appointment)"
    }

    object CONFIRM_RECURRING_APPOINTMENTS : Confirmation()

    /**
     * Equality compares the user and the appointment list, the list element by element in order.
     */
    data class CANCEL_RECURRING_APPOINTMENTS(val user: User, val appointments: List<Appointment>) : Confirmation()

    object DECLINE_RECURRING_APPOINTMENTS : Confirmation()

    object REMOVE_PAYMENT_METHOD : Confirmation()

    object DELETE_SERVICE : Confirmation()

    data class CHARGE_CANCELLATION_FEE(val appointment: Appointment) : Confirmation()

    data class CHARGE_NO_SHOW_FEE(val appointment: Appointment) : Confirmation()

    object ENABLE_LOYALTY_PROGRAM : Confirmation()

    object DISABLE_LOYALTY_PROGRAM : Confirmation()

    object UPDATE_LOYALTY_PROGRAM : Confirmation()
    /**
     * Either policy may be null, while the barber is always required.
     */
    data class UPDATE_CANCELLATION_NO_SHOW(
        val barber: Barber,
        val cancellationPolicy: CancellationPolicy?,
        val noShowPolicy: NoShowPolicy?) : Confirmation()

    object REFUND_TRANSACTION : Confirmation()
}
