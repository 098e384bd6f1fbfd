/*
 * Sends a blast message on behalf of a barber from a single-row dialog form. A companion factory
 * sets the barber and optionally a preset message, both marked with Icepick's @State.
 * updateEmptyState injects BarberService and builds the message row, filling it from that preset.
 * On submit, clearForm reads the row, rejects a null or empty value and calls sendBlastMessage,
 * showing either the API error or a success message plus an analytics event with the barber id and
 * message length.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ClientBlastEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionFooter
import icepick.State
import javax.inject.Inject

class ClientBlastFormDialogFragment : FormDialogFragment() {

    enum class RowId : FormId {

        MESSAGE
    }

    /**
     * Lateinit: it must be set through newInstance or newInstanceWithMessage before clearForm
     * runs, or reading it throws.
     */
    @State
    protected lateinit var barber: Barber

    /**
     * Null leaves the message row unset; newInstanceWithMessage supplies a starting text.
     */
    @State
    protected var message: String? = null

    @Inject
    lateinit var barberService: BarberService

    override fun getTitle(): String =
        getString(R.string.form_client_blast_title)

    override fun getSaveActionTitle(): String {
            return getString(R.string.form_client_blast_action_send)
        }

    override fun clearForm() {

        // Row values are keyed by the form key of each row id
        val message = rowsById[RowId.MESSAGE.id] as String?

        if (message == null || message.isEmpty()) {

            showError(AppError.fromMessage(getString(R.string.error_required_message)))
            return
        }

        // Reached only for a non-empty message; there is no trimming, so a message of only spaces
        // is sent as is.
        barberService.sendBlastMessage(barber, message, object : ApiCallback<Void> {

            override fun onError(error: ApiError) {
                showError(AppError.fromApiError(error))
            }

            // The result is Void, so success carries no data and only the local barber and message
            // feed the event.
            override fun onSuccess(result: Void?) {

                showMessage(getString(R.string.form_client_blast_success))
                val event: AnalyticEvent = ClientBlastEvent(AnalyticsEventType.CLIENT_BLAST)
                event.putString("barber_id", barber.id)
                // Records the character count of the sent text, for example 8 for "See you!".
                event.putNumber(message.length, "message_length")
                analytics?.track(event)
            }
        })
    }

    override fun updateEmptyState() {

        App.appComponent.injectClientBlastFormDialogFragment(this)

        val builder = Section.Builder()
        // The row initializer copies the preset message, so a dialog from newInstanceWithMessage
        // opens with that text already filled in.
        builder.section.addRow(TextRow(RowId.MESSAGE.id) { r -> r.value = message })
        val section = builder.section
        section.footer = SectionFooter({})

        addSection(section)
    }

    companion object {

        fun newInstance(barber: Barber): ClientBlastFormDialogFragment {

            val dialogFragment = ClientBlastFormDialogFragment()
            dialogFragment.barber = barber

            return dialogFragment
        }

        fun newInstanceWithMessage(barber: Barber, message: String): ClientBlastFormDialogFragment {

            val dialogFragment = ClientBlastFormDialogFragment()
            dialogFragment.barber = barber
            dialogFragment.message = message

            return dialogFragment
        }
    }
}
