/*
 * Base for rows whose value is picked from a fixed array of options, with display labels kept
 * alongside in optionTitles. selectOption maps an index to an option, and setOptions swaps the
 * choices, clearing a value that is no longer among them.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.utils.ArrayUtils;

public abstract class BaseOptionsRow<ValueType, RowViewType extends BaseOptionsRow.BaseOptionsRowView<ValueType, ? extends BaseOptionsRow<?, ?>>> extends BaseRow<ValueType, RowViewType> {

    public Object[] options;

    public String[] optionTitles;

    public BaseOptionsRow(@LayoutRes int layoutId, OnSetupRowListener listener) {
        super(layoutId, listener);
    }

    public final void selectOption(int index) {
        // Out-of-range indexes or missing options clear the value instead of throwing: with three
        // options, index 3 and index -1 both set null.
        if (index < 0 || options == null || index >= options.length) {
            setValue(null);
        } else {
            setValue(options[index]);
        }
    }

    public void setOptions(Object[] options, String[] labels) {
        this.options = options;
        this.optionTitles = labels;

        // Clearing goes through setValue, so value listeners fire before the refresh.
        if (ArrayUtils.indexOf(options, value) < 0) {
            setValue(null);
        }

        refreshView();
    }

    public static abstract class BaseOptionsRowView<ValueType, RowType extends Row<ValueType>> extends BaseRowView<ValueType, RowType> {

        public BaseOptionsRowView(Context context, Row row, @LayoutRes int layoutId) {
            super(context, row, layoutId);
        }

    }

    public final void setOptions2(Object[] options, String[] labels) {
        setOptions(options, labels);
    }

}
