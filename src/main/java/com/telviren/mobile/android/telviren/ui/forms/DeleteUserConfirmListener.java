/*
 * Runs when the user confirms account deletion: it shows the owner's progress indicator, then asks
 * userService to delete the owner's user with the stored reason text and comment. The analytics
 * reason and feedback are not part of that request; they go to a DeleteUserCallback, which
 * receives the outcome.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.analytics.events.DeleteUserEvent;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

public final class DeleteUserConfirmListener implements Confirmation.ConfirmListener {
    public final DeleteUserFormDialogFragment owner;

    public final String reasonText;

    public final String comment;

    public final DeleteUserEvent.Reason reason;

    public final String feedback;

    public DeleteUserConfirmListener(DeleteUserFormDialogFragment deleteUserFormDialogFragment, String reasonText, String comment, DeleteUserEvent.Reason reason, String feedback) {
        this.owner = deleteUserFormDialogFragment;
        this.reasonText = reasonText;
        this.comment = comment;
        this.reason = reason;
        this.feedback = feedback;
    }

    @Override // com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation.ConfirmListener
    public final void onConfirm() {
        DeleteUserFormDialogFragment deleteUserFormDialogFragment = this.owner;
        deleteUserFormDialogFragment.setProgressVisible(true);
        // Progress is turned on first so it is visible while the deletion call is outstanding.
        deleteUserFormDialogFragment.userService.deleteAccount(deleteUserFormDialogFragment.user, this.reasonText, this.comment, new DeleteUserCallback(deleteUserFormDialogFragment, this.reason, this.feedback));
    }
}
