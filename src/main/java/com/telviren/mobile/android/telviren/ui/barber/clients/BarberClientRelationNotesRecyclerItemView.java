/*
 * A list row holding an editable notes field. Each text change is passed to a Listener, which the
 * dialog fragment uses to keep the relation's notes up to date. The ViewHolder fills the field
 * from the view model while the listener is detached, so only edits made by the user are reported.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.AppEditText;

class BarberClientRelationNotesRecyclerItemView extends AppRecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_client_relation_notes_edit_text) protected AppEditText notesEditText;

    private Listener listener;

    BarberClientRelationNotesRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_barber_client_relation_notes);

        // Only afterTextChanged does work, so one notification with the final text is sent for
        // each edit.
        notesEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener, for example during bind, edits are dropped silently.
                if (listener == null) {
                    return;
                }

                // A null Editable is passed on as null notes rather than as an empty string.
                if (s == null) {
                    listener.onNotesChanged(null);
                } else {
                    listener.onNotesChanged(s.toString());
                }
            }
        });
    }

    /**
     * Passing null detaches the listener; bind uses this around setText.
     */
    void setListener(Listener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends AppRecyclerView.ViewHolder<BarberClientRelationNotesRecyclerItemView> {

        ViewHolder(BarberClientRelationNotesRecyclerItemView view) {
            super(view);
        }

        void bind(BarberClientRelationViewModel model,
                  Listener listener) {
            // The listener is detached before setText, so the bound text is reported to no
            // listener.
            view.setListener(null);
            view.notesEditText.setText(model.getNotes());
            view.setListener(listener);
        }

    }

    interface Listener {

        void onNotesChanged(String notes);

    }

}
