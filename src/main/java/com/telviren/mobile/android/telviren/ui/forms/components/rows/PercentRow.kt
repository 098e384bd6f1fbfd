/*
 * Holds a percentage as a Double fraction in a text-input row that accepts only digits, dots and
 * the percent sign. Typed text is stripped to digits, slashes and dots, truncated to two decimal
 * places of percent, and stored divided by 100. A null or zero value shows as an empty field, and
 * unparseable text becomes 0.0, so it also shows as empty.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import androidx.annotation.LayoutRes
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat
import java.math.BigDecimal

class PercentRow(@LayoutRes layoutId: Int, listener: Row.OnSetupRowListener<Any?>?) :
    BaseTextInputRow<Double, PercentRow.PercentRowView?>(layoutId, listener) {

    /**
     * Text is capped at 7 characters, and the key listener only accepts digits, '.' and '%'.
     */
    override fun createView(context: Context): RecyclerItemView {
        return PercentRowView(context, this).apply {
            maxLength = 7
            textInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            textInput.keyListener = DigitsKeyListener.getInstance("%1234567890.")
        }
    }

    class PercentRowView(context: Context, row: Row<*>) :
        BaseTextInputRowView<Double?, PercentRow?>(context, row) {

        override fun formatValue(`object`: Any?): String {
            // A null or 0.0 value shows as an empty field instead of a zero percentage.
            val value = `object` as Double?
            return if (value == null || value == 0.0) "" else PercentFormat.formatPercent(value)
        }

        override fun formatEditValue(`object`: Any?): String {
            // Like the display form, zero and null give empty text; other values go through the
            // flagged percent formatter.
            val value = `object` as Double?
            return if (value == null || value == 0.0) ""
            else PercentFormat.formatPercentWithFlags(4, value)
        }

        override fun parseValue(string: String): Double? = try {
            val value = string.replace("[^0-9/.]".toRegex(), "").toDouble()
            // movePointRight(2) then toInt truncates rather than rounds; for example, "12.345%"
            // gives 12.345, then 1234.5, then 1234.
            val roundedValue = BigDecimal.valueOf(value).movePointRight(2).toInt().toDouble()
            // Dividing by 10000 undoes the shift and converts percent to a fraction, so 1234
            // becomes 0.1234.
            roundedValue / 10000
        } catch (e: Exception) {
            // Any parse failure stores 0.0 rather than null, which then displays as an empty
            // field.
            0.0
        }
    }
}
