package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.LabelRow;

/**
 * Sets up the contact-us rows by position: 0 the label naming the request, 1 the email, filled
 * with the user's, and 2 the message body.
 */
public final class ContactUsRowListener implements Row.OnSetupRowListener {

    public final ContactUsFormDialogFragment fragment;

    public final int kind;

    public ContactUsRowListener(ContactUsFormDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSetupRow(Row row) {
        switch (kind) {
            case 0:
                ((LabelRow) row).text = fragment.getTitle();
                break;
            case 1:
                row.setTitle(fragment.getString(R.string.placeholder_email));
                row.setValue(fragment.user.email);
                break;
            default:
                row.setTitle(fragment.getString(R.string.placeholder_message));
                break;
        }
    }

}
