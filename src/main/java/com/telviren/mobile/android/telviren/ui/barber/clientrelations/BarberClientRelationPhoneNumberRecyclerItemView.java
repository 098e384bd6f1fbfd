/*
 * A recycler row holding a phone number field with call, message and contacts buttons, of which
 * one group shows at a time. The generated _ViewBinding class fills the view fields.
 * updateButtonVisibility only changes the buttons when it is called, so it has to run again after
 * focus or text changes.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.R;
import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.EditText;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;

class BarberClientRelationPhoneNumberRecyclerItemView extends RecyclerItemView {
    public static final int VIEW_TYPE;
    @BindView(R.id.recycler_item_view_barber_client_relation_phone_number_call_button)
    protected IconButton callButton;
    @BindView(R.id.recycler_item_view_barber_client_relation_phone_number_contacts_button)
    protected IconButton contactsButton;
    @BindView(R.id.recycler_item_view_barber_client_relation_phone_number_message_button)
    protected IconButton messageButton;
    @BindView(R.id.recycler_item_view_barber_client_relation_phone_number_edit_text)
    protected EditText phoneNumberEditText;
    /**
     * Set by the owner. The text watcher casts it to BarberClientRelationPhoneNumberListener and
     * skips forwarding while it is null.
     */
    public Listener listener;

    static {
        VIEW_TYPE = 0;
    }

    public BarberClientRelationPhoneNumberRecyclerItemView(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * While the field has focus or is empty, only the contacts button shows; once it holds text
     * and loses focus, call and message show instead. For example, the text "555" in an unfocused
     * field shows call and message and hides contacts.
     */
    public final void updateButtonVisibility() {
        if (phoneNumberEditText.isFocused() || phoneNumberEditText.getText().length() == 0) {
            callButton.setVisibility(View.GONE);
            messageButton.setVisibility(View.GONE);
            contactsButton.setVisibility(View.VISIBLE);
        } else {
            callButton.setVisibility(View.VISIBLE);
            messageButton.setVisibility(View.VISIBLE);
            contactsButton.setVisibility(View.GONE);
        }
    }

    public interface Listener {
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberClientRelationPhoneNumberRecyclerItemView> {
        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
