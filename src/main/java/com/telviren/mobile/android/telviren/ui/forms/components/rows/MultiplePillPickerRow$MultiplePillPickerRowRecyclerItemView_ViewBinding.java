/*
 * Butter Knife binding for one pill of the multiple pill picker: its constructor finds the pill's
 * text view inside the given view and stores it on the item view, which asks for this through
 * ButterKnife.bind in update().
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class MultiplePillPickerRow$MultiplePillPickerRowRecyclerItemView_ViewBinding implements Unbinder {

    public MultiplePillPickerRow$MultiplePillPickerRowRecyclerItemView_ViewBinding(final MultiplePillPickerRow.MultiplePillPickerRowRecyclerItemView multiplePillPickerRowRecyclerItemView, View view) {
        // Throws if the id is absent or is not a TextView, so the pill layout must contain it.
        multiplePillPickerRowRecyclerItemView.textView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_pill_picker_text_view, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {}

}
