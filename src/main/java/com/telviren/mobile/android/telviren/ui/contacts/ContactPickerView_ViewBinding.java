package com.telviren.mobile.android.telviren.ui.contacts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.SectionIndexListView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class ContactPickerView_ViewBinding implements Unbinder {
  /**
   * Assigns each field of target from Utils.findRequiredViewAsType, given source, a layout id, a quoted field
   * description and the expected class. The quoted names mirror the field names, so keep them in
   * step when renaming a field or its id.
   */
  public ContactPickerView_ViewBinding(ContactPickerView target, View source) {
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.view_contact_picker_search_bar, "field 'searchBar'", SearchBar.class);
    target.contactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_contact_picker_contacts_recycler_view, "field 'contactsRecyclerView'", ContactsRecyclerView.class);
    target.selectAllButton = Utils.findRequiredViewAsType(source, R.id.view_contact_picker_select_all_button, "field 'selectAllButton'", Button.class);
    target.unselectAllButton = Utils.findRequiredViewAsType(source, R.id.view_contact_picker_unselect_all_button, "field 'unselectAllButton'", Button.class);
    target.selectionCountTextView = Utils.findRequiredViewAsType(source, R.id.view_contact_picker_selection_count_text_view, "field 'selectionCountTextView'", TextView.class);
    target.sectionIndexListView = Utils.findRequiredViewAsType(source, R.id.view_contact_picker_section_index_list_view, "field 'sectionIndexListView'", SectionIndexListView.class);
  }

    @Override
    public void unbind() {
    }
}
