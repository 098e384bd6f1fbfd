/*
 * Shows a date as three Picker wheels whose option lists are rebuilt in a cascade so only dates
 * between minDate and maxDate can be picked. populateYears fills the year list and calls setYear,
 * which narrows the months and calls setMonth, which narrows the days and calls setDay; setDay
 * alone rebuilds selectedDate from the three picker positions. Each picker holds a zero-based
 * index, and minYear, minMonth and minDay turn an index into a value. Changing a bound or the
 * selection, or moving a wheel, reruns the cascade from that level down.
 */
package com.telviren.mobile.android.telviren.ui.pickers.date;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;
import com.telviren.mobile.android.telviren.utils.DateRange;

import java.text.DateFormatSymbols;

import org.threeten.bp.LocalDate;

public class DatePickerView extends LinearLayout implements XMLView {

    @BindView(R.id.picker_view_date_day_picker)
    public Picker dayPicker;

    @BindView(R.id.picker_view_date_month_picker)
    public Picker monthPicker;

    @BindView(R.id.picker_view_date_year_picker)
    public Picker yearPicker;
    public LocalDate minDate;
    public LocalDate maxDate;
    public LocalDate selectedDate;
    /**
     * Value shown at picker index 0; each is updated before its picker's options are replaced,
     * because the getters and setters add or subtract it.
     */
    public int minYear = 0;
    public int minMonth = 0;
    public int minDay = 0;

    public LocalDate getMaxDate() {
        return this.maxDate;
    }

    public LocalDate getMinDate() {
        return this.minDate;
    }

    public LocalDate getSelectedDate() {
        return this.selectedDate;
    }

    private int getDay() {
        return this.dayPicker.getSelectedOption() + this.minDay;
    }

    private int getMonth() {
        return this.monthPicker.getSelectedOption() + this.minMonth;
    }

    private int getYear() {
        return this.yearPicker.getSelectedOption() + this.minYear;
    }

    /**
     * Year labels run from minDate.b_3 to maxDate.b_3 inclusive, so 2000 and 2003 give four labels
     * and minYear 2000; a smaller second value makes the array size negative and creation throws
     * NegativeArraySizeException.
     */
    public final void populateYears() {
        int year = this.minDate.b_3;
        int lastYear = this.maxDate.b_3;
        int count = (lastYear - year) + 1;
        String[] options = new String[count];
        this.minYear = year;
        int index = 0;
        while (year <= lastYear) {
            options[index] = Integer.toString(year);
            year++;
            index++;
        }
        this.yearPicker.setOptions(options);
        // Reselecting the current selection clamps it into the new list and cascades down to
        // months and days.
        setYear(getSelectedDate().b_3);
    }

    public void setMaxDate(LocalDate localDate) {
        this.maxDate = localDate;
        populateYears();
    }

    public void setMinDate(LocalDate localDate) {
        this.minDate = localDate;
        populateYears();
    }

    /**
     * The date is stored unchecked; the cascade clamps each picker, and when a day list exists
     * setDay replaces selectedDate with the clamped result.
     */
    public void setSelectedDate(LocalDate localDate) {
        this.selectedDate = localDate;
        populateYears();
    }

    @Override
    public void inflate() {
        inflate(getContext(), R.layout.picker_view_date, this);
        ButterKnife.bind(this);
    }

    public final void initialize() {
        // Inflation comes first because it binds the three pickers that populateYears and the
        // listeners use.
        inflate();
        setOrientation(0);
        setGravity(17);
        // Default bounds are derived from today through P and e0, and today is selected.
        this.minDate = LocalDate.now().P(100L);
        this.maxDate = LocalDate.now().e0(100L);
        this.selectedDate = LocalDate.now();
        populateYears();
        // Each listener receives an index and adds the offset read at call time, so it stays
        // correct after the option lists are rebuilt.
        this.yearPicker.setOnValueChangedListener((picker, oldValue, newValue) -> setYear(newValue + this.minYear));
        this.monthPicker.setOnValueChangedListener((picker, oldValue, newValue) -> setMonth(newValue + this.minMonth));
        this.dayPicker.setOnValueChangedListener((picker, oldValue, newValue) -> setDay(newValue + this.minDay));
    }

    public DatePickerView(Context context) {
        super(context);
        initialize();
    }

