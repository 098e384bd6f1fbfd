/*
 * Runs a dialog form that asks for a password reset by email. buildSections injects
 * AuthenticationService and adds one section holding a single email row. submitForm reads that
 * row's value by its RowId id and, if it is non-empty, sends it to resetPassword. The dialog then
 * either closes with a success message and tracks the event, or shows the API error. The save
 * button carries its own reset label.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.util.SparseArray;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.ForgotPasswordEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.services.AuthenticationService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.EmailRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;

import javax.inject.Inject;

import lambdas.EmailRowListener;

public class ForgotPasswordFormDialogFragment extends FormDialogFragment {

    public static final int defaultCode = 0;

    /**
     * Set by the injection call in buildSections, so submitForm depends on the form having been
     * built first.
     */
    @Inject public AuthenticationService authenticationService;



    public static enum RowId implements FormId {
        EMAIL;

        private RowId() {

        }
    }

    @Override
    public final void submitForm(){
        SparseArray<?> values = getFormValues();

        // The value is cast to String; a missing row value is null and is treated as empty below.
        String email = (String) values.get(RowId.EMAIL.id());

        // Only emptiness is checked here. Any further judgement on the address comes from the
        // service's error reply, which is shown through showError.
        if (email == null || email.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_email)));
        }
        else {
            authenticationService.resetPassword(email, new ApiCallback<Void>() {
                @Override
                public void onError(ApiError apiError) {
                    showError(AppError.fromApiError(apiError));
                }

                @Override
                public void onSuccess(Void aVoid) {
                    // The event is tracked only after a successful reply, and after the dialog has
                    // been asked to finish.
                    finishWithMessage(getString(R.string.form_forgot_password_success));
                    analytics.track(new ForgotPasswordEvent());
                }
            });
        }
    }

    @Override
    public final void buildSections(){
        App.component.inject(this);

        {
            Section.Builder builder = new Section.Builder();

            EmailRow emailRow = new EmailRow(RowId.EMAIL.id(), new EmailRowListener(this, 1));
            Section section = builder.section;
            section.addRow(emailRow);

            addSection(section);
        }
    }

    @Override
    public final String getTitle(){
        return getString(R.string.form_forgot_password_title);
    }

    /**
     * Overrides the default save label so the button names the reset action instead.
     */
    @Override
    public final String getSaveButtonTitle(){
        return getString(R.string.form_forgot_password_action_reset);
    }

}
