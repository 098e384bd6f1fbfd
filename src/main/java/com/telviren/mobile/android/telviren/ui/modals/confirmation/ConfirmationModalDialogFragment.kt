/*
 * Turns a Confirmation into an Alert and shows it in the inherited alert modal. The factory
 * resolves the title, message and labels against the context. It sends the cancel button to the
 * optional dismiss listener and the confirm button to the confirm listener. The confirmation's
 * type decides whether confirm appears as a primary or a destructive action. It then wires the
 * AlertView the same way the parent factory does, with this fragment as its listener.
 */
package com.telviren.mobile.android.telviren.ui.modals.confirmation

import android.content.Context
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.alerts.AlertView
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.modals.alert.AlertModalDialogFragment

class ConfirmationModalDialogFragment : AlertModalDialogFragment() {

    companion object {
        fun newInstance(
            context: Context,
            confirmation: Confirmation,
            confirmListener: Confirmation.ConfirmListener,
            listener: Confirmation.DismissListener?
        ): ConfirmationModalDialogFragment {
            val fragment = ConfirmationModalDialogFragment()
            val alert = Alert()
            alert.title = confirmation.title.getString(context)
            alert.message = confirmation.message.getString(context)
            // cancelLabel is nullable, and a null label leaves secondaryActionLabel null even
            // though the secondary action below is still set.
            alert.secondaryActionLabel = confirmation.cancelLabel?.getString(context)
            // With a null dismiss listener this lambda does nothing.
            alert.secondaryAction = {
                listener?.onDismiss()
            }
            // Non-destructive confirmations use the primary action; all others are destructive
            val confirmActionStyle = when (confirmation) {
                is Confirmation.APPOINTMENT_NO_SHOW,
                is Confirmation.CHARGE_CANCELLATION_FEE,
                is Confirmation.CHARGE_NO_SHOW_FEE,
                is Confirmation.CONFIRM_RECURRING_APPOINTMENTS,
                is Confirmation.DISABLE_BOOTH_RENTAL,
                is Confirmation.ENABLE_LOYALTY_PROGRAM,
                is Confirmation.MARK_BOOTH_RENTAL_INVOICE_AS_PAID,
                is Confirmation.OPEN_TIMEFRAME_CLIENT_BLAST,
                is Confirmation.REFUND_TRANSACTION,
                is Confirmation.UNBLOCK_CLIENT,
                is Confirmation.UPDATE_CANCELLATION_NO_SHOW,
                is Confirmation.UPDATE_BOOTH_RENTAL,
                is Confirmation.UPDATE_LOYALTY_PROGRAM -> Confirmation.ConfirmActionStyle.PRIMARY
                else -> Confirmation.ConfirmActionStyle.DESTRUCTIVE
            }
            // Exactly one of the primary or destructive slots gets the confirm label and action.
            // For example, REFUND_TRANSACTION goes to primary, and any type not listed above goes
            // to destructive.
            when (confirmActionStyle) {
                Confirmation.ConfirmActionStyle.PRIMARY -> {
                    alert.primaryActionLabel = confirmation.confirmLabel.getString(context)
                    alert.primaryAction = {
                        confirmListener.onConfirm()
                    }
                }
                Confirmation.ConfirmActionStyle.DESTRUCTIVE -> {
                    alert.destructiveActionLabel = confirmation.confirmLabel.getString(context)
                    alert.destructiveAction = {
                        confirmListener.onConfirm()
                    }
                }
            }
            // Same wiring as the parent factory, repeated here because that factory returns a
            // plain AlertModalDialogFragment and not this subclass.
            fragment.contentView = AlertView(context, null)
            fragment.contentView.alert = alert
            fragment.contentView.listener = fragment
            return fragment
        }
    }
}
