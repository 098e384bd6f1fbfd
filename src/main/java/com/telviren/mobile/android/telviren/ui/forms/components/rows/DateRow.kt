/*
 * Holds a LocalDate in a text-input row and shows it as MM/dd/yyyy text that the user cannot type
 * into. Gaining focus opens a date picker modal, seeded with the row's value (or its max date when
 * the value is empty) and with whichever bounds are set. The picker callbacks write back through
 * setValue, and dismissing the modal clears focus, so focusing the field again reopens it.
 * setMinDate and setMaxDate also pull an existing value back inside the new bound.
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
import com.telviren.mobile.android.telviren.ui.modals.picker.DatePickerModalDialogFragment
import com.telviren.mobile.android.telviren.ui.pickers.DatePickerView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateRow(@LayoutRes layoutId: Int, listener: Row.OnSetupRowListener<Any?>?) :
    BaseTextInputRow<LocalDate, DateRow.DateRowView?>(layoutId, listener) {

    /**
     * Lower bound passed to the picker; assigning this field directly skips the clamping that
     * setMinDate applies.
     */
    @JvmField
    var minDate: LocalDate? = null
    @JvmField
    var maxDate: LocalDate? = null
    /**
     * When true, the modal's left button uses the clear title, the fragment is marked clearable,
     * and its onClear callback sets the row's value to null.
     */
    @JvmField
    var isClearable = false

    override fun createView(context: Context): RecyclerItemView {
        return DateRowView(context, this)
    }

    /**
     * Clamps only a non-null value later than the new max; for example, a max one day before the
     * current value replaces the value with that max and redraws the view. A null value stays
     * null.
     */
    fun setMaxDate(maxDate: LocalDate) {
        this.maxDate = maxDate
        if (value != null && maxDate.isBefore(value)) {
            setValue(maxDate)
            refreshView()
        }
    }

    /**
     * isAfter is strict, so a min equal to the current value leaves it unchanged; only a value
     * earlier than the min is raised to it.
     */
    fun setMinDate(minDate: LocalDate) {
        this.minDate = minDate
        if (value != null && minDate.isAfter(value)) {
            setValue(minDate)
            refreshView()
        }
    }

    class DateRowView(context: Context, row: DateRow) :
        BaseTextInputRowView<LocalDate?, DateRow?>(context, row) {

        /**
         * The same pattern is used for display and parsing, so formatted text parses back to the
         * same date.
         */
        @JvmField
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        /**
         * A null value shows as an empty field.
         */
        override fun formatValue(`object`: Any?): String {
            return if (`object` == null) "" else (`object` as LocalDate).format(formatter)
        }

        override fun formatEditValue(`object`: Any?): String {
            return formatValue(`object`)
        }

        /**
         * Null, empty or malformed text yields null instead of throwing.
         */
        override fun parseValue(value: String?): LocalDate? {
            return try {
                LocalDate.parse(value, formatter)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Typing is disabled, so the text only changes when the picker sets a value.
         */
        init {
            textWatcherEnabled = false
            textInput.inputType = InputType.TYPE_NULL
        }

        /**
         * Only a gain of focus opens the modal; losing focus just runs the superclass handling.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            super.onFocusChange(view, hasFocus)
            if (!hasFocus) return

            // Create date picker modal
            val activity: Activity<*> = getActivity()!!
            val context = getContext()
            val row = row as DateRow
            val title = if (row.title != null) row.title.toString() else ""
            // An empty row opens the picker at maxDate; if that is also null, the picker keeps its
            // own starting date.
            val selectedDate =
                if (row.value == null) row.maxDate else row.value as LocalDate?
            val minDate = row.minDate
            val maxDate = row.maxDate
            val clearable = row.isClearable
            val listener: DatePickerModalDialogFragment.Listener = object : DatePickerModalDialogFragment.Listener {
                override fun onDismissed() {
                    textInput.clearFocus()
                }

                override fun onDateSelected(date: LocalDate) {
                    (this@DateRowView.row as DateRow).setValue(date)
                }

                override fun onClear() {
                    (this@DateRowView.row as DateRow).setValue(null)
                }
            }
            val fragment = DatePickerModalDialogFragment()
            val pickerView = DatePickerView(context, null)
            fragment.contentView = pickerView
            // Only the values that are set are pushed, so unset bounds leave the picker
            // unrestricted.
            if (selectedDate != null) {
                (fragment.contentView as DatePickerView).selectedDate = selectedDate
            }
            if (minDate != null) {
                (fragment.contentView as DatePickerView).minDate = minDate
            }
            if (maxDate != null) {
                (fragment.contentView as DatePickerView).maxDate = maxDate
            }
            fragment.header = ModalHeader(
                title,
                cancelTitle = if (clearable) context.getString(R.string.view_modal_header_clear_button_title) else context.getString(
                    R.string.view_modal_header_cancel_button_title
                ),
                actionTitle = context.getString(R.string.view_modal_header_action_button_default_title)
            )
            fragment.clearable = clearable
            fragment.listener = listener
            activity.showDialogFragment(fragment)
        }
    }
}
