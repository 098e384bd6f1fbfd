/*
 * Declares an AlertDialogFragment subclass whose nested Listener interface has no methods.
 */
package com.telviren.mobile.android.telviren.ui.pickers.date;

import com.telviren.mobile.android.telviren.ui.alerts.AlertDialogFragment;

public class DatePickerDialogFragment extends AlertDialogFragment {

    public interface Listener {
    }
}
