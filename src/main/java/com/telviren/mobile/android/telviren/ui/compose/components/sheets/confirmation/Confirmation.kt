package com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy
import com.telviren.mobile.android.telviren.api.models.NoShowPolicy
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat
import java.time.ZonedDateTime

sealed class Confirmation {

    object APPOINTMENT_NO_SHOW : Confirmation()

    object BLOCK_CLIENT : Confirmation()

    data class CANCEL_APPOINTMENT(
        val user: User,
        val appointment: Appointment,
    ) : Confirmation()

    data class CANCEL_RECURRING_APPOINTMENTS(
        val user: User,
        val appointments: List<Appointment>,
    ) : Confirmation()

    data class CHARGE_CANCELLATION_FEE(
        val appointment: Appointment,
    ) : Confirmation()

    data class CHARGE_NO_SHOW_FEE(
        val appointment: Appointment,
    ) : Confirmation()

    object CLIENT_VERIFICATION_EDIT_TRANSACTION : Confirmation()

    object COLLECT_TIP : Confirmation()

    object CONFIRM_RECURRING_APPOINTMENTS : Confirmation()

    object DECLINE_APPOINTMENT : Confirmation()

    object DECLINE_RECURRING_APPOINTMENTS : Confirmation()

    object DELETE_AVAILABILITY_TIMEFRAME : Confirmation()

    object DELETE_RECURRING_AVAILABILITY_TIMEFRAMES : Confirmation()

    object DELETE_IMAGE : Confirmation()

    object DELETE_SERVICE : Confirmation()

    object DELETE_USER : Confirmation()

    object DISABLE_LOYALTY_PROGRAM : Confirmation()

    object DISABLE_BOOTH_RENTAL : Confirmation()

    object ENABLE_LOYALTY_PROGRAM : Confirmation()

    object MARK_BOOTH_RENTAL_INVOICE_AS_PAID : Confirmation()

    object OPEN_TIMEFRAME_CLIENT_BLAST : Confirmation()

    object REFUND_TRANSACTION : Confirmation()

    object REMOVE_CLIENT : Confirmation()

    object REMOVE_PAYMENT_METHOD : Confirmation()

    object UNBLOCK_CLIENT : Confirmation()

    data class UPDATE_CANCELLATION_NO_SHOW(
        val barber: Barber,
        val cancellationPolicy: CancellationPolicy?,
        val noShowPolicy: NoShowPolicy?,
    ) : Confirmation()

    object UPDATE_LOYALTY_PROGRAM : Confirmation()

    object UPDATE_BOOTH_RENTAL : Confirmation()

    interface ConfirmListener {

        fun onConfirm()
    }

    interface DismissListener {

        fun onDismiss()
    }

    val confirmLabel: StringResource
        get() = when (this) {
            is CLIENT_VERIFICATION_EDIT_TRANSACTION -> {
                StringResource(
                    R.string.alert_continue
                )
            }
            is COLLECT_TIP -> {
                StringResource(
                    R.string.alert_collect_tip
                )
            }
            is UPDATE_CANCELLATION_NO_SHOW -> {
                StringResource(
                    R.string.alert_continue
                )
            }
            else -> {
                StringResource(
                    R.string.alert_yes
                )
            }
        }

    val cancelLabel: StringResource?
        get() = when (this) {
            is CLIENT_VERIFICATION_EDIT_TRANSACTION -> {
                null
            }
            is COLLECT_TIP -> {
                StringResource(
                    R.string.alert_skip_tip
                )
            }
            is UPDATE_CANCELLATION_NO_SHOW -> {
                StringResource(
                    R.string.alert_cancel
                )
            }
            else -> {
                StringResource(
                    R.string.alert_no
                )
            }
        }

