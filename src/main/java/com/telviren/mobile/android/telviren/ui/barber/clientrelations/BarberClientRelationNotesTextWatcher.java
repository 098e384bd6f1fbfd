/*
 * Copies the notes text into the dialog fragment's relation after each edit and flags the fragment
 * for saving. It reaches the fragment through the row's listener and then that listener's adapter
 * listener. afterTextChanged is the only callback that does any work.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.text.Editable;
import android.text.TextWatcher;

class BarberClientRelationNotesTextWatcher implements TextWatcher {

    /**
     * The watcher reads this row's listener on every change, so a listener that is set or cleared
     * later takes effect from the next edit.
     */
    public final BarberClientRelationNotesRecyclerItemView itemView;

    public BarberClientRelationNotesTextWatcher(final BarberClientRelationNotesRecyclerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // A null listener drops the edit and leaves needsUpdate as it was.
        final BarberClientRelationNotesRecyclerItemView.Listener listener = this.itemView.listener;
        if (listener != null) {
            // The notes listener forwards edits to the dialog fragment through the adapter's listener
            if (editable == null) {
                // listener must be a BarberClientRelationActionListener whose adapter listener is
                // the dialog fragment, or these casts throw ClassCastException. A null editable
                // clears the notes.
                final BarberClientRelationAdapter.Listener adapterListener
                    = ((BarberClientRelationActionListener) listener).adapter.listener;
                // A null adapter listener also drops the edit, so nothing is written and
                // needsUpdate is not set.
                if (adapterListener != null) {
                    final BarberClientRelationDialogFragment fragment
                        = (BarberClientRelationDialogFragment) adapterListener;
                    // The fragment's relation and its barberRelation must both be non-null here,
                    // or this assignment throws NullPointerException.
                    fragment.barberClientRelation.barberRelation.notes = null;
                    fragment.needsUpdate = true;
                }
            } else {
                final String notes = editable.toString();
                final BarberClientRelationAdapter.Listener adapterListener
                    = ((BarberClientRelationActionListener) listener).adapter.listener;
                if (adapterListener != null) {
                    final BarberClientRelationDialogFragment fragment
                        = (BarberClientRelationDialogFragment) adapterListener;
                    // Each edit overwrites notes with the full current text and sets needsUpdate,
                    // so onStop sends only the latest text, once.
                    fragment.barberClientRelation.barberRelation.notes = notes;
                    fragment.needsUpdate = true;
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start,
                                  final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start,
                              final int before, final int count) {
    }
}
