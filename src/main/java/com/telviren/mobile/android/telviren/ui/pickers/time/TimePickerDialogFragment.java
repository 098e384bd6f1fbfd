package com.telviren.mobile.android.telviren.ui.pickers.time;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.alerts.AlertDialogFragment;

/**
 * Time picker dialog fragment implementation
 */
public class TimePickerDialogFragment extends AlertDialogFragment {

    /**
     * Creates an instance of the {@link TimePickerDialogFragment} with a listener to handle
     * certain actions that may happen.
     *
     * @param context   context to use
     * @param title     title of the dialog
     * @param time      time to select
     * @param clearable clearable state of the dialog. If true, the dialog gets a neutral clear
     *                  button.
     * @param listener  listener to handle actions
     * @return an instance of {@link TimePickerDialogFragment}
     */
    public static TimePickerDialogFragment newInstance(final Context context, final String title,
            int time, final boolean clearable, final Listener listener) {
        // The time is in minutes since midnight, as TimePickerView encodes it. It is applied to
        // the view before the dialog exists.
        final TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        final TimePickerView timePickerView = new TimePickerView(context);
        timePickerView.setSelectedTime(time);
        final Alert alert = new Alert();
        alert.title = title;
        alert.contentView = timePickerView;
        alert.positiveButtonText = context.getString(R.string.alert_done);
        // Every callback checks the listener for null, so a null listener leaves the buttons and
        // dismissal with no effect beyond the dialog itself.
        alert.listener = new Alert.Listener() {
            @Override
            public void onConfirm(final Alert dialog) {
                if (listener != null) {
                    // The time is read from the view at confirm, so it reflects the user's final
                    // picker positions.
                    listener.onTimeSet(timePickerView.getSelectedTime());
                }
            }

            @Override
            public void onNeutral(final Alert dialog) {
                if (listener != null) {
                    listener.onClear();
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        };
        // The alert is assigned before the neutral button fields are set. Because the fragment
        // holds the same Alert object, the later changes still reach it.
        fragment.alert = alert;
        // Neutral button text and color are set only when clearable; that button is what routes to
        // onNeutral and then listener.onClear.
        if (clearable) {
            alert.neutralButtonText = context.getString(R.string.alert_clear);
            alert.neutralButtonColorRes = R.color.text_tertiary;
        }
        return fragment;
    }

    /**
     * Listener to handle time picker dialog events.
     */
    public interface Listener {

        /**
         * Called when the user has finished selecting a time.
         *
         * @param time value of the selected time
         */
        void onTimeSet(int time);

        /**
         * Called when the user clears the time picker.
         */
        void onClear();

        /**
         * Called when the user exits the dialog.
         */
        void onDismiss();

    }

}
