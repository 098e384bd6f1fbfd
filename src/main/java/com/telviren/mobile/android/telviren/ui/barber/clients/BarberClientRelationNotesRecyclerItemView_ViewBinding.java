/*
 * Binds the notes row's AppEditText to its field by resource id and releases it later. The
 * constructor looks the view up with findRequiredViewAsType, which throws if the layout lacks that
 * id or the type does not match. unbind nulls the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppEditText;

public class BarberClientRelationNotesRecyclerItemView_ViewBinding implements Unbinder {
  private BarberClientRelationNotesRecyclerItemView target;

  public BarberClientRelationNotesRecyclerItemView_ViewBinding(
      BarberClientRelationNotesRecyclerItemView target, View source) {
    this.target = target;

    target.notesEditText = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_notes_edit_text, "field 'notesEditText'", AppEditText.class);
  }

  @Override
  public void unbind() {
    BarberClientRelationNotesRecyclerItemView target = this.target;
    // A second unbind finds the target already cleared and fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notesEditText = null;
  }
}
