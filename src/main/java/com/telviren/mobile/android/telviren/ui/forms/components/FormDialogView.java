/*
 * Shows a form as a zero-spacing RecyclerView whose FormAdapter is built from the form's sections.
 */
package com.telviren.mobile.android.telviren.ui.forms.components;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Form;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

public class FormDialogView extends RecyclerView<FormAdapter> {

    public FormDialogView(final Context context) {
        super(context);
    }

    /**
     * The form must be a FormDialogFragment. A new adapter gets its sections as they stand now,
     * and the empty state comes from the form.
     */
    public void setForm(final Form form) {
        FormAdapter adapter = new FormAdapter(getContext());
        adapter.form = form;
        adapter.sections.addAll(((FormDialogFragment) form).sections);
        setAdapter(adapter);
        setEmptyState(form.getEmptyState());
    }

    @Override
    public int getItemViewDividerSpacing() {
        return 0;
    }

    @Override
    public int getSpacing() {
        return 0;
    }
}
