/*
 * Opens a dialog from the client relations screen on click. The variant fixed at construction
 * picks either the client blast form, built for the signed-in barber, or the contact picker, and
 * the held fragment shows it.
 */
package barber.clientrelations;

import android.view.View;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.ui.barber.clientrelations.BarberClientRelationsFragment;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.ClientBlastFormDialogFragment;

public final class ClientRelationClickListener implements View.OnClickListener {
    // Selects which dialog a click opens
    public final int variant;
    public final BarberClientRelationsFragment fragment;

    public ClientRelationClickListener(BarberClientRelationsFragment barberClientRelationsFragment, int variant) {
        this.variant = variant;
        this.fragment = barberClientRelationsFragment;
    }

    @Override
    public final void onClick(View view) {
        BarberClientRelationsFragment barberClientRelationsFragment = this.fragment;
        switch (this.variant) {
            case 0:
                // Casting the authenticated user to Barber assumes a barber is signed in; any
                // other user type throws ClassCastException.
                barberClientRelationsFragment.showDialog(ClientBlastFormDialogFragment.Companion.newInstance((Barber) barberClientRelationsFragment.authenticationManager.getAuthenticatedUser()));
                return;
            default:
                // Every variant other than 0, negative ones included, opens the contact picker.
                Fragment fragment = barberClientRelationsFragment;
                fragment.getClass();
                fragment.showDialog(new ContactPickerDialogFragment());
                return;
        }
    }
}
