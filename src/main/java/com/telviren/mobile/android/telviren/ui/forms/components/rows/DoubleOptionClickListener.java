/*
 * Handles a tap on one of the two choices in a two-option row. Depending on the mode given at
 * construction, it checks one checkbox, unchecks the other and tells the row which option index is
 * now selected. Modes 0 and 1 pick the first option (index 0); every other mode picks the second
 * (index 1).
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.forms.components.rows.DoubleOptionRow.DoubleOptionRowView;

public final class DoubleOptionClickListener implements View.OnClickListener {
    public final DoubleOptionRowView view;
    /**
     * Fixed at construction; for example, mode 2 makes every tap select the second option.
     */
    public final int mode;

    public DoubleOptionClickListener(DoubleOptionRow.DoubleOptionRowView doubleOptionRowView, int mode) {
        this.mode = mode;
        view = doubleOptionRowView;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // The row view's row is cast to DoubleOptionRow, so this listener must only be
                // attached to views whose row is of that type.
                DoubleOptionRow doubleOptionRow = (DoubleOptionRow) this.view.row;
                // With no options set, the tap is ignored: neither checkbox changes and no
                // selection is reported.
                if (doubleOptionRow.options != null) {
                    // Both checkboxes are set explicitly, so exactly one is checked afterwards
                    // even if the tapped one was already on.
                    this.view.option1Checkbox.setChecked(true);
                    this.view.option2Checkbox.setChecked(false);
                    doubleOptionRow.selectOption(0);
                }
                return;
            }
            case 1: {
                DoubleOptionRow doubleOptionRow = (DoubleOptionRow) this.view.row;
                if (doubleOptionRow.options != null) {
                    this.view.option1Checkbox.setChecked(true);
                    this.view.option2Checkbox.setChecked(false);
                    doubleOptionRow.selectOption(0);
                }
                return;
            }
            case 2: {
                DoubleOptionRow doubleOptionRow = (DoubleOptionRow) this.view.row;
                if (doubleOptionRow.options != null) {
                    this.view.option2Checkbox.setChecked(true);
                    this.view.option1Checkbox.setChecked(false);
                    doubleOptionRow.selectOption(1);
                }
                return;
            }
            default: {
                DoubleOptionRow doubleOptionRow = (DoubleOptionRow) this.view.row;
                if (doubleOptionRow.options != null) {
                    this.view.option2Checkbox.setChecked(true);
                    this.view.option1Checkbox.setChecked(false);
                    doubleOptionRow.selectOption(1);
                }
            }
        }
    }
}
