/*
 * Connects the four view fields of the phone number item view to the views with matching ids
 * inside the source view. Each lookup requires the view to exist and to be of the named class, and
 * the quoted field name describes the view if the lookup fails.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppEditText;
import com.telviren.mobile.android.telviren.ui.widgets.AppIconButton;

public class BarberClientRelationPhoneNumberRecyclerItemView_ViewBinding implements Unbinder {

    private BarberClientRelationPhoneNumberRecyclerItemView target;

    public BarberClientRelationPhoneNumberRecyclerItemView_ViewBinding(
        BarberClientRelationPhoneNumberRecyclerItemView target, View source) {
        // The target is kept here, but unbind leaves it and the assigned views as they are.
        this.target = target;

        // Each lookup assigns straight into the target's protected field, in declaration order.
        target.phoneNumberEditText = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_barber_client_relation_phone_number_edit_text, "field "
                + "'phoneNumberEditText'", AppEditText.class);

        target.callButton = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_barber_client_relation_phone_number_call_button,
            "field 'callButton'", AppIconButton.class);

        target.messageButton = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_barber_client_relation_phone_number_message_button,
            "field 'messageButton'", AppIconButton.class);

        target.contactsButton = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_barber_client_relation_phone_number_contacts_button,
            "field 'contactsButton'", AppIconButton.class);
    }

    @Override
    public void unbind() {
    }
}
