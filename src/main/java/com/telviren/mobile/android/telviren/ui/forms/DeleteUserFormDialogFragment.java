/*
 * Builds an account-deletion form from five rows in three sections: an alert; email and password
 * credentials; and a reason picker with a free-text description. On submission it checks that
 * email and password are present and trims them. It then turns off the progress indicator and
 * shows the DELETE_USER confirmation, passing every collected value to a
 * DeleteUserConfirmListener. Row ids from RowId link the rows built in updateEmptyState to the
 * values read back in clearForm.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.DeleteUserEvent;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.AlertRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.EmailRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PasswordRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;

import app.mapping2.DeleteUserRowSetup;

import icepick.State;

import javax.inject.Inject;

public class DeleteUserFormDialogFragment extends FormDialogFragment {

    @State protected User user;

    @Inject public UserService userService;

    @Override public final void clearForm() {
        // getRowsById maps each row id to its current value. The casts below assume String for
        // email, password and description, and DeleteUserEvent.Reason for the picker.
        SparseArray rowsById = this.getRowsById();
        String email = (String) rowsById.get(RowId.EMAIL.id());
        String password = (String) rowsById.get(RowId.PASSWORD.id());
        DeleteUserEvent.Reason reason = (DeleteUserEvent.Reason) rowsById.get(
            RowId.REASON.id());
        String description = (String) rowsById.get(
            RowId.REASON_DESCRIPTION.id());

        // Validate email.
        if (email == null || email.trim().isEmpty()) {
            this.showError(AppError.fromMessage(this.getString(R.string.error_required_email)));
            return;
        }
        email = email.trim();

        // Validate password.
        if (password == null || password.trim().isEmpty()) {
            this.showError(
                AppError.fromMessage(this.getString(R.string.error_required_password)));
            return;
        }
        // The password is trimmed too, so any leading or trailing spaces are removed before it
        // reaches the confirmation listener.
        password = password.trim();

        // Confirm delete user.
        this.setProgressVisible(false);
        // reason and description are not validated and may be null when passed to the listener.
        this.showConfirmation(Confirmation.DELETE_USER.INSTANCE, new DeleteUserConfirmListener(
            this, email, password, reason, description));
    }

    @Nullable @Override public final String getSaveActionTitle() {
        return this.getString(R.string.form_delete_user_action_delete);
    }

    @Nullable @Override public final String getTitle() {
        return this.getString(R.string.form_delete_user_title);
    }

    /**
     * Injects dependencies, then adds the alert, credentials and reason sections in that order.
     */
    @Override public final void updateEmptyState() {
        App.appComponent.inject(this);
        Section.Builder alertBuilder = new Section.Builder();
        alertBuilder.section.addRow(new AlertRow(RowId.ALERT.id(), new DeleteUserRowSetup(this, 0)));
        this.addSection(alertBuilder.section);

        Section.Builder credentialsBuilder = new Section.Builder();
        credentialsBuilder.section.header = new SectionHeader(new DeleteUserRowSetup(this, 1));
        credentialsBuilder.section.addRow(new EmailRow(RowId.EMAIL.id(),
            new DeleteUserRowSetup(this, 2)));
        credentialsBuilder.section.addRow(new PasswordRow(RowId.PASSWORD.id(),
            new DeleteUserRowSetup(this, 3)));
        this.addSection(credentialsBuilder.section);

        Section.Builder reasonBuilder = new Section.Builder();
        // The reason picker is the only row here set up with FormRowSetupListener. The other rows
        // and headers use DeleteUserRowSetup with different index arguments.
        reasonBuilder.section.header = new SectionHeader(new DeleteUserRowSetup(this, 4));
        reasonBuilder.section.addRow(new OptionsPickerRow<>(RowId.REASON.id(),
            new FormRowSetupListener(this, 1)));
        reasonBuilder.section.addRow(new TextRow(RowId.REASON_DESCRIPTION.id(),
            new DeleteUserRowSetup(this, 5)));
        this.addSection(reasonBuilder.section);
    }

    /**
     * ALERT is built as a row, but clearForm never reads its value.
     */
    public enum RowId implements FormId {
        ALERT,
        EMAIL,
        PASSWORD,
        REASON,
        REASON_DESCRIPTION,
    }

}
