/*
 * Maps a tap on one of a tip row's option buttons to a tip option chosen by the mode fixed at
 * construction: 0 lower, 1 medium, 2 higher and any other value custom. The option is handed to
 * the row view's selectOption.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.forms.components.rows.TipRow.Option;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TipRow.TipRowView;

public final class TipOptionClickListener implements View.OnClickListener {
    public final TipRowView view;
    public final int mode;

    public TipOptionClickListener(TipRow.TipRowView tipRowView, int mode) {
        this.mode = mode;
        view = tipRowView;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.view.selectOption(Option.LOWER);
                return;
            case 1:
                this.view.selectOption(Option.MEDIUM);
                return;
            case 2:
                this.view.selectOption(Option.HIGHER);
                return;
            default:
                this.view.selectOption(Option.CUSTOM);
        }
    }
}
