package com.telviren.mobile.android.telviren.ui.pickers.option;

import com.telviren.mobile.android.telviren.ui.alerts.AlertDialogFragment;

/**
 * Option picker dialog fragment implementation.
 */
public class OptionPickerDialogFragment extends AlertDialogFragment {

    /**
     * Listener to handle events.
     */
    public interface Listener {
    }

}
