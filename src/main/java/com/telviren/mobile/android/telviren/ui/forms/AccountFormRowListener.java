/*
 * Fills the rows of an account form from the fragment's user, and opens a delete dialog when the
 * listener is clicked. One instance is made per row, and its kind picks the branch in onSetupRow:
 * 0 is the profile picture row, 1 is the name, and any other kind is the email. Every instance
 * reads the same fragment and its user, so that user must be set before rows are set up or
 * clicked.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextButtonRow;

import formlisteners.AccountFormClickListener;

public final class AccountFormRowListener implements Row.OnSetupRowListener, TextButtonRow.TextButtonRowView.Listener {

    /**
     * Selects the onSetupRow branch; onClick does not read it.
     */
    public final int kind;
    public final AccountFormDialogFragment fragment;

    public AccountFormRowListener(AccountFormDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        AccountFormDialogFragment fragment = this.fragment;
        User user = fragment.user;
        DeleteUserFormDialogFragment dialog = new DeleteUserFormDialogFragment();
        // The dialog gets the same user object the form shows before it is handed to showDialog.
        dialog.user = user;
        fragment.showDialog(dialog);
    }

    @Override
    public void onSetupRow(Row row) {
        switch (kind) {
            case 0: {
                AccountFormDialogFragment fragment = this.fragment;
                // Kind 0 must be given a ProfilePictureRow, or this cast throws
                // ClassCastException.
                ProfilePictureRow r = (ProfilePictureRow) row;
                User user = fragment.user;
                r.pictureUrl = user.profilePictureUrl;
                r.name = user.name;
                // Clicks on the picture row go to an AccountFormClickListener built with the
                // fragment and code 2.
                row.setOnClickRowListener(new AccountFormClickListener(fragment, 2));
            } break;
            case 1: {
                AccountFormDialogFragment fragment = this.fragment;
                row.setTitle(fragment.getString(R.string.placeholder_name));
                row.setValue(fragment.user.name);
            } break;
            // Covers every kind other than 0 and 1.
            default: {
                AccountFormDialogFragment fragment = this.fragment;
                row.setTitle(fragment.getString(R.string.placeholder_email));
                row.setValue(fragment.user.email);
            }
        }
    }
}
