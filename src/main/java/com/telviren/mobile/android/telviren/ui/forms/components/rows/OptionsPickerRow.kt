/*
 * A generic row whose value is one of row.options, shown as the entry at the same index in
 * row.optionTitles, so the two arrays are used as parallel lists. Typing is disabled, and gaining
 * focus opens an option picker listing the titles with the current value's index preselected. The
 * index the picker returns is mapped back through options and written with setValue. The nested
 * Listener can instead install a row click handler that reports taps through onValueSelectClick.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.view.View
import androidx.annotation.LayoutRes
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.modals.ModalHeader
import com.telviren.mobile.android.telviren.ui.modals.picker.OptionPickerModalDialogFragment
import com.telviren.mobile.android.telviren.ui.pickers.OptionPickerView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import kotlin.math.max

/**
 * @see Row
 */
class OptionsPickerRow<ValueType>(
    @LayoutRes layoutId: Int,
    listener: Row.OnSetupRowListener<Any?>?
) : BaseTextInputRow<ValueType, OptionsPickerRow.OptionsPickerRowView<ValueType>>(layoutId, listener) {

    override fun createView(context: Context): RecyclerItemView {
        return OptionsPickerRowView<ValueType>(context, this).apply {
            textWatcherEnabled = false
            textInput.inputType = InputType.TYPE_NULL
        }
    }

    /**
     * @see RecyclerItemView
     * @see OptionsPickerRow
     */
    class OptionsPickerRowView<ValueType> : BaseTextInputRowView<ValueType?, OptionsPickerRow<ValueType>> {
        constructor(context: Context, row: Row<*>) : super(context, row) {}

        /**
         * Overridden only to make updateView public; the behavior is the superclass's.
         */
        @SuppressLint("SetTextI18n")
        public override fun updateView() {
            super.updateView()
        }

        /**
         * Looks the value up with indexOf, which compares by equals. A value that is not in
         * options, or whose index has no title, shows as empty; for example, with options A, B, C
         * and titles x, y, the value C has index 2 and gets no title.
         */
        override fun formatValue(`object`: Any?): String {
            val row = row as OptionsPickerRow<ValueType>
            var optionTitle = ""
            if (`object` != null) {
                val index = row.options.indexOf(`object`)
                if (index >= 0 && row.optionTitles.size > index) {
                    optionTitle = row.optionTitles[index]
                }
            }
            return optionTitle
        }

        /**
         * Uses the same lookup as formatValue, so the edit text matches the displayed text.
         */
        override fun formatEditValue(`object`: Any?): String {
            val row = row as OptionsPickerRow<ValueType>
            var optionTitle = ""
            if (`object` != null) {
                val index = row.options.indexOf(`object`)
                if (index >= 0 && row.optionTitles.size > index) {
                    optionTitle = row.optionTitles[index]
                }
            }
            return optionTitle
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            super.onFocusChange(view, hasFocus)
            if (!hasFocus) return

            // Create options picker modal
            val row = row as OptionsPickerRow<ValueType>
            // indexOf returns -1 for a null or unmatched value, and max raises that to 0, so the
            // picker then starts on the first option.
            val selectedIndex = max(
                row.options.indexOf(row.value),
                0
            )
            val activity: Activity<*> = getActivity()!!
            val context = getContext()
            val title = if (row.title != null) row.title.toString() else ""
            // The picker lists titles, so the indexes it reports count positions in optionTitles
            // and are applied to options.
            val options: List<String> = row.optionTitles.asList()
            val listener: OptionPickerModalDialogFragment.Listener =
                object : OptionPickerModalDialogFragment.Listener {
                    override fun onDismissed() {
                        textInput.clearFocus()
                    }

                    // An index past the end of options is ignored, leaving the value unchanged.
                    override fun onOptionSelected(index: Int) {
                        val selectedRow = this@OptionsPickerRowView.row as OptionsPickerRow<ValueType>
                        val options = selectedRow.options
                        if (options != null && options.size > index) {
                            selectedRow.setValue(options[index] as ValueType)
                        }
                    }
                }
            val fragment = OptionPickerModalDialogFragment()
            val pickerView = OptionPickerView(context, null)
            fragment.contentView = pickerView
            (fragment.contentView as OptionPickerView).picker.options = options
            (fragment.contentView as OptionPickerView).picker.selectedOption = selectedIndex
            fragment.header = ModalHeader(
                title,
                cancelTitle = context.getString(R.string.view_modal_header_cancel_button_title),
                actionTitle = context.getString(R.string.view_modal_header_action_button_default_title)
            )
            fragment.listener = listener
            activity.showDialogFragment(fragment)
        }

        /**
         * Overridden only to make onLayout public; it just delegates to the superclass.
         */
        public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    /**
     * Setup that is told when the row is tapped to pick a value.
     */
    interface Listener<ValueType> : Row.OnSetupRowListener<Any?> {

        /**
         * Default does nothing; it is invoked on a row tap once onSetupRow has installed the click
         * listener.
         */
        fun onValueSelectClick(row: OptionsPickerRow<ValueType>) {}

        fun onValueClearClick(row: OptionsPickerRow<ValueType>) {}

        /**
         * A null row is skipped by the safe call. The unchecked cast assumes the row being set up
         * is an OptionsPickerRow.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onSetupRow(row: Row<*>?) {
            row?.setOnClickRowListener(Row.OnClickRowListener<Any> {
                onValueSelectClick(row as OptionsPickerRow<ValueType>)
            })
        }
    }
}
