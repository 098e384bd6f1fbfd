/*
 * Builds a month-and-year picker. Init inflates the layout, fills a 13-entry month list and an
 * 11-entry year list, and records baseYear so that a year index maps back to a calendar year.
 * Index 0 of each list means unset. When either picker changes, the combined selection is read
 * through selectedDate and passed to the listener's row.
 */
package com.telviren.mobile.android.telviren.ui.pickers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.forms.components.rows.InlineExpirationDateRow.InlineExpirationDateRowView
import com.telviren.mobile.android.telviren.ui.widgets.Picker
import java.time.LocalDate

class ExpirationDatePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs), XMLView {

    /**
     * One less than the current year, so index i maps to baseYear + i, which matches the label
     * shown at that index.
     */
    val baseYear: Int

    // Null until both a month and a year have been picked
    private val selectedDate: LocalDate?
        get() = if (yearPicker.selectedOption != 0 && monthPicker.selectedOption != 0)
            LocalDate.of(yearPicker.selectedOption + baseYear, monthPicker.selectedOption, 1) else null

    var listener: Listener? = null

    @BindView(R.id.picker_view_expiration_date_month_picker) lateinit var monthPicker: Picker

    @BindView(R.id.picker_view_expiration_date_year_picker) lateinit var yearPicker: Picker

    init {
        // Must run first: it inflates the layout and binds the lateinit pickers that every later
        // step uses.
        update()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL

        (0..12).map { "" }.toMutableList().also { months ->
            months.forEachIndexed { month, _ ->
                months[month] = when (month) {
                    0 -> "--"
                    else -> if (month < 10) "0$month" else "$month"
                }
            }
        }.also { monthPicker.options = it }

        (0..10).map { "" }.toMutableList().also { years ->
            years[0] = "----"
            // Index 1 shows the current year; with current year Y, index 3 shows Y + 2.
            LocalDate.now().year.also { year ->
                (1 until years.size).forEach {
                    years[it] = "${year + it - 1}"
                }
            }
        }.also { yearPicker.options = it }

        baseYear = LocalDate.now().year - 1

        // The listener is cast to InlineExpirationDateRowView, so any other Listener fails the
        // cast; with no listener set, nothing happens.
        monthPicker.setOnValueChangedListener { _, _, _ ->
            listener?.let {
                (it as InlineExpirationDateRowView).row.setValue(selectedDate)
            }
        }
        yearPicker.setOnValueChangedListener { _, _, _ ->
            listener?.let {
                (it as InlineExpirationDateRowView).row.setValue(selectedDate)
            }
        }
    }

    override fun update() {
        inflate(context, R.layout.picker_view_expiration_date, this)
        ButterKnife.bind(this)
    }

    interface Listener

}
