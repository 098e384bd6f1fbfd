/*
 * Fills in one row of either of two forms, chosen by kind. Kind 0 treats the owner as a
 * ClientBlastFormDialogFragment and fills the message row with its title and current message. Any
 * other kind treats the owner as a DeleteUserFormDialogFragment and builds the deletion reason
 * picker. The reason list depends on the user's type: a Barber gets ten reasons and a Client five,
 * each Reason paired by index with its label string. Any other user, null included, leaves the row
 * with its title but no options. A kind that doesn't match the owner's class fails with
 * ClassCastException.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.DeleteUserEvent;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;

public final class FormRowSetupListener implements Row.OnSetupRowListener {
    /**
     * 0 selects the client blast message row; every other value selects the delete-user reason
     * row.
     */
    public final int kind;

    public final FormDialogFragment owner;

    public FormRowSetupListener(FormDialogFragment formDialogFragment, int kind) {
        this.kind = kind;
        this.owner = formDialogFragment;
    }

    @Override
    public final void onSetupRow(Row row) {
        switch (this.kind) {
            case 0:
                ClientBlastFormDialogFragment clientBlastFormDialogFragment = (ClientBlastFormDialogFragment) this.owner;
                row.setTitle(clientBlastFormDialogFragment.getString(R.string.placeholder_message));
                // The row starts with whatever message the fragment holds at setup time.
                row.setValue(clientBlastFormDialogFragment.getMessage());
                return;
            default:
                DeleteUserFormDialogFragment deleteUserFormDialogFragment = (DeleteUserFormDialogFragment) this.owner;
                row.setTitle(deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason));
                User user = deleteUserFormDialogFragment.user;
                // instanceof is false for null, so a null user reaches the final branch that sets
                // no options.
                if (user instanceof Barber) {
                    ((OptionsPickerRow) row).setOptions(new DeleteUserEvent.Reason[]{DeleteUserEvent.Reason.WRONG_USER_TYPE, DeleteUserEvent.Reason.NOT_ENOUGH_FEATURES, DeleteUserEvent.Reason.ANOTHER_SERVICE, DeleteUserEvent.Reason.SHOP_DISALLOWS, DeleteUserEvent.Reason.RETIRED, DeleteUserEvent.Reason.PRICE, DeleteUserEvent.Reason.NO_CLIENTS, DeleteUserEvent.Reason.CLIENTS_DISLIKED, DeleteUserEvent.Reason.DISLIKED, DeleteUserEvent.Reason.OTHER}, new String[]{deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_wrong_user_type), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_not_enough_features), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_another_service), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_shop_disallows), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_retired), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_price), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_no_clients), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_clients_disliked), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_disliked), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_other)});
                    return;
                } else if (user instanceof Client) {
                    ((OptionsPickerRow) row).setOptions(new DeleteUserEvent.Reason[]{DeleteUserEvent.Reason.WRONG_USER_TYPE, DeleteUserEvent.Reason.BARBER_LEFT, DeleteUserEvent.Reason.NO_BARBERS, DeleteUserEvent.Reason.DISLIKED, DeleteUserEvent.Reason.OTHER}, new String[]{deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_wrong_user_type), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_barber_left), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_no_barbers), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_disliked), deleteUserFormDialogFragment.getString(R.string.form_delete_user_title_reason_other)});
                    return;
                } else {
                    return;
                }
        }
    }
}
