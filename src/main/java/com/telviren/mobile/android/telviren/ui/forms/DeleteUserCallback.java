/*
 * Handles the response to an account-deletion request for a DeleteUserFormDialogFragment. On
 * failure it converts the ApiError and shows it on the form. On success it tracks a DELETE_USER
 * analytics event, shows the success message and calls logout(true) on the fragment's
 * authenticationManager, in that order. It reads analytics and authenticationManager from the
 * fragment, so both must be set when the response arrives.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.DeleteUserEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.app.AppError;

class DeleteUserCallback implements ApiCallback<Void> {

    /**
     * The form that receives the error or success display, and whose analytics and authentication
     * manager are used.
     */
    public final DeleteUserFormDialogFragment fragment;
    /**
     * Optional deletion reason. When it is null, no "reason" key is added to the event.
     */
    public final DeleteUserEvent.Reason reason;
    public final String description;

    public DeleteUserCallback(DeleteUserFormDialogFragment fragment, DeleteUserEvent.Reason reason, String description) {
        this.fragment = fragment;
        this.reason = reason;
        this.description = description;
    }

    @Override
    public final void onError(@NonNull ApiError error) {
        fragment.showError(AppError.fromApiError(error));
    }

    @Override
    public final void onSuccess(@Nullable Void result) {
        // Track delete user event
        DeleteUserEvent event = new DeleteUserEvent(AnalyticsEventType.DELETE_USER);
        // The "reason" and "reason_description" keys are added independently, so either, both or
        // neither may appear on the tracked event.
        if (reason != null) {
            event.putString("reason", reason.getValue());
        }
        if (description != null) {
            event.putString("reason_description", description);
        }
        // Tracking runs before the success message and before logout in this sequence.
        fragment.analytics.track(event);

        // Show success message
        fragment.showSuccess(fragment.getString(R.string.form_delete_user_success));

        // Sign out
        fragment.authenticationManager.logout(true);
    }
}
