/*
 * Shows an option picker view in a modal and reports the chosen option as an index to the
 * listener, followed by onDismissed once the dialog closes.
 */
package com.telviren.mobile.android.telviren.ui.modals.picker

import android.content.DialogInterface
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.pickers.OptionPickerView

class OptionPickerModalDialogFragment : ModalDialogFragment<OptionPickerView>() {

    var listener: Listener? = null

    override fun onAction() {
        listener?.onOptionSelected(contentView.selectedOption)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for every way the dialog closes, including after onOptionSelected.
        listener?.onDismissed()
    }

    interface Listener {
        fun onDismissed()
        fun onOptionSelected(index: Int)

    }
}