    /**
     * Clamps a value into the option range, where length is one past the last value: with minDay 5
     * and ten options length is 15, so 20 selects index 9, 3 selects index 0 and 7 selects index
     * 2.
     */
    private void setDay(int day) {
        int first = this.minDay;
        int length = this.dayPicker.getOptions().length + first;
        if (day >= length) {
            this.dayPicker.setSelectedOption(length - first - 1);
        } else if (day < first) {
            this.dayPicker.setSelectedOption(first - first);
        } else {
            this.dayPicker.setSelectedOption(day - first);
        }
        this.selectedDate = LocalDate.of(getYear(), getMonth(), getDay());
    }

    private void setMonth(int month) {
        int first = this.minMonth;
        int length = this.monthPicker.getOptions().length + first;
        if (month >= length) {
            this.monthPicker.setSelectedOption(length - first - 1);
        } else if (month < first) {
            this.monthPicker.setSelectedOption(first - first);
        } else {
            this.monthPicker.setSelectedOption(month - first);
        }
        // Limit the selectable days to the part of this month inside the min/max range
        LocalDate monthStart = LocalDate.of(getYear(), getMonth(), 1);
        LocalDate monthEnd = monthStart.i0(monthStart.N());
        LocalDate min = this.minDate;
        LocalDate max = this.maxDate;
        // rangeStart takes whichever of minDate and monthStart has the larger u() value and
        // rangeEnd whichever of maxDate and monthEnd has the smaller, each rebuilt through
        // LocalDate.ofEpochDay.
        LocalDate rangeStart = LocalDate.ofEpochDay(Math.max(min.u(), monthStart.u()));
        LocalDate rangeEnd = LocalDate.ofEpochDay(Math.min(max.u(), monthEnd.u()));
        // When rangeStart.H(rangeEnd) is true there is no range: the day picker is emptied, minDay
        // reset to 0 and selectedDate left unchanged.
        DateRange dateRange = rangeStart.H(rangeEnd) ? null : new DateRange(rangeStart, rangeEnd);
        if (dateRange != null) {
            short firstDay = dateRange.start.d;
            short lastDay = dateRange.end.d;
            // One numeric label per value from the start's d to the end's d; 10 and 14 give five
            // labels and minDay 10.
            String[] options = new String[(lastDay - firstDay) + 1];
            int day = firstDay;
            int index = 0;
            while (day <= lastDay) {
                options[index] = Integer.toString(day);
                day++;
                index++;
            }
            // minDay must be set before setDay, which subtracts it and reads it back through
            // getDay.
            this.minDay = firstDay;
            this.dayPicker.setOptions(options);
            setDay(getSelectedDate().d);
            return;
        }
        this.dayPicker.setOptions(new String[0]);
        this.minDay = 0;
    }

    /**
     * Clamps like setDay, then narrows the months to the part of the chosen year between minDate
     * and maxDate.
     */
    private void setYear(int year) {
        int first = this.minYear;
        int length = this.yearPicker.getOptions().length + first;
        if (year >= length) {
            this.yearPicker.setSelectedOption(length - first - 1);
        } else if (year < first) {
            this.yearPicker.setSelectedOption(first - first);
        } else {
            this.yearPicker.setSelectedOption(year - first);
        }
        // Limit the selectable months to the part of this year inside the min/max range
        LocalDate yearStart = LocalDate.of(getYear(), 1, 1);
        LocalDate yearEnd = yearStart.j0(yearStart.M() ? 366 : 365);
        LocalDate min = this.minDate;
        LocalDate max = this.maxDate;
        LocalDate rangeStart = LocalDate.ofEpochDay(Math.max(min.u(), yearStart.u()));
        LocalDate rangeEnd = LocalDate.ofEpochDay(Math.min(max.u(), yearEnd.u()));
        DateRange dateRange = rangeStart.H(rangeEnd) ? null : new DateRange(rangeStart, rangeEnd);
        if (dateRange != null) {
            short firstMonth = dateRange.start.c;
            short lastMonth = dateRange.end.c;
            String[] options = new String[(lastMonth - firstMonth) + 1];
            // Labels are DateFormatSymbols month names for the default locale; with c values 3 and
            // 5 the loop copies names at indices 2, 3 and 4 and minMonth becomes 3.
            String[] months = new DateFormatSymbols().getMonths();
            int monthIndex = firstMonth - 1;
            int end = lastMonth;
            int index = 0;
            while (monthIndex < end) {
                options[index] = months[monthIndex];
                monthIndex++;
                index++;
            }
            this.minMonth = firstMonth;
            this.monthPicker.setOptions(options);
            // Passing the old selection's c value keeps that position when still offered;
            // otherwise setMonth clamps it to the first or last option.
            setMonth(getSelectedDate().c);
            return;
        }
        this.monthPicker.setOptions(new String[0]);
        this.minMonth = 0;
    }
}
