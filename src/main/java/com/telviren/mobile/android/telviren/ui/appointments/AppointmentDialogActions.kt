package com.telviren.mobile.android.telviren.ui.appointments

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ShareAppointmentEvent
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.sharing.ShareMedium
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.appointments.adapters.AppointmentAdapter
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * One object serves as keyboard, alert, confirmation and share listener for fragment2, whose
 * services, appointment and callbacks it uses; type picks the branch in onAction and onConfirm,
 * while onVisibilityChanged and onShare ignore it.
 */
class AppointmentDialogActions(@JvmField val fragment2: AppointmentDialogFragment, @JvmField val type: Int) : KeyboardVisibilityEventListener, Alert.ActionListener, Confirmation.ConfirmListener, ShareCallback {
    override fun onAction() {
        when (type) {
            1 -> {
                // Needs a non-null authentication manager and appointment, and an authenticated
                // user that is a Client, or the cast or !! throws; the form is prefilled with the
                // appointment's barber and both other arguments null.
                fragment2.showDialog(BookAppointmentFormDialogFragment.newInstance(fragment2.authenticationManager!!.authenticatedUser as Client, fragment2.appointment!!.barber, null, null))
                return
            }
            else -> {
                // Same call as type 1, so every type opens the booking form.
                fragment2.showDialog(BookAppointmentFormDialogFragment.newInstance(fragment2.authenticationManager!!.authenticatedUser as Client, fragment2.appointment!!.barber, null, null))
                return
            }
        }
    }

    // Scrolls to the comments section once the keyboard opens
    override fun onVisibilityChanged(isOpen: Boolean) {
        if (isOpen) {
            // The cast throws if the fragment's content view is not an AppointmentDialogView.
            val view = fragment2.contentView as AppointmentDialogView
            val section = AppointmentAdapter.Section.COMMENTS
            val adapter = view.adapter
            if (adapter != null) {
                val findFirstItemIndex = adapter.findFirstItemIndex(section)
                // A negative index means the adapter has no comments item, so nothing scrolls.
                if (findFirstItemIndex >= 0) {
                    // A new, empty RecyclerView.State is passed rather than the list's own state.
                    view.recyclerView.layoutManager!!.smoothScrollToPosition(view.recyclerView, androidx.recyclerview.widget.RecyclerView.State(), findFirstItemIndex)
                }
            }
        }
    }

    /**
     * Types 3, 5 and 6 post "no-show", "decline" and "cancel"; any other type, such as 4, asks for
     * a refund instead.
     */
    override fun onConfirm() {
        when (type) {
            3 -> {
                // The progress indicator and the success toast both appear before the request is
                // sent, so the toast shows before the server replies.
                fragment2.setProgressVisible(true)
                fragment2.showConfirmationToast(R.string.view_appointment_success_no_show)
                fragment2.appointmentService!!.postAppointmentAction(fragment2.appointment, "no-show", null, fragment2.apiCallback)
                return
            }
            5 -> {
                fragment2.setProgressVisible(true)
                fragment2.showConfirmationToast(R.string.view_appointment_success_decline)
                fragment2.appointmentService!!.postAppointmentAction(fragment2.appointment, "decline", null, fragment2.apiCallback)
                return
            }
            6 -> {
                fragment2.setProgressVisible(true)
                fragment2.showConfirmationToast(R.string.view_appointment_success_cancel)
                fragment2.appointmentService!!.postAppointmentAction(fragment2.appointment, "cancel", null, fragment2.apiCallback)
                return
            }
            else -> {
                fragment2.setProgressVisible(true)
                // The refund result goes to a TransactionCallback built on the fragment, not to
                // fragment2.apiCallback.
                fragment2.appointmentService!!.refundTransaction(TransactionCallback(fragment2), fragment2.appointment)
                return
            }
        }
    }

    override fun onShare(medium: ShareMedium) {
        val analytics = fragment2.analytics
        val appointment: Appointment? = fragment2.appointment
        val analyticsEventType = AnalyticsEventType.SHARE_APPOINTMENT
        val shareAppointmentEvent: AnalyticEvent = ShareAppointmentEvent(analyticsEventType)
        // Every event carries the medium; appointment_id is added only when an appointment is set.
        shareAppointmentEvent.putString("medium", medium.value)
        if (appointment != null) {
            shareAppointmentEvent.putString("appointment_id", appointment.id)
        }
        // With no analytics instance the event is built but never tracked.
        analytics?.track(shareAppointmentEvent)
    }
}
