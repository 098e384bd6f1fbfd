/*
 * Runs a dialog form that changes the given user's password. buildSections injects the services
 * and adds two sections: one for the current password, and one for the new password with its
 * confirmation. submitForm reads the row values by their RowId ids and validates them. It then
 * sends them to UserService, and either closes the dialog with a success message or shows the API
 * error.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.util.SparseArray;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.ChangePasswordEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PasswordRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;

import javax.inject.Inject;

import icepick.State;
import lambdas.PasswordRowListener;

public class ChangePasswordFormDialogFragment extends FormDialogFragment {

    public static final int defaultCode = 0;

    @Inject public UserService userService;
    /**
     * Set by newInstance and kept across recreation by the state helper. It is passed unchanged to
     * changePassword.
     */
    @State protected User user;



    public static ChangePasswordFormDialogFragment newInstance(User user) {
        ChangePasswordFormDialogFragment f = new ChangePasswordFormDialogFragment();
        f.user = user;
        return f;
    }

    @Override
    public final void submitForm(){
        SparseArray<?> values = getFormValues();

        // Each value is cast to String, so a row that reports another type throws
        // ClassCastException here.
        String oldPassword = (String) values.get(RowId.OLD_PASSWORD.id());
        String newPassword = (String) values.get(RowId.NEW_PASSWORD.id());
        String newConfirmPassword = (String) values.get(RowId.CONFIRM_NEW_PASSWORD.id());

        // Checks run in a fixed order and only the first failure is shown. For example, an empty
        // old password together with mismatched new passwords reports only the missing old
        // password.
        if (oldPassword == null || oldPassword.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_old_password)));
        }
        else if (newPassword == null || newPassword.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_new_password)));
        }
        else if (newConfirmPassword == null || newConfirmPassword.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_confirm_new_password)));
        }
        else if (!newPassword.equals(newConfirmPassword)) {
            showError(AppError.fromMessage(getString(R.string.error_passwords_do_not_match)));
        }
        else {
            // The confirmation goes to the service as well, even though it is already known to
            // equal newPassword.
            userService.changePassword(user, oldPassword, newPassword, newConfirmPassword, new ApiCallback<Void>() {
                @Override
                public void onError(ApiError apiError) {
                    showError(AppError.fromApiError(apiError));
                }

                @Override
                public void onSuccess(Void aVoid) {
                    finishWithMessage(getString(R.string.form_change_password_success));
                    analytics.track(new ChangePasswordEvent());
                }
            });
        }
    }

    @Override
    public final void buildSections(){
        // userService is set here, before any row exists, so submitForm depends on the form having
        // been built first.
        App.component.inject(this);

        {
            Section.Builder builder = new Section.Builder();

            PasswordRow passwordRow = new PasswordRow(RowId.OLD_PASSWORD.id(), new PasswordRowListener(this, 0));
            Section section = builder.section;
            section.addRow(passwordRow);

            addSection(section);
        }

        {
            // The new password and its confirmation share one section, kept apart from the current
            // password.
            Section.Builder builder = new Section.Builder();

            PasswordRow passwordRow1 = new PasswordRow(RowId.NEW_PASSWORD.id(), new PasswordRowListener(this, 1));
            Section section = builder.section;
            section.addRow(passwordRow1);

            PasswordRow passwordRow2 = new PasswordRow(RowId.CONFIRM_NEW_PASSWORD.id(), new PasswordRowListener(this, 2));
            section.addRow(passwordRow2);

            addSection(section);
        }

    }

    @Override
    public final String getTitle(){
        return getString(R.string.form_change_password_title);
    }

    /**
     * Each constant supplies its row's id through FormId.id(). buildSections and submitForm use
     * the same ids, which keeps each row matched to its value.
     */
    public static enum RowId implements FormId {
        OLD_PASSWORD, NEW_PASSWORD, CONFIRM_NEW_PASSWORD;

        private RowId() {

        }
    }

}
