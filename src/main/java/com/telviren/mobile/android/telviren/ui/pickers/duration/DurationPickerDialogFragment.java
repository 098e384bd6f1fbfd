/*
 * Declares an AlertDialogFragment subclass for durations whose nested Listener interface has no
 * methods.
 */
package com.telviren.mobile.android.telviren.ui.pickers.duration;

import com.telviren.mobile.android.telviren.ui.alerts.AlertDialogFragment;

public class DurationPickerDialogFragment extends AlertDialogFragment {

    public interface Listener {
    }
}
