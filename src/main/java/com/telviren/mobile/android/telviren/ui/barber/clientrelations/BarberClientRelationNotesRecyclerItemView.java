/*
 * A recycler row with one editable notes field, bound from its layout, and a listener slot that
 * the notes text watcher reads on each change. While listener is null, the watcher ignores edits.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.EditText;

class BarberClientRelationNotesRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_client_relation_notes_edit_text)
    protected EditText notesEditText;

    /**
     * Read by BarberClientRelationNotesTextWatcher, which casts it to
     * BarberClientRelationActionListener, so any other type makes an edit throw.
     */
    public Listener listener;

    public BarberClientRelationNotesRecyclerItemView(final Context context,
                                                     final int layoutId) {
        super(context, layoutId);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberClientRelationNotesRecyclerItemView> {

        public ViewHolder(final RecyclerItemView view) {
            super(view);
        }
    }

    public interface Listener {}
}
