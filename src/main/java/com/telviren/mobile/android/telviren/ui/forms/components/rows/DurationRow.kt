/*
 * Holds a Duration in a text-input row, shown as full-style formatted text, with typing disabled
 * so the value can only come from a picker. Gaining focus opens a duration picker modal that
 * starts at the current value or at zero. Choosing a duration writes it back through setValue, and
 * dismissal clears focus so the field can be focused again to reopen the modal. Unlike the date
 * row, there is no clear action; cancel is the only alternative to picking.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows

import android.content.Context
import android.text.InputType
import android.view.View
import androidx.annotation.LayoutRes
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.modals.ModalHeader
import com.telviren.mobile.android.telviren.ui.modals.picker.DurationPickerModalDialogFragment
import com.telviren.mobile.android.telviren.ui.pickers.DurationPickerView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat

/**
 * @see Row
 */
class DurationRow(
    @LayoutRes layoutId: Int,
    listener: Row.OnSetupRowListener<Any?>?
) : BaseTextInputRow<Duration, DurationRow.DurationRowView>(layoutId, listener) {

    /**
     * Typing is turned off on the view right after construction, so the text only changes through
     * the picker.
     */
    override fun createView(context: Context): RecyclerItemView {
        return DurationRowView(context, this).apply {
            textWatcherEnabled = false
            textInput.inputType = InputType.TYPE_NULL
        }
    }

    /**
     * @see RecyclerItemView
     * @see DurationRow
     */
    class DurationRowView(context: Context, row: Row<*>) :
        BaseTextInputRowView<Duration, DurationRow?>(context, row) {

        /**
         * A null or zero duration shows as an empty field, so picking zero looks the same as
         * having no value.
         */
        override fun formatValue(`object`: Any?): String {
            val duration = `object` as Duration?
            return if (duration == null || duration.isZero()) "" else DurationFormat.formatDuration(
                duration,
                DurationFormat.Style.FULL
            )
        }

        /**
         * Produces exactly the same text as formatValue, so editing shows no different format.
         */
        override fun formatEditValue(`object`: Any?): String {
            val duration = `object` as Duration?
            return if (duration == null || duration.isZero()) "" else DurationFormat.formatDuration(
                duration,
                DurationFormat.Style.FULL
            )
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            super.onFocusChange(view, hasFocus)
            if (!hasFocus) return

            // Create duration picker modal
            val activity: Activity<*> = getActivity()!!
            val context = getContext()
            val row = row as DurationRow
            val title = if (row.title != null) row.title.toString() else ""
            // A null value becomes Duration.zero(), which keeps the non-null assertion below from
            // failing on an empty row.
            val selectedDuration = if (row.value == null) Duration.zero() else row.value as Duration?
            val listener: DurationPickerModalDialogFragment.Listener =
                object : DurationPickerModalDialogFragment.Listener {
                    override fun onDismissed() {
                        textInput.clearFocus()
                    }

                    // The picked duration replaces the row's value; cancelling only triggers
                    // onDismissed and leaves the value as it was.
                    override fun onDurationSelected(duration: Duration) {
                        (this@DurationRowView.row as DurationRow).setValue(duration)
                    }
                }
            val fragment = DurationPickerModalDialogFragment()
            val pickerView = DurationPickerView(context, null)
            fragment.contentView = pickerView
            (fragment.contentView as DurationPickerView).selectedDuration = selectedDuration!!
            // The left button always uses the cancel title, because this modal has no clear
            // option.
            fragment.header = ModalHeader(
                title,
                cancelTitle = context.getString(R.string.view_modal_header_cancel_button_title),
                actionTitle = context.getString(R.string.view_modal_header_action_button_default_title)
            )
            fragment.listener = listener
            activity.showDialogFragment(fragment)
        }
    }
}
