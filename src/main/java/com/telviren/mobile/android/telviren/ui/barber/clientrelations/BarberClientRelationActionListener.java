/*
 * Turns a tapped menu action into a confirmation sheet on the relation dialog. The action code
 * picks the sheet and the confirm mode handed to BarberClientRelationConfirmListener, which does
 * the work once the user confirms. Nothing happens when the adapter has no listener.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;

public final class BarberClientRelationActionListener implements ActionMenu.Action.Listener, BarberClientRelationNotesRecyclerItemView.Listener {
    /**
     * Menu code: 0 unblocks, 1 blocks, and any other value removes the client.
     */
    public final int action;
    public final BarberClientRelationAdapter adapter;

    public BarberClientRelationActionListener(BarberClientRelationAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public void onActionClicked() {
        // Action codes and confirm codes differ: action 0 maps to confirm mode 1, action 1 maps to
        // mode 2, and the default maps to mode 0. Changing either numbering means updating both
        // files.
        switch (this.action) {
            case 0: {
                BarberClientRelationAdapter.Listener listener = this.adapter.listener;
                if (listener != null) {
                    // The adapter's listener must be a BarberClientRelationDialogFragment, or this
                    // cast throws a ClassCastException.
                    DialogFragment dialogFragment = (BarberClientRelationDialogFragment) listener;
                    dialogFragment.showConfirmation(Confirmation.UNBLOCK_CLIENT.INSTANCE, new BarberClientRelationConfirmListener(dialogFragment, 1));
                }
                return;
            }
            case 1: {
                BarberClientRelationAdapter.Listener listener = this.adapter.listener;
                if (listener != null) {
                    DialogFragment dialogFragment = (BarberClientRelationDialogFragment) listener;
                    dialogFragment.showConfirmation(Confirmation.BLOCK_CLIENT.INSTANCE, new BarberClientRelationConfirmListener(dialogFragment, 2));
                }
                return;
            }
            default: {
                BarberClientRelationAdapter.Listener listener = this.adapter.listener;
                if (listener != null) {
                    DialogFragment dialogFragment = (BarberClientRelationDialogFragment) listener;
                    dialogFragment.showConfirmation(Confirmation.REMOVE_CLIENT.INSTANCE, new BarberClientRelationConfirmListener(dialogFragment, 0));
                }
                return;
            }
        }
    }
}
