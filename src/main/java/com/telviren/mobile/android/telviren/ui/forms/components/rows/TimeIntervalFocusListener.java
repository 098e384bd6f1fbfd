/*
 * Opens a time picker when one of the two time fields of a time-interval row gains focus, and
 * routes the picker's result back into the row view. Mode 0 serves the start field and any other
 * mode the end field; each calls the matching static onStartPicked or onEndPicked hook, passing
 * null when the user clears the time. Losing focus does nothing. Dismissing the picker clears
 * focus so the next tap on the field can gain focus and open it again.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.forms.components.rows.TimeIntervalRow.TimeIntervalRowView;
import com.telviren.mobile.android.telviren.ui.modals.picker.TimePickerModalDialogFragment;

public final class TimeIntervalFocusListener implements View.OnFocusChangeListener {
    public final TimeIntervalRowView view;
    public final int mode;

    public TimeIntervalFocusListener(TimeIntervalRow.TimeIntervalRowView timeIntervalRowView, int mode) {
        this.mode = mode;
        view = timeIntervalRowView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                // Only a focus gain opens the picker; a focus loss, including the clearFocus
                // issued on dismissal, returns without action.
                if (hasFocus) {
                    this.view.getActivity()
                            .showDialogFragment(TimePickerModalDialogFragment.newInstance(this.view.getContext(),
                                    this.view.startEditText.getHint() != null ? this.view.startEditText.getHint()
                                            .toString() : "",
                                    this.view.startValue == null ? TimeIntervalRowView.DEFAULT_START_VALUE : this.view.startValue,
                                    true,
                                    new TimePickerModalDialogFragment.Listener(){

                                        @Override
                                        public void onClear() {
                                            // Clearing forwards null as the picked start instead
                                            // of a time.
                                            TimeIntervalRowView.onStartPicked(view, null);
                                        }

                                        @Override
                                        public void onDismissed() {
                                            // Dropping focus here lets a later tap on the same
                                            // field fire onFocusChange with hasFocus true again;
                                            // otherwise the field would stay focused and the
                                            // picker would not reopen.
                                            view.startEditText.clearFocus();
                                        }

                                        @Override
                                        public void onTimeSelected(int time) {
                                            TimeIntervalRowView.onStartPicked(view, time);
                                        }

                                    }));
                    return;
                }
                return;
            default:
                if (hasFocus) {
                    this.view.getActivity()
                            .showDialogFragment(TimePickerModalDialogFragment.newInstance(this.view.getContext(),
                                    this.view.endEditText.getHint() != null ? this.view.endEditText.getHint()
                                            .toString() : "",
                                    this.view.endValue == null ? TimeIntervalRowView.DEFAULT_END_VALUE : this.view.endValue,
                                    true,
                                    new TimePickerModalDialogFragment.Listener() {

                                        @Override
                                        public void onClear() {
                                            TimeIntervalRowView.onEndPicked(view, null);
                                        }

                                        @Override
                                        public void onDismissed() {
                                            view.endEditText.clearFocus();
                                        }

                                        @Override
                                        public void onTimeSelected(int time) {
                                            // The picked end time goes back through the static
                                            // hook with the same row view the picker was opened
                                            // for.
                                            TimeIntervalRowView.onEndPicked(view, time);
                                        }

                                    }));
                }
        }
    }
}
