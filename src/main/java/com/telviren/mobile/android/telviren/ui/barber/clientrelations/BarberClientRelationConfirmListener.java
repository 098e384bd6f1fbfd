/*
 * Runs the work behind a confirmed relation action and opens the contact picker from the relations
 * list. One class serves two roles with different owners: as a confirm listener the owner is a
 * BarberClientRelationDialogFragment, and as an illustration listener it is a
 * BarberClientRelationsView. Each confirmed change shows progress and calls the relation service.
 * The delete or update callback is left to hide the progress again.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.analytics.events.BlockClientEvent;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView;

public final class BarberClientRelationConfirmListener implements Confirmation.ConfirmListener, IllustrationView.Listener {
    /**
     * Confirm code: 0 deletes the relation, 1 unblocks the client, and any other value blocks.
     */
    public final int mode;
    public final Object owner;

    public BarberClientRelationConfirmListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        switch (this.mode) {
            case 0:
                BarberClientRelationDialogFragment dialogFragment = (BarberClientRelationDialogFragment) this.owner;
                // Progress stays shown until a BarberClientRelationDeleteCallback result hides
                // it.
                dialogFragment.setProgressVisible(true);
                dialogFragment.barberClientRelationService.deleteBarberClientRelation(new BarberClientRelationDeleteCallback(dialogFragment), dialogFragment.barberClientRelation);
                return;
            case 1:
                BarberClientRelationDialogFragment dialogFragment2 = (BarberClientRelationDialogFragment) this.owner;
                // The flag is changed on the local relation and tracked before the update is sent.
                // Progress stays shown until a BarberClientRelationUpdateCallback result hides
                // it.
                dialogFragment2.barberClientRelation.barberRelation.blocked = Boolean.FALSE;
                dialogFragment2.analytics.track(new BlockClientEvent(dialogFragment2.client, false));
                dialogFragment2.setProgressVisible(true);
                dialogFragment2.barberClientRelationService.updateBarberClientRelation(new BarberClientRelationUpdateCallback(dialogFragment2), dialogFragment2.barberClientRelation);
                return;
            default:
                BarberClientRelationDialogFragment dialogFragment3 = (BarberClientRelationDialogFragment) this.owner;
                // Blocking mirrors case 1 with the flag set to TRUE and the event marked true. In
                // both cases the local flag keeps its new value whatever the update result,
                // because the update callbacks only hide progress and then toast or rebind.
                dialogFragment3.barberClientRelation.barberRelation.blocked = Boolean.TRUE;
                dialogFragment3.analytics.track(new BlockClientEvent(dialogFragment3.client, true));
                dialogFragment3.setProgressVisible(true);
                dialogFragment3.barberClientRelationService.updateBarberClientRelation(new BarberClientRelationUpdateCallback(dialogFragment3), dialogFragment3.barberClientRelation);
                return;
        }
    }

    @Override
    public void onAction() {
        // In this role the owner must be a BarberClientRelationsView, and its listener must be a
        // BarberClientRelationsFragment. With no listener set, the tap is ignored.
        BarberClientRelationsView.Listener listener = ((BarberClientRelationsView) this.owner).listener;
        if (listener != null) {
            ((BarberClientRelationsFragment) listener).showDialog(new ContactPickerDialogFragment());
        }
    }
}
