/*
 * Builds and drives a time picker modal. newInstance creates the picker view, applies an optional
 * starting time, labels the cancel button Clear or Cancel according to clearable, and sets the
 * header and listener before returning the fragment. At run time the cancel button reports onClear
 * only when clearable, the action button reports the view's selected time, and both dismiss, which
 * leads to onDismissed.
 */
package com.telviren.mobile.android.telviren.ui.modals.picker

import android.content.Context
import android.content.DialogInterface
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.ModalHeader
import com.telviren.mobile.android.telviren.ui.pickers.TimePickerView

class TimePickerModalDialogFragment : ModalDialogFragment<TimePickerView>() {

    companion object {
        @JvmStatic
        fun newInstance(context: Context,
                        title: String,
                        selectedTime: Int?,
                        clearable: Boolean,
                        listener: Listener): TimePickerModalDialogFragment {

            val fragment = TimePickerModalDialogFragment()

            val contentView = TimePickerView(context, null)
            fragment.contentView = contentView
            // A null selectedTime leaves the view at its own default time.
            selectedTime?.let { fragment.contentView.selectedTime = it }

            // A clearable picker's cancel button clears the selection
            val cancelTitle = if (clearable) {
                context.getString(R.string.view_modal_header_clear_button_title)
            } else {
                context.getString(R.string.view_modal_header_cancel_button_title)
            }

            fragment.header = ModalHeader(
                    title,
                    cancelTitle = cancelTitle,
                    actionTitle = context.getString(R.string.view_modal_header_action_button_default_title)
            )
            // clearable must match the cancel title chosen above, since onCancel reads it to
            // decide whether to call onClear.
            fragment.clearable = clearable
            fragment.listener = listener

            return fragment
        }
    }

    var clearable: Boolean = false

    var listener: Listener? = null

    override fun onCancel() {
        if (clearable) listener?.onClear()
        dismiss()
    }

    override fun onAction() {
        listener?.onTimeSelected(contentView.selectedTime)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    interface Listener {
        fun onClear()
        fun onDismissed()
        fun onTimeSelected(time: Int)
    }
}
