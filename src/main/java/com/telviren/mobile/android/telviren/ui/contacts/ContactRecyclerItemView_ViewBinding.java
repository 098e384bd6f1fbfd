package com.telviren.mobile.android.telviren.ui.contacts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.CheckBox;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class ContactRecyclerItemView_ViewBinding implements Unbinder {
  /**
   * Fills the checkbox and name fields of target from source through Utils.findRequiredViewAsType; keep the quoted
   * field names in step with the fields.
   */
  public ContactRecyclerItemView_ViewBinding(ContactRecyclerItemView target, View source) {
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_contact_checkbox, "field 'checkbox'", CheckBox.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_contact_name_text_view, "field 'nameTextView'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
