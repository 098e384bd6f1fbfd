/*
 * Offers a choice between two options, ALPHA and BETA, shown as a label and two pill toggle
 * buttons whose texts come from the row. The view's constructor wires click listeners and copies
 * the texts once. updateView selects whichever button matches the row's current value, and
 * setOption stores a new value and sets the selection directly.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.PillDoubleOptionRowListener;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillToggleButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

import listeners.ViewClickListener;

public final class PillDoubleOptionRow extends BaseRow {
    /**
     * Read only when the view is constructed, so set both texts before the view is created; later
     * changes do not reach the buttons.
     */
    public String alphaText;
    public String betaText;

    public PillDoubleOptionRow(int id, PillDoubleOptionRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new PillDoubleOptionRowView(context, this);
    }

    public enum Option {
        ALPHA,
        BETA;

        Option() {
        }
    }

    public static final class PillDoubleOptionRowView extends BaseRow.BaseRowView<Option, PillDoubleOptionRow> {
        @BindView(R.id.row_view_pill_double_option_alpha_pill_toggle_button)
        protected PillToggleButton alphaPillToggleButton;
        @BindView(R.id.row_view_pill_double_option_beta_pill_toggle_button)
        protected PillToggleButton betaPillToggleButton;
        @BindView(R.id.row_view_pill_double_option_text_view)
        protected TextView textView;

        public PillDoubleOptionRowView(Context context, PillDoubleOptionRow pillDoubleOptionRow) {
            super(context, pillDoubleOptionRow, R.layout.row_view_pill_double_option);
            this.alphaPillToggleButton.setOnClickListener(new ViewClickListener(this, 0));
            this.betaPillToggleButton.setOnClickListener(new ViewClickListener(this, 1));
            // Label and button texts are set only here, not in updateView.
            this.textView.setText(pillDoubleOptionRow.title);
            this.alphaPillToggleButton.setText(pillDoubleOptionRow.alphaText);
            this.betaPillToggleButton.setText(pillDoubleOptionRow.betaText);
        }

        @Override
        public final void updateView() {
            super.updateView();
            // With a null value neither button is selected; once a value is set, exactly one is.
            this.alphaPillToggleButton.setSelected(((PillDoubleOptionRow) this.row).value == Option.ALPHA);
            this.betaPillToggleButton.setSelected(((PillDoubleOptionRow) this.row).value == Option.BETA);
        }

        /**
         * Stores the value on the row before updating the buttons; ordinal 0 selects alpha and 1
         * selects beta. A null option throws at ordinal(), after setValue has already been called
         * with null.
         */
        public final void setOption(Option option) {
            ((PillDoubleOptionRow) this.row).setValue(option);
            int ordinal = option.ordinal();
            if (ordinal == 0) {
                this.alphaPillToggleButton.setSelected(true);
                this.betaPillToggleButton.setSelected(false);
            } else if (ordinal == 1) {
                this.alphaPillToggleButton.setSelected(false);
                this.betaPillToggleButton.setSelected(true);
            }
        }
    }
}
