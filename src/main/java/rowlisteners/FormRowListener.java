/*
 * Row setup for the end of the account form, chosen by kind. Kind 0 titles the row and fills it
 * with the user's phone number; any other kind titles the delete-account row and attaches an
 * AccountFormRowListener to the TextButtonRow.
 */
package rowlisteners;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.AccountFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.AccountFormRowListener;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextButtonRow;

/**
 * Sets up the account form's last rows: kind 0 the phone number row, any other kind the delete
 * button, whose tap AccountFormRowListener handles.
 */
public final class FormRowListener implements Row.OnSetupRowListener {
    public final AccountFormDialogFragment fragment;
    public final int kind;

    public FormRowListener(AccountFormDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSetupRow(Row row) {
        if (kind == 0) {
            row.setTitle(fragment.getString(R.string.placeholder_phone_number));
            // Reads fragment.user, so the user must be loaded before this row is set up.
            row.setValue(fragment.user.phoneNumber);
        } else {
            row.setTitle(fragment.getString(R.string.form_account_title_delete_account));
            ((TextButtonRow) row).listener = new AccountFormRowListener(fragment, kind);
        }
    }
}
