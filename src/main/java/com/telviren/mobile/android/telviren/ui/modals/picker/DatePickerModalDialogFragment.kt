/*
 * Shows a date picker view in a modal and reports button taps to the listener; since both buttons
 * end in dismiss, onDismissed is delivered after onClear or onDateSelected.
 */
package com.telviren.mobile.android.telviren.ui.modals.picker

import android.content.DialogInterface
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.pickers.DatePickerView
import java.time.LocalDate

class DatePickerModalDialogFragment : ModalDialogFragment<DatePickerView>() {

    var clearable: Boolean = false

    var listener: Listener? = null

    override fun onCancel() {
        // Cancelling a non-clearable picker only closes it, with no callback besides onDismissed.
        if (clearable) listener?.onClear()
        dismiss()
    }

    override fun onAction() {
        listener?.onDateSelected(contentView.selectedDate)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    interface Listener {
        fun onClear()
        fun onDateSelected(date: LocalDate)
        fun onDismissed()
    }
}
