/*
 * Fills the rows of the edit-availability-timeframe form from the fragment's existing timeframe
 * and handles its all-day switch. onSetupRow sets the title row, the time section header, the
 * all-day switch and the time row, depending on kind. The all-day branch installs a listener of
 * kind 4, whose onValueChanged shows or hides the fragment's time interval row. onValueChanged
 * ignores kind and refreshes nothing else.
 */
package app.mapping2

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.forms.EditAvailabilityTimeframeFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Duration
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

// The kind selects which form row this listener sets up.
class EditTimeframeRowListener(
    val fragment: EditAvailabilityTimeframeFormDialogFragment,
    val kind: Int
) : Row.OnSetupRowListener<Any?>, Row.OnValueChangeListener<Any?> {

    /**
     * Every instance treats the changed row as the all-day switch; a null value leaves the time
     * row as it is.
     */
    override fun onValueChanged(row: Row<*>) {
        // All-day switch hides the time interval row
        val value = row.getValue() as Boolean?
        if (value != null) {
            fragment.timeIntervalRow.setHidden(value)
        }
    }

    override fun onSetupRow(row: Row<*>) {
        when (kind) {
            0 -> {
                // Ordinals other than 0 and 1 leave the title unset, but the stored title is still
                // loaded as the value.
                val ordinal = fragment.availabilityTimeframe.type.ordinal
                if (ordinal == 0) {
                    row.setTitle(fragment.getString(R.string.form_availability_timeframe_title_block_timeframe))
                } else if (ordinal == 1) {
                    row.setTitle(fragment.getString(R.string.form_availability_timeframe_title_open_timeframe))
                }
                row.setSubtitle(fragment.getString(R.string.form_availability_timeframe_hint_title))
                row.setValue(fragment.availabilityTimeframe.title)
            }
            1 -> row.setTitle(fragment.getString(R.string.form_availability_timeframe_section_header_time))
            2 -> {
                row.setTitle(fragment.getString(R.string.form_availability_timeframe_title_all_day))
                val timeInterval = fragment.availabilityTimeframe.timeInterval
                // One day is 1440 minutes, so a span of 1439 or more, such as start 0 and end
                // 1439, turns the switch on.
                val minutes = timeInterval.end - timeInterval.start
                // An interval covering the whole day counts as all day
                row.setValue(minutes >= Duration(1, Duration.Unit.DAY).totalIn(Duration.Unit.MINUTE) - 1)
                // Kind 4 has no setup branch; it matters only to onValueChanged.
                row.setOnValueChangeListener(EditTimeframeRowListener(fragment, 4))
            }
            else -> {
                row.setTitle(fragment.getString(R.string.placeholder_time))
                // The barber itself may be null; a missing barber or a missing address both clear
                // the subtitle.
                val address = fragment.barber?.address
                if (address != null) {
                    // Show the barber's time zone when it differs from the device's
                    if (!DateUtils.haveSameZoneName(address.timeZone, ZoneId.systemDefault())) {
                        row.setSubtitle(fragment.getString(R.string.form_availability_timeframe_hint_time, address.timeZone.getDisplayName(TextStyle.SHORT, Locale.US)))
                    } else {
                        row.setSubtitle(null)
                    }
                } else {
                    row.setSubtitle(null)
                }
                row.setValue(fragment.availabilityTimeframe.timeInterval)
            }
        }
    }
}
