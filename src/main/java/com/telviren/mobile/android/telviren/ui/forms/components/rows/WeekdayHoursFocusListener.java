/*
 * Opens a time picker when the open or close field of a weekday hours row gains focus, and writes
 * the chosen time back through the row view's static setOpenFromListener or setCloseFromListener
 * hooks. Mode 0 serves the open field, any other mode the close field. Clearing the picker sends
 * null, which the following commit turns into a null row value. Dismissing the picker clears focus
 * so another tap reopens it.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.forms.components.rows.WeekdayHoursRow.WeekdayHoursRowView;
import com.telviren.mobile.android.telviren.ui.modals.picker.TimePickerModalDialogFragment;

public final class WeekdayHoursFocusListener implements View.OnFocusChangeListener {
    public final WeekdayHoursRowView view;
    public final int mode;

    public WeekdayHoursFocusListener(WeekdayHoursRow.WeekdayHoursRowView weekdayHoursRowView, int mode) {
        this.mode = mode;
        view = weekdayHoursRowView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                // Only a focus gain acts; the focus loss caused by dismissal returns without
                // reopening anything.
                if (hasFocus) {
                    this.view.getActivity()
                            .showDialogFragment(TimePickerModalDialogFragment.newInstance(this.view.getContext(),
                                    this.view.openEditText.getHint() != null ? this.view.openEditText.getHint()
                                            .toString() : null,
                                    this.view.openTime == null ? WeekdayHoursRowView.DEFAULT_OPEN_TIME : this.view.openTime,
                                    true,
                                    new TimePickerModalDialogFragment.Listener(){

                                        @Override
                                        public void onClear() {
                                            WeekdayHoursRowView.setOpenFromListener(view, null);
                                        }

                                        @Override
                                        public void onDismissed() {
                                            // Without clearing focus, the field would stay focused
                                            // and a second tap would not trigger onFocusChange
                                            // again.
                                            view.openEditText.clearFocus();
                                        }

                                        @Override
                                        public void onTimeSelected(int time) {
                                            // The picked time is stored, committed into the row's
                                            // interval and redrawn in one step.
                                            WeekdayHoursRowView.setOpenFromListener(view, time);
                                        }

                                    }));
                    return;
                }
                return;
            default:
                if (hasFocus) {
                    this.view.getActivity()
                            .showDialogFragment(TimePickerModalDialogFragment.newInstance(this.view.getContext(),
                                    this.view.closeEditText.getHint() != null ? this.view.closeEditText.getHint()
                                            .toString() : null,
                                    this.view.closeTime == null ? WeekdayHoursRowView.DEFAULT_CLOSE_TIME : this.view.closeTime,
                                    true,
                                    new TimePickerModalDialogFragment.Listener() {

                                        @Override
                                        public void onClear() {
                                            WeekdayHoursRowView.setCloseFromListener(view, null);
                                        }

                                        @Override
                                        public void onDismissed() {
                                            view.closeEditText.clearFocus();
                                        }

                                        @Override
                                        public void onTimeSelected(int time) {
                                            WeekdayHoursRowView.setCloseFromListener(view, time);
                                        }

                                    }));
                }
        }
    }
}
