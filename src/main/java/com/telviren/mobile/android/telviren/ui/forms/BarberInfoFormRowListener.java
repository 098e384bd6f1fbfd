/*
 * Fills the rows of a barber info form from the fragment's barber, with one instance per row. Kind
 * 0 sets up the profile picture row and hides it outside onboarding. Kind 1 sets up the bio row
 * with a 500-character counter. Any other kind sets up the phone number row.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow;

import app.core.listeners.ListenerDispatcher;

public final class BarberInfoFormRowListener implements Row.OnSetupRowListener {

    public final int kind;
    public final BarberInfoFormDialogFragment fragment;

    public BarberInfoFormRowListener(BarberInfoFormDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onSetupRow(Row row) {
        switch (kind) {
            case 0: {
                BarberInfoFormDialogFragment fragment = this.fragment;
                // Kind 0 must be given a ProfilePictureRow, or the cast fails.
                ProfilePictureRow r = (ProfilePictureRow) row;
                User barber = fragment.barber;
                r.pictureUrl = barber.profilePictureUrl;
                r.name = barber.name;
                // The picture row is visible only while fragment.onboarding is true.
                row.setHidden(!fragment.onboarding);
                // Clicks on the picture row go to a ListenerDispatcher built with the fragment and
                // code 20.
                row.setOnClickRowListener(new ListenerDispatcher(fragment, 20));
            } break;
            case 1: {
                BarberInfoFormDialogFragment fragment = this.fragment;
                row.setTitle(fragment.getString(R.string.placeholder_bio));
                row.setValue(fragment.barber.bio);
                // The bio row must be a TextRow. Its counter limit is set after setValue and is
                // independent of the value set.
                TextRow r = (TextRow) row;
                r.counterMaxLength = 500;
            } break;
            // Any kind other than 0 and 1 is treated as the phone number row.
            default: {
                BarberInfoFormDialogFragment fragment = this.fragment;
                row.setTitle(fragment.getString(R.string.placeholder_phone_number));
                row.setValue(fragment.barber.phoneNumber);
            }
        }
    }
}
