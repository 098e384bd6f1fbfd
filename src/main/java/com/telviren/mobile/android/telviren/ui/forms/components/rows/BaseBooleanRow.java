/*
 * Base for rows with an on/off state held in checked, beside the generic value. setChecked changes
 * the state only when it differs, redraws the bound view, then notifies valueChangeListener2.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

public abstract class BaseBooleanRow<ValueType, RowViewType extends BaseBooleanRow.BaseBooleanRowView<ValueType, ? extends BaseBooleanRow<?, ?>>> extends BaseRow<ValueType, RowViewType> {

    public boolean checked;

    public OnValueChangeListener valueChangeListener2;

    public BaseBooleanRow(@LayoutRes int layoutId, OnSetupRowListener listener) {
        super(layoutId, listener);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;

            refreshView();
            // Notifies valueChangeListener2, not the listener set through
            // setOnValueChangeListener, so those listeners hear nothing of checked changes.
            if (valueChangeListener2 != null) valueChangeListener2.onValueChanged(this);
        }
    }

    public static abstract class BaseBooleanRowView<ValueType, RowType extends Row<ValueType>> extends BaseRowView<ValueType, RowType> {

        public BaseBooleanRowView(Context context, Row row, @LayoutRes int layoutId) {
            super(context, row, layoutId);
        }

    }
}
