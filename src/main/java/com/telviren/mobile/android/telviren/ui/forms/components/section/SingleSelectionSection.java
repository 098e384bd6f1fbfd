/*
 * Section of check-box rows meant to act as one choice, with a listener that receives the selected
 * row. Its builder gives each row a dispatching callback as its value-change listener before
 * adding it.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.section;

import app.events.DispatchingCallback;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CheckBoxRow;

public class SingleSelectionSection extends Section {

    /**
     * Receives the row that became selected.
     */
    public OnSelectedValueChangeListener selectionListener;

    public SingleSelectionSection(int type) {
        super(type);
    }

    public interface OnSelectedValueChangeListener {

        void onSelectedValueChanged(Row selectedRow);

    }

    /**
     * Separate from Section.Builder and accepts only check-box rows, so each row is wired before
     * it is added.
     */
    public static class Builder {

        public final SingleSelectionSection section;

        public Builder(int type) {
            section = new SingleSelectionSection(type);
        }

        public final void addRow(CheckBoxRow row) {
            // A row turned on turns the others off; every change goes to the section's selection listener
            row.valueChangeListener = new DispatchingCallback(this, 0);
            // A re-added row gets a new callback and moves to the end of the section.
            section.addRow(row);
        }

    }

}
