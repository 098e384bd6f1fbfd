/*
 * Carries one API or UI result to the screen that shows it, wrapped as a Runnable. The kind code
 * decides both how callback and payload are cast and what is done: bind data, hide progress and
 * rebind, or show a success or error toast. Callback and payload share no type, so a kind paired
 * with the wrong objects fails with a ClassCastException when run.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import androidx.fragment.app.Fragment;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

import java.util.List;

public final class BarberClientRelationResultRunnable implements Runnable {
    /**
     * Kind code: 0 and 1 bind a relation or appointments, 2 and 3 finish an update, 4 reports a
     * failed delete, 5 sets the relations list, 6 and 7 report a removal, 8 and 9 report a resent
     * invite, and any other value reports invited contacts.
     */
    public final int kind;
    public final Object callback;
    public final Object payload;

    public BarberClientRelationResultRunnable(Object callback, Object payload, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object callback = this.callback;
        switch (this.kind) {
            case 0:
                ((BarberClientRelationDialogFragment) callback).bindBarberClientRelation((BarberClientRelation) payload);
                return;
            case 1:
                BarberClientRelationDialogFragment.bindAppointments((BarberClientRelationDialogFragment) callback, (List) payload);
                return;
            case 2: {
                BarberClientRelationDialogFragment barberClientRelationDialogFragment = ((BarberClientRelationUpdateCallback) callback).fragment;
                // Progress was shown before the update call, and both the failure and the success
                // path hide it first.
                barberClientRelationDialogFragment.setProgressVisible(false);
                // Update and delete errors pass through AppError.fromApiError for their message,
                // while the removal and resend errors below use the ApiError message unchanged.
                ToastUtils.showStyledToast(barberClientRelationDialogFragment.getContext(), AppError.fromApiError((ApiError) payload).message);
                return;
            }
            case 3: {
                BarberClientRelationDialogFragment barberClientRelationDialogFragment = ((BarberClientRelationUpdateCallback) callback).fragment;
                barberClientRelationDialogFragment.setProgressVisible(false);
                // Rebinds with the relation returned to the callback, so the screen shows the
                // saved fields, including the blocked flag.
                barberClientRelationDialogFragment.bindBarberClientRelation((BarberClientRelation) payload);
                return;
            }
            case 4: {
                BarberClientRelationDialogFragment barberClientRelationDialogFragment = ((BarberClientRelationDeleteCallback) callback).fragment;
                barberClientRelationDialogFragment.setProgressVisible(false);
                ToastUtils.showStyledToast(barberClientRelationDialogFragment.getContext(), AppError.fromApiError((ApiError) payload).message);
                return;
            }
            case 5:
                ((BarberClientRelationsFragment) callback).setClientRelations((List) payload);
                return;
            case 6: {
                Fragment fragment = ((BarberClientRelationsFragment.RemoveClientCallback) callback).getFragment();
                // The success text is formatted with the removed client's name, so the payload
                // relation must carry a client.
                ToastUtils.showStyledToast(fragment.getContext(), fragment.getString(R.string.view_barber_client_relations_success_remove_client, ((BarberClientRelation) payload).client.name));
                return;
            }
            case 7:
                ToastUtils.showStyledToast(((BarberClientRelationsFragment.RemoveClientCallback) callback).getFragment().getContext(), ((ApiError) payload).message);
                return;
            case 8: {
                Fragment fragment = ((BarberClientRelationsFragment.ResendInviteCallback) callback).getFragment();
                // The payload here is the string placed into the resend success text.
                ToastUtils.showStyledToast(fragment.getContext(), fragment.getString(R.string.view_barber_client_relations_success_resend_invite, (String) payload));
                return;
            }
            case 9:
                ToastUtils.showStyledToast(((BarberClientRelationsFragment.ResendInviteCallback) callback).getFragment().getContext(), ((ApiError) payload).message);
                return;
            default: {
                // On the default path the payload is the contact picker. Its progress is hidden
                // and it is dismissed before the success toast shows on the relations fragment.
                ContactPickerDialogFragment contactPickerDialogFragment = (ContactPickerDialogFragment) payload;
                contactPickerDialogFragment.setProgressVisible(false);
                contactPickerDialogFragment.dismiss();
                Fragment fragment = (BarberClientRelationsFragment) callback;
                ToastUtils.showStyledToast(fragment.getContext(), fragment.getString(R.string.view_barber_client_relations_success_invite_clients));
                return;
            }
        }
    }
}
