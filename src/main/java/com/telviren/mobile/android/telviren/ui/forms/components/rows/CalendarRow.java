/*
 * Form row that picks a date from a CalendarView, with a LocalDate as its value. createView limits
 * picks to today onward, routes each picked date into setValue and starts the value at today.
 * updateView mirrors the value back into the calendar. Listener is a setup callback that turns
 * value changes into onValue calls.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

import java.time.LocalDate;

public final class CalendarRow extends BaseRow<LocalDate, CalendarRow.CalendarRowView> {

    @Override
    public final RecyclerItemView createView(Context context) {
        CalendarRowView view = new CalendarRowView(context, this, R.layout.row_view_calendar);

        view.calendarView.setMinimumDate(LocalDate.now());
        view.calendarView.setListener(date -> setValue(date));

        // Resets the value to today on every createView and fires the value listener, so a
        // Listener's onValue receives today once per view created.
        setValue(LocalDate.now());

        // Zero side padding lets the calendar span the full width; BaseRowView.updateView then
        // gives the content and subtitle side margins instead.
        view.setPadding(
                0,
                view.getPaddingTop(),
                0,
                view.getPaddingBottom());

        return view;
    }

    public CalendarRow(@LayoutRes int layoutId, OnSetupRowListener listener) {
        super(layoutId, listener);
    }

    public static final class CalendarRowView extends BaseRowView<LocalDate, CalendarRow> {

        public static final int DEFAULT_VALUE = 0;

        @BindView(R.id.row_view_calendar_calendar_view)
        protected CalendarView calendarView;

        public CalendarRowView(Context context, Row row, @LayoutRes int layoutId) {
            super(context, row, layoutId);
        }

        @Override
        public final void updateView() {
            super.updateView();

            calendarView.setSelectedLocalDate(row.value);
        }
    }

    /**
     * Setup that is told of each date picked in the calendar.
     */
    public interface Listener extends OnSetupRowListener {

        void onValue(LocalDate value);

        @Override
        default void onSetupRow(Row row) {
            // Replaces any value listener already set; the cast fails if the value is anything but
            // a LocalDate or null.
            row.setOnValueChangeListener(changed -> onValue((LocalDate) changed.getValue()));
        }

    }
}