    val message: StringResource
        get() = when (this) {
            is APPOINTMENT_NO_SHOW -> {
                StringResource(
                    R.string.confirmation_message_appointment_no_show
                )
            }
            is BLOCK_CLIENT -> {
                StringResource(
                    R.string.confirmation_message_block_client
                )
            }
            is CANCEL_APPOINTMENT -> {
                when {
                    user is Barber -> {
                        StringResource(
                            R.string.confirmation_message_cancel_appointment_barber
                        )
                    }
                    appointment.status == Appointment.Status.CONFIRMED &&
                        appointment.cancellationPolicy?.allowsCancellation(
                            ZonedDateTime.now(),
                            appointment
                        ) == true -> {
                        StringResource(
                            R.string.confirmation_message_cancel_appointment_client_with_cancellation_policy,
                            params = *arrayOf(
                                PercentFormat.formatPercentWithFlags(6, appointment.cancellationPolicy!!.fee)
                            )
                        )
                    }
                    else -> {
                        StringResource(
                            R.string.confirmation_message_cancel_appointment_client_without_cancellation_policy
                        )
                    }
                }
            }
            is CANCEL_RECURRING_APPOINTMENTS -> {
                when {
                    user is Barber -> {
                        StringResource(
                            R.string.confirmation_message_cancel_recurring_appointments_barber
                        )
                    }
                    appointments.any {
                        it.status == Appointment.Status.CONFIRMED &&
                            it.cancellationPolicy?.allowsCancellation(
                                ZonedDateTime.now(),
                                it
                            ) == true
                    } -> {
                        StringResource(
                            R.string.confirmation_message_cancel_recurring_appointments_client_with_cancellation_policy,
                            params = *arrayOf(
                                PercentFormat.formatPercentWithFlags(
                                    6,
                                    appointments.first {
                                        it.status == Appointment.Status.CONFIRMED &&
                                            it.cancellationPolicy?.allowsCancellation(
                                                ZonedDateTime.now(),
                                                it
                                            ) == true
                                    }.cancellationPolicy!!.fee
                                )
                            )
                        )
                    }
                    else -> {
                        StringResource(
                            R.string.confirmation_message_cancel_recurring_appointments_client_without_cancellation_policy
                        )
                    }
                }
            }
            is CHARGE_CANCELLATION_FEE -> {
                StringResource(
                    R.string.confirmation_message_charge_cancellation_fee,
                    params = *arrayOf(
                        appointment.client?.name.orEmpty(),
                        PercentFormat.formatPercentWithFlags(6, appointment.cancellationPolicy?.fee ?: 0.0)
                    )
                )
            }
            is CHARGE_NO_SHOW_FEE -> {
                StringResource(
                    R.string.confirmation_message_charge_no_show_fee,
                    params = *arrayOf(
                        appointment.client?.name.orEmpty(),
                        PercentFormat.formatPercentWithFlags(6, appointment.noShowPolicy?.fee ?: 0.0)
                    )
                )
            }
            is CLIENT_VERIFICATION_EDIT_TRANSACTION -> {
                StringResource(
                    R.string.confirmation_message_client_verification_edit_transaction
                )
            }
            is COLLECT_TIP -> {
                StringResource(
                    R.string.confirmation_message_collect_tip
                )
            }
            is CONFIRM_RECURRING_APPOINTMENTS -> {
                StringResource(
                    R.string.confirmation_message_confirm_recurring_appointments
                )
            }
            is DECLINE_APPOINTMENT -> {
                StringResource(
                    R.string.confirmation_message_decline_appointment
                )
            }
            is DECLINE_RECURRING_APPOINTMENTS -> {
                StringResource(
                    R.string.confirmation_message_decline_recurring_appointments
                )
            }
            is DELETE_AVAILABILITY_TIMEFRAME -> {
                StringResource(
                    R.string.confirmation_message_delete_availability_timeframe
                )
            }
            is DELETE_RECURRING_AVAILABILITY_TIMEFRAMES -> {
                StringResource(
                    R.string.confirmation_message_delete_availability_timeframe,
                )
            }
            is DELETE_IMAGE -> {
                StringResource(
                    R.string.confirmation_message_delete_image
                )
            }
            is DELETE_SERVICE -> {
                StringResource(
                    R.string.confirmation_message_delete_service
                )
            }
            is DELETE_USER -> {
                StringResource(
                    R.string.confirmation_message_delete_user
                )
            }
            is DISABLE_BOOTH_RENTAL -> {
                StringResource(
                    R.string.confirmation_message_disable_booth_rental
                )
            }
            is DISABLE_LOYALTY_PROGRAM -> {
                StringResource(
                    R.string.confirmation_message_disable_loyalty_program
                )
            }
            is ENABLE_LOYALTY_PROGRAM -> {
                StringResource(
                    R.string.confirmation_message_enable_loyalty_program
                )
            }
            is MARK_BOOTH_RENTAL_INVOICE_AS_PAID -> {
                StringResource(
                    R.string.confirmation_message_mark_booth_rental_invoice_as_paid
                )
            }
            is OPEN_TIMEFRAME_CLIENT_BLAST -> {
                StringResource(
                    R.string.confirmation_message_open_timeframe_client_blast
                )
            }
            is REFUND_TRANSACTION -> {
                StringResource(
                    R.string.confirmation_message_refund_transaction
                )
            }
            is REMOVE_CLIENT -> {
                StringResource(
                    R.string.confirmation_message_remove_client
                )
            }
            is REMOVE_PAYMENT_METHOD -> {
                StringResource(
                    R.string.confirmation_message_remove_payment_method
                )
            }
            is UNBLOCK_CLIENT -> {
                StringResource(
                    R.string.confirmation_message_unblock_client
                )
            }
            is UPDATE_CANCELLATION_NO_SHOW -> {
                when {
                    cancellationPolicy == null && noShowPolicy == null -> {
                        StringResource(
                            R.string.confirmation_message_update_cancellation_no_show_disable
                        )
                    }
                    barber.cancellationPolicy == null && barber.noShowPolicy == null -> {
                        StringResource(
                            R.string.confirmation_message_update_cancellation_no_show_enable
                        )
                    }
                    else -> {
                        StringResource(
                            R.string.confirmation_message_update_cancellation_no_show_update
                        )
                    }
                }
            }
            is UPDATE_LOYALTY_PROGRAM -> {
                StringResource(
                    R.string.confirmation_message_update_loyalty_program
                )
            }
            is UPDATE_BOOTH_RENTAL -> {
                StringResource(
                    R.string.confirmation_message_update_booth_rental
                )
            }
        }

