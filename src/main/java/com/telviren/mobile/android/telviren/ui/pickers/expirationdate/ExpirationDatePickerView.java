package com.telviren.mobile.android.telviren.ui.pickers.expirationdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import outlined.text.concat.helpers.StringConcat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawnlin.numberpicker.NumberPicker;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.InlineExpirationDateRow;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

import org.threeten.bp.LocalDate;

/**
 * View that has two pickers (month, year) and allows for a user to select an expiration date.
 */
public class ExpirationDatePickerView extends LinearLayout implements XMLView {

    @BindView(R.id.picker_view_expiration_date_month_picker)
    public Picker monthPicker;

    @BindView(R.id.picker_view_expiration_date_year_picker)
    public Picker yearPicker;

    public Listener listener;

    /**
     * The base year to offset all the selected options.
     */
    public int baseYear;

    public ExpirationDatePickerView(final Context context) {
        super(context);
        initViews();
    }

    public ExpirationDatePickerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ExpirationDatePickerView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns null while either picker is on its placeholder at index 0. Month index 1 to 12 is
     * the month number, and year index i becomes baseYear + i. For example, with baseYear 2023,
     * year index 3 and month index 7 give 2026-07-01. The day is always 1.
     */
    private LocalDate getSelectedDate() {
        final int selectedYear = yearPicker.getSelectedOption();
        final int selectedMonth = monthPicker.getSelectedOption();
        if (selectedYear != 0 && selectedMonth != 0) {
            return LocalDate.of(baseYear + selectedYear, selectedMonth, 1);
        }
        return null;
    }

    /**
     * Initializes the views.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.picker_view_expiration_date, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Index 0 is the "--" placeholder. Indices 1 to 12 hold zero-padded labels, so the
        // selected index equals the month number (index 9 shows "09").
        final String[] monthOptions = new String[13];
        for (int i = 0; i < 13; i++) {
            if (i == 0) {
                monthOptions[i] = "--";
            } else {
                monthOptions[i] = i < 10 ? StringConcat.concat("0", i) : Integer.toString(i);
            }
        }
        monthPicker.setOptions(monthOptions);

        // Index 0 is the "----" placeholder. Indices 1 to 10 list ten consecutive years starting
        // with the current year.
        final String[] yearOptions = new String[11];
        yearOptions[0] = "----";
        int year = LocalDate.now().getYear();
        for (int i = 1; i < 11; i++) {
            yearOptions[i] = Integer.toString(year);
            year++;
        }
        yearPicker.setOptions(yearOptions);
        // This is one less than the current year, so year index 1 maps back to the first listed
        // year in getSelectedDate.
        baseYear = LocalDate.now().getYear() - 1;

        monthPicker.setOnValueChangedListener(this::onMonthChanged);
        yearPicker.setOnValueChangedListener(this::onYearChanged);
    }

    @Override
    public void inflateView() {
        inflate(getContext(), R.layout.picker_view_expiration_date, this);
        ButterKnife.bind(this);
    }

    /**
     * Listener for when the Month picker value ({@link #monthPicker}) changes.
     *
     * @param picker   the picker that changed
     * @param oldValue the values the picker was at before
     * @param newValue the values the picker changed to
     */
    public void onMonthChanged(final NumberPicker picker, final int oldValue, final int newValue) {
        Listener listener = this.listener;
        if (listener != null) {
            LocalDate selectedDate = getSelectedDate();
            // The listener must be an InlineExpirationDateRowView; any other Listener
            // implementation throws ClassCastException here. The row value is written before its
            // change listener runs, so the callback sees the new value, which may be null.
            BaseRow row = (InlineExpirationDateRow)
                    ((InlineExpirationDateRow.InlineExpirationDateRowView) listener).row;
            row.value = selectedDate;
            Row.OnValueChangeListener onValueChangeListener = row.onValueChangeListener;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(row);
            }
        }
    }

    /**
     * Listener for when the Year picker value ({@link #yearPicker}) changes.
     *
     * @param picker   the picker that changed
     * @param oldValue the values the picker was at before
     * @param newValue the values the picker changed to
     */
    public void onYearChanged(final NumberPicker picker, final int oldValue, final int newValue) {
        Listener listener = this.listener;
        if (listener != null) {
            LocalDate selectedDate = getSelectedDate();
            // This is the same update as onMonthChanged. Either picker changing rebuilds the date
            // from both current selections.
            BaseRow row = (InlineExpirationDateRow)
                    ((InlineExpirationDateRow.InlineExpirationDateRowView) listener).row;
            row.value = selectedDate;
            Row.OnValueChangeListener onValueChangeListener = row.onValueChangeListener;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(row);
            }
        }
    }

    /**
     * Sets the Listener for the view.
     *
     * @param listener {Listener} to set
     */
    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    /**
     * Interface to handle events.
     */
    public interface Listener {
    }

}
