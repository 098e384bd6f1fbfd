/*
 * Handles a click on a form summary view by finding the view's listener, taking its dialog and
 * view, showing the dialog's progress, dropping focus from the view and clearing the form. Both
 * switch branches run identical steps, so the result is the same for every kind.
 */
package forms.ui;

import android.view.View;

import app.featureflags.ui.ConfirmationListener;

import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.views.FormSummaryView;

public final class FormSummaryClickListener implements View.OnClickListener {

    public final int kind;
    public final FormSummaryView summaryView;

    public FormSummaryClickListener(FormSummaryView summaryView,
            int kind) {
        this.kind = kind;
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The listener is read at click time, so one set or removed after construction is
                // honoured; null makes the click a no-op.
                FormSummaryView.Listener listener = summaryView.listener;
                if (listener != null) {
                    // Assumes the listener is a ConfirmationListener whose dialog is a
                    // FormDialogFragment; anything else throws ClassCastException.
                    ConfirmationListener confirmationListener = (ConfirmationListener) listener;
                    FormDialogFragment fragment =
                            (FormDialogFragment) confirmationListener.dialog;
                    // Progress is shown before focus is cleared and the form is reset.
                    fragment.setProgressVisible(true);
                    ((View) confirmationListener.view).clearFocus();
                    fragment.clearForm();
                }
                break;
            }
            // Covers every kind other than 0 with the same steps as case 0.
            default: {
                FormSummaryView.Listener listener = summaryView.listener;
                if (listener != null) {
                    ConfirmationListener confirmationListener = (ConfirmationListener) listener;
                    FormDialogFragment fragment =
                            (FormDialogFragment) confirmationListener.dialog;
                    fragment.setProgressVisible(true);
                    ((View) confirmationListener.view).clearFocus();
                    fragment.clearForm();
                }
            }
        }
    }
}
