/*
 * Defines a form row for one weekday's opening hours. A switch marks the day open or closed, and
 * two non-typeable fields open time pickers for the opening and closing times. The view keeps the
 * picked times in its own fields, and commitValue turns them into the row's TimeInterval value,
 * which is null unless the day is checked and both times are set. Every change follows the same
 * order: update state, commit, then redraw. updateView reloads the times from the row value
 * whenever the day is checked.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.EditText;
import com.telviren.mobile.android.telviren.ui.widgets.Switch;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

public final class WeekdayHoursRow extends BaseBooleanRow<TimeInterval, WeekdayHoursRow.WeekdayHoursRowView> {

    /**
     * Hints for the two time fields; a null hint leaves the field's existing hint untouched.
     */
    public String openHint;
    public String closeHint;

    public WeekdayHoursRow(int titleRes, Row.OnSetupRowListener onSetupRowListener) {
        super(titleRes, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        final WeekdayHoursRowView weekdayHoursRowView = new WeekdayHoursRowView(context,
                this,
                R.layout.row_view_weekday_hours);

        // Toggling the switch checks or unchecks the day, then recommits the value and redraws.
        weekdayHoursRowView.openClosedSwitch.setListener(checked -> {
            // setChecked comes first so commitValue already sees the new checked state. Unchecking
            // keeps the view's times, so checking again rebuilds the interval from them.
            setChecked(checked);
            weekdayHoursRowView.commitValue();
            weekdayHoursRowView.updateView();
        });

        // TYPE_NULL stops the keyboard from opening, so focusing the field only leads to the time
        // picker.
        weekdayHoursRowView.openEditText.setInputType(InputType.TYPE_NULL);
        // Mode 0 binds the open field; mode 1 binds the close field.
        weekdayHoursRowView.openEditText.setOnFocusChangeListener(new WeekdayHoursFocusListener(weekdayHoursRowView, 0));
        weekdayHoursRowView.closeEditText.setInputType(InputType.TYPE_NULL);
        weekdayHoursRowView.closeEditText.setOnFocusChangeListener(new WeekdayHoursFocusListener(weekdayHoursRowView, 1));

        return weekdayHoursRowView;
    }

    public final void setHints(String openHint, String closeHint) {
        this.openHint = openHint;
        this.closeHint = closeHint;
        // Hints only reach the fields in updateView, so the row is refreshed after both are
        // stored.
        refreshView();
    }

    public static final class WeekdayHoursRowView extends BaseBooleanRowView<TimeInterval, WeekdayHoursRow> {

        @BindView(R.id.row_view_weekday_hours_open_closed_switch) protected Switch openClosedSwitch;

        @BindView(R.id.row_view_weekday_hours_title_text_view) protected TextView titleTextView;

        @BindView(R.id.row_view_weekday_hours_hours_view) protected View hoursView;

        @BindView(R.id.row_view_weekday_hours_open_edit_text) protected EditText openEditText;

        @BindView(R.id.row_view_weekday_hours_close_edit_text) protected EditText closeEditText;

        /**
         * Times picked in this view; they survive unchecking the day even though the row value
         * becomes null.
         */
        public Integer openTime;
        public Integer closeTime;

        /**
         * Picker starting point when no open time is set: nine hours, expressed through Duration
         * in the minute unit.
         */
        public static final int DEFAULT_OPEN_TIME = new Duration(9, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE);

        /**
         * Picker starting point when no close time is set: eighteen hours, in the same minute
         * unit.
         */
        public static final int DEFAULT_CLOSE_TIME = new Duration(18, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE);

        public WeekdayHoursRowView(Context context,
                                   Row row,
                                   int layoutId) {
            super(context, row, layoutId);

        }

        // Entry points for the time picker listeners.
        public static void setCloseFromListener(WeekdayHoursRowView view, Integer closeTime) {
            view.setCloseValue(closeTime);
        }

        public static void setOpenFromListener(WeekdayHoursRowView view, Integer openTime) {
            view.setOpenValue(openTime);
        }

        /**
         * commitValue must run before updateView. When the day is checked, updateView reloads
         * closeTime from row.value, so redrawing first would put the old close time back.
         */
        private void setCloseValue(Integer closeTime) {
            this.closeTime = closeTime;
            commitValue();
            updateView();
        }

        private void setOpenValue(Integer openTime) {
            this.openTime = openTime;
            commitValue();
            updateView();
        }

        @Override
        public final void updateView() {
            super.updateView();

            titleTextView.setText(row.title);

            // Make sure value/hours are in sync with visible switch state.
            if (row.checked && row.value != null) {
                // For example, a value with start 540 and end 1080 replaces whatever times the
                // fields held; unchecked days keep their locally held times.
                openTime = row.value.start;
                closeTime = row.value.end;
            }

            // Set switch checked animated if and only if needed.
            if (row.checked != openClosedSwitch.checked) {
                openClosedSwitch.setCheckedAnimated(row.checked, false);
            }

            if (openTime != null) {
                openEditText.setText(TimeFormat.formatTimeOfDay(openTime, TimeFormat.Style.LONG));
            } else {
                openEditText.setText(null);
            }
            // A null hint skips the call, so the field keeps whatever hint it had before.
            if (row.openHint != null) {
                openEditText.setHint(row.openHint);
            }
            if (closeTime != null) {
                closeEditText.setText(TimeFormat.formatTimeOfDay(closeTime, TimeFormat.Style.LONG));
            } else {
                closeEditText.setText(null);
            }
            if (row.closeHint != null) {
                closeEditText.setHint(row.closeHint);
            }

            // Hide unhide hours layout based on switch value.
            hoursView.setVisibility(openClosedSwitch.checked ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Builds the row value: null if the day is unchecked or either time is missing (open 540
         * with no close time gives null); otherwise a new TimeInterval of the two times.
         */
        public final void commitValue() {
            // Update the value of the row.
            if (!row.checked || openTime == null || closeTime == null) {
                row.setValue(null);
            } else {
                row.setValue(new TimeInterval(openTime, closeTime));
            }

        }

    }

}
