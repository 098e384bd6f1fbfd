/*
 * Binds the phone number row's four view fields from its inflated layout by resource id. Each
 * lookup throws when the id is missing or the view has another type, and the quoted field name
 * goes into the message. The layout ids and the field types therefore have to stay in step.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.EditText;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;

public class BarberClientRelationPhoneNumberRecyclerItemView_ViewBinding implements Unbinder {
    /**
     * Has to finish before any field is read, because updateButtonVisibility reads all four views.
     */
    public BarberClientRelationPhoneNumberRecyclerItemView_ViewBinding(BarberClientRelationPhoneNumberRecyclerItemView barberClientRelationPhoneNumberRecyclerItemView, View source) {
        barberClientRelationPhoneNumberRecyclerItemView.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_phone_number_edit_text, "field 'phoneNumberEditText'", EditText.class);
        barberClientRelationPhoneNumberRecyclerItemView.callButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_phone_number_call_button, "field 'callButton'", IconButton.class);
        barberClientRelationPhoneNumberRecyclerItemView.messageButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_phone_number_message_button, "field 'messageButton'", IconButton.class);
        barberClientRelationPhoneNumberRecyclerItemView.contactsButton = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_phone_number_contacts_button, "field 'contactsButton'", IconButton.class);
    }

    @Override
    public void unbind() {
    }
}
