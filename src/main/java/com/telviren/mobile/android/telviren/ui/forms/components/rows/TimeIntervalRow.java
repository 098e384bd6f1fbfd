/*
 * Shows a form row for a time span with a start and an end field that change only through a time
 * picker, not by typing. The view keeps the two picked times in its own fields and writes a
 * TimeInterval to the row only once both are set; until then the row's value is null. Picker
 * listeners call onStartPicked and onEndPicked, which store the time, commit it and redraw.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.EditText;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

public class TimeIntervalRow extends BaseRow<TimeInterval, TimeIntervalRow.TimeIntervalRowView> {

    public TimeIntervalRow(int rowId, Row.OnSetupRowListener onSetupRowListener) {
        super(rowId, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        TimeIntervalRowView view = new TimeIntervalRowView(context, this, R.layout.row_view_time_interval);
        // TYPE_NULL stops soft-keyboard text entry, so the field changes only through the picker
        // listeners; the focus listener is given 0 for the start field and 1 for the end field.
        view.startEditText.setInputType(InputType.TYPE_NULL);
        view.startEditText.setOnFocusChangeListener(new TimeIntervalFocusListener(view, 0));
        view.endEditText.setInputType(InputType.TYPE_NULL);
        view.endEditText.setOnFocusChangeListener(new TimeIntervalFocusListener(view, 1));
        return view;
    }


    public static final class TimeIntervalRowView extends BaseRow.BaseRowView<TimeInterval, TimeIntervalRow> {
        /**
         * Default times of 13 and 14 hours, each counted in minutes.
         */
        public static final int DEFAULT_START_VALUE = new Duration(13, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE);
        public static final int DEFAULT_END_VALUE = new Duration(14, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE);
        @BindView(R.id.row_view_time_interval_title_text_view)
        protected TextView titleTextView;
        @BindView(R.id.row_view_time_interval_hours_start_edit_text)
        protected EditText startEditText;
        @BindView(R.id.row_view_time_interval_hours_end_edit_text)
        protected EditText endEditText;
        /**
         * Picked times held by the view; either may be null while the other is set, which the
         * row's value alone cannot express.
         */
        public Integer startValue;
        public Integer endValue;

        public TimeIntervalRowView(Context context, Row row, int viewResId) {
            super(context, row, viewResId);
        }

        public static void onStartPicked(final TimeIntervalRowView view, Integer pickedTime) {
            view.setStartValue(pickedTime);
        }

        public static void onEndPicked(final TimeIntervalRowView view, Integer pickedTime) {
            view.setEndValue(pickedTime);
        }

        private void setStartValue(Integer startValue) {
            this.startValue = startValue;
            commitValue();
            updateView();
        }

        private void setEndValue(Integer endValue) {
            this.endValue = endValue;
            commitValue();
            updateView();
        }

        @Override
        public final void updateView() {
            super.updateView();
            titleTextView.setText((row).title);
            // A null row value leaves the view's own times as they are, so a half-picked interval
            // survives a redraw; a non-null value overwrites both.
            if ((row).value != null) {
                this.startValue = row.value.start;
                this.endValue = row.value.end;
            }

            // Each field shows its time in the long time-of-day format, or is emptied when that
            // time is null.
            if (this.startValue != null) {
                this.startEditText.setText(TimeFormat.formatTimeOfDay(this.startValue, TimeFormat.Style.LONG));
            } else {
                this.startEditText.setText(null);
            }

            if (this.endValue != null) {
                this.endEditText.setText(TimeFormat.formatTimeOfDay(this.endValue, TimeFormat.Style.LONG));
            } else {
                this.endEditText.setText(null);
            }
        }

        /**
         * Example: start set and end null gives the row null; once the end is picked as well, the
         * row gets a new TimeInterval of both times.
         */
        public final void commitValue() {
            if (startValue != null && endValue != null) {
                row.setValue(new TimeInterval(startValue, endValue));
            } else {
                row.setValue(null);
            }
        }
    }
}
