/*
 * Recycler view for the appointment requests dialog, with zero row spacing and an empty state
 * whose subtitle depends on auto-confirm.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

class BarberAppointmentRequestsDialogView
        extends RecyclerView<BarberAppointmentRequestsAdapter> {

    public BarberAppointmentRequestsDialogView(@NonNull Context context) {
        super(context);
    }

    /**
     * Both branches use the same title: true picks the auto-confirm subtitle and false the default
     * one. Each call replaces the empty state set before.
     */
    public final void showEmptyState(boolean autoConfirm) {
        if (autoConfirm) {
            EmptyState emptyState = new EmptyState();
            emptyState.titleText =
                    getContext().getString(R.string.view_barber_appointment_requests_empty_title);
            emptyState.subtitleText = getContext().getString(
                    R.string.view_barber_appointment_requests_empty_subtitle_auto_confirm
            );
            setEmptyState(emptyState);
            return;
        }
        EmptyState emptyState = new EmptyState();
        emptyState.titleText = getContext().getString(R.string.view_barber_appointment_requests_empty_title);
        emptyState.subtitleText = getContext().getString(
                R.string.view_barber_appointment_requests_empty_subtitle_default
        );
        setEmptyState(emptyState);
    }

    /**
     * Rows sit flush; separation comes from the divider decoration the fragment adds.
     */
    @Override public final int getSpacing() {
        return 0;
    }
}
