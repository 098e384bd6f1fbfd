package com.telviren.mobile.android.telviren.ui.forms.components.interfaces;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

/**
 * Base interface for managing and inflating RowView properties.
 */
public interface RowViewManager<ValueType, RowViewType extends RecyclerItemView & RowView<ValueType>> {

    /**
     * Inflate the view and bind properties such as the row.
     *
     * @param context Android context.
     * @return Inflated view.
     */
    RecyclerItemView createView(Context context);

}
