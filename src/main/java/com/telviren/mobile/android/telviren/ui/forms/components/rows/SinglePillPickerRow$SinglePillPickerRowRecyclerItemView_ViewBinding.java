/*
 * Fills the pill item view's textView field with the view found by its resource id in the
 * hierarchy passed in; ButterKnife.bind in SinglePillPickerRowRecyclerItemView.update reaches this
 * constructor.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class SinglePillPickerRow$SinglePillPickerRowRecyclerItemView_ViewBinding implements Unbinder {
    public SinglePillPickerRow$SinglePillPickerRowRecyclerItemView_ViewBinding(SinglePillPickerRow.SinglePillPickerRowRecyclerItemView target, View source) {
        target.textView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_pill_picker_text_view, "field 'textView'", TextView.class);
    }

    /**
     * Nothing is cleared, so the field keeps its view after unbinding.
     */
    @Override
    public void unbind() {
    }
}