    val title: StringResource
        get() = when (this) {
            is APPOINTMENT_NO_SHOW -> {
                StringResource(
                    R.string.confirmation_title_appointment_no_show
                )
            }
            is BLOCK_CLIENT -> {
                StringResource(
                    R.string.confirmation_title_block_client
                )
            }
            is CANCEL_APPOINTMENT -> {
                StringResource(
                    R.string.confirmation_title_cancel_appointment
                )
            }
            is CANCEL_RECURRING_APPOINTMENTS -> {
                StringResource(
                    R.string.confirmation_title_cancel_recurring_appointments
                )
            }
            is CHARGE_CANCELLATION_FEE -> {
                StringResource(
                    R.string.confirmation_title_charge_cancellation_fee
                )
            }
            is CHARGE_NO_SHOW_FEE -> {
                StringResource(
                    R.string.confirmation_title_charge_no_show_fee
                )
            }
            is CLIENT_VERIFICATION_EDIT_TRANSACTION -> {
                StringResource(
                    R.string.confirmation_title_client_verification_edit_transaction
                )
            }
            is COLLECT_TIP -> {
                StringResource(
                    R.string.confirmation_title_collect_tip
                )
            }
            is CONFIRM_RECURRING_APPOINTMENTS -> {
                StringResource(
                    R.string.confirmation_title_confirm_recurring_appointments
                )
            }
            is DECLINE_APPOINTMENT -> {
                StringResource(
                    R.string.confirmation_title_decline_appointment
                )
            }
            is DECLINE_RECURRING_APPOINTMENTS -> {
                StringResource(
                    R.string.confirmation_title_decline_recurring_appointments
                )
            }
            is DELETE_AVAILABILITY_TIMEFRAME -> {
                StringResource(
                    R.string.confirmation_title_delete_availability_timeframe
                )
            }
            is DELETE_RECURRING_AVAILABILITY_TIMEFRAMES -> {
                StringResource(
                    R.string.confirmation_title_delete_availability_timeframe,
                )
            }
            is DELETE_IMAGE -> {
                StringResource(
                    R.string.confirmation_title_delete_image
                )
            }
            is DELETE_SERVICE -> {
                StringResource(
                    R.string.confirmation_title_delete_service
                )
            }
            is DELETE_USER -> {
                StringResource(
                    R.string.confirmation_title_delete_user
                )
            }
            is DISABLE_BOOTH_RENTAL -> {
                StringResource(
                    R.string.confirmation_title_disable_booth_rental
                )
            }
            is DISABLE_LOYALTY_PROGRAM -> {
                StringResource(
                    R.string.confirmation_title_disable_loyalty_program
                )
            }
            is ENABLE_LOYALTY_PROGRAM -> {
                StringResource(
                    R.string.confirmation_title_enable_loyalty_program
                )
            }
            is MARK_BOOTH_RENTAL_INVOICE_AS_PAID -> {
                StringResource(
                    R.string.confirmation_title_mark_booth_rental_invoice_as_paid
                )
            }
            is OPEN_TIMEFRAME_CLIENT_BLAST -> {
                StringResource(R.string.confirmation_title_open_timeframe_client_blast)
            }
            is REFUND_TRANSACTION -> {
                StringResource(
                    R.string.confirmation_title_refund_transaction
                )
            }
            is REMOVE_CLIENT -> {
                StringResource(
                    R.string.confirmation_title_remove_client
                )
            }
            is REMOVE_PAYMENT_METHOD -> {
                StringResource(
                    R.string.confirmation_title_remove_payment_method
                )
            }
            is UNBLOCK_CLIENT -> {
                StringResource(
                    R.string.confirmation_title_unblock_client
                )
            }
            is UPDATE_CANCELLATION_NO_SHOW -> {
                when {
                    cancellationPolicy == null && noShowPolicy == null -> {
                        StringResource(
                            R.string.confirmation_title_update_cancellation_no_show_disable
                        )
                    }
                    else -> {
                        StringResource(
                            R.string.confirmation_title_update_cancellation_no_show_confirm
                        )
                    }
                }
            }
            is UPDATE_LOYALTY_PROGRAM -> {
                StringResource(
                    R.string.confirmation_title_update_loyalty_program
                )
            }
            is UPDATE_BOOTH_RENTAL -> {
                StringResource(
                    R.string.confirmation_title_update_booth_rental
                )
            }
        }

    enum class ConfirmActionStyle {
        PRIMARY,
        DESTRUCTIVE
    }
}
