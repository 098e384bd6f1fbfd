package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.text.Editable;
import android.text.TextWatcher;

class BarberClientRelationPhoneNumberTextWatcher implements TextWatcher {
    public final BarberClientRelationPhoneNumberRecyclerItemView view;

    public BarberClientRelationPhoneNumberTextWatcher(
            BarberClientRelationPhoneNumberRecyclerItemView view) {
        this.view = view;
    }

    /**
     * Forwards the whole text after every change, and a null editable is passed on as null. The
     * listener must be a BarberClientRelationPhoneNumberListener, or the cast throws.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        BarberClientRelationPhoneNumberRecyclerItemView.Listener listener = view.listener;
        if (listener != null) {
            if (editable == null) {
                ((BarberClientRelationPhoneNumberListener) listener).onPhoneNumberChanged(null);
            } else {
                ((BarberClientRelationPhoneNumberListener) listener).onPhoneNumberChanged(editable.toString());
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
