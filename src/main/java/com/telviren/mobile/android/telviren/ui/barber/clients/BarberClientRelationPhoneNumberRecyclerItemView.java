/*
 * Shows one phone number in an editable field with call, message and contacts buttons, and
 * forwards edits and button taps to a Listener. The constructor wires the field and buttons once.
 * ViewHolder.bind later loads a view model's number, and updateButtons picks the visible buttons
 * from the field's focus and text. Text changes reach the listener only while one is set, which
 * lets bind fill the field without reporting it as an edit.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.AppEditText;
import com.telviren.mobile.android.telviren.ui.widgets.AppIconButton;

class BarberClientRelationPhoneNumberRecyclerItemView extends AppRecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_client_relation_phone_number_edit_text)
    protected AppEditText phoneNumberEditText;

    @BindView(R.id.recycler_item_view_barber_client_relation_phone_number_call_button)
    protected AppIconButton callButton;

    @BindView(R.id.recycler_item_view_barber_client_relation_phone_number_message_button)
    protected AppIconButton messageButton;

    @BindView(R.id.recycler_item_view_barber_client_relation_phone_number_contacts_button)
    protected AppIconButton contactsButton;

    private Listener listener;

    BarberClientRelationPhoneNumberRecyclerItemView(Context context) {
        // The bound fields are used right after this call, so the superclass must inflate this
        // layout and bind them before it returns.
        super(context, R.layout.recycler_item_view_barber_client_relation_phone_number);

        phoneNumberEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Only focus changes and binds re-evaluate button visibility; typing does not, so the
        // buttons switch when the field gains or loses focus.
        phoneNumberEditText.setOnFocusChangeListener(
            (view, hasFocus) -> onFocusChanged(view, hasFocus));
        // The platform formatter is added before the forwarding watcher below.
        phoneNumberEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Forwards the whole current text after every change, including programmatic ones such
            // as setText in bind; a null Editable is passed on as null.
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    if (s == null) { listener.onPhoneNumberChanged(null); }
                    else { listener.onPhoneNumberChanged(s.toString()); }
                }
            }
        });

        callButton.setIcon(Icon.PHONE);
        messageButton.setIcon(Icon.CHAT_BUBBLE);
        contactsButton.setIcon(Icon.PLUS);

        callButton.setOnClickListener((v) -> onCallClicked(v));
        messageButton.setOnClickListener((v) -> onMessageClicked(v));
        contactsButton.setOnClickListener((v) -> onContactsClicked(v));

        updateButtons();
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        updateButtons();
    }

    private void onCallClicked(View view) {
        // Both call and message send the field's current text as shown, which can include
        // characters added by the formatter.
        if (listener != null && phoneNumberEditText.getText() != null) {
            listener.onCallNumber(phoneNumberEditText.getText().toString());
        }
    }

    private void onMessageClicked(View view) {
        if (listener != null && phoneNumberEditText.getText() != null) {
            listener.onMessageNumber(phoneNumberEditText.getText().toString());
        }
    }

    private void onContactsClicked(View view) {
        if (listener != null) {
            listener.onContactsClicked();
        }
    }

    void updateButtons() {
        // Example: an unfocused field with text shows call and message and removes contacts, and
        // focusing or clearing it swaps them back. INVISIBLE keeps the hidden buttons' space in
        // the layout, while GONE takes contacts out of it.
        if (phoneNumberEditText.isFocused() || phoneNumberEditText.getText().length() == 0) {
            callButton.setVisibility(View.INVISIBLE);
            messageButton.setVisibility(View.INVISIBLE);
            contactsButton.setVisibility(View.VISIBLE);
        }
        else {
            callButton.setVisibility(View.VISIBLE);
            messageButton.setVisibility(View.VISIBLE);
            contactsButton.setVisibility(View.GONE);
        }
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends
        AppRecyclerView.ViewHolder<BarberClientRelationPhoneNumberRecyclerItemView> {

        ViewHolder(BarberClientRelationPhoneNumberRecyclerItemView view) {
            super(view);
        }

        void bind(BarberClientRelationViewModel viewModel, Listener listener) {
            // The listener is detached while the text is set, so loading the stored number does
            // not fire onPhoneNumberChanged back. It is then reattached and the buttons are
            // refreshed for the new text.
            view.setListener(null);
            view.phoneNumberEditText.setText(viewModel.getPhoneNumber());
            view.setListener(listener);
            view.updateButtons();
        }
    }

    /**
     * The callbacks receive the field's text as a string, and onPhoneNumberChanged can receive
     * null.
     */
    interface Listener {

        void onPhoneNumberChanged(String phoneNumber);

        void onCallNumber(String phoneNumber);

        void onMessageNumber(String phoneNumber);

        void onContactsClicked();
    }
}
