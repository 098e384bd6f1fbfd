/*
 * Shows a duration picker view in a modal; the action button sends the selected duration to the
 * listener and then dismisses, which in turn leads to onDismissed.
 */
package com.telviren.mobile.android.telviren.ui.modals.picker

import android.content.DialogInterface
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.pickers.DurationPickerView
import com.telviren.mobile.android.telviren.utils.Duration

class DurationPickerModalDialogFragment : ModalDialogFragment<DurationPickerView>() {

    var listener: Listener? = null

    override fun onAction() {
        listener?.onDurationSelected(contentView.selectedDuration)
        dismiss()
    }

    /**
     * Runs after the base class's dismissal handling, so the listener is told last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    interface Listener {
        fun onDismissed()
        fun onDurationSelected(duration: Duration)
    }
}
