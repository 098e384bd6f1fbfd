/*
 * Receives the barber's appointments from the appointment service and hands the list to a
 * FormCallbackRunnable of kind 8, which runs on the form fragment's UI thread. API errors are
 * ignored, so the form keeps whatever appointments it already had.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;

import java.util.List;

public class CreateEventAppointmentsCallback implements ApiCallback {

    public final CreateEventFormDialogFragment fragment;

    public CreateEventAppointmentsCallback(CreateEventFormDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void onSuccess(Object object) {
        List appointments = (List) object;
        // Kind 8 groups the appointments by date for the conflict checks and redraws the times.
        FormCallbackRunnable runnable = new FormCallbackRunnable(8, this.fragment, appointments);
        // A detached fragment has no activity, so the list is then dropped instead of posted.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(runnable);
        }
    }
}
