/*
 * Binds the notes row's only view: the constructor finds the notes edit text under source and
 * assigns it to the target's field, and throws if the id is missing or the view is not an
 * EditText.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.EditText;

public class BarberClientRelationNotesRecyclerItemView_ViewBinding implements Unbinder {

    public BarberClientRelationNotesRecyclerItemView_ViewBinding(
        final BarberClientRelationNotesRecyclerItemView target,
        final View source) {
        target.notesEditText = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_notes_edit_text, "field 'notesEditText'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
