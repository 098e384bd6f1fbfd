/*
 * A form row offering two options, each behind its own check box. The form passes the options and
 * their titles together to setOptions, which redraws the row. The value is set either through
 * selectOption or through the click listeners that createView attaches to the boxes. updateView
 * then ticks whichever box's option equals the value.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.widget.CheckBox;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * Row choosing one of two options, shown as two check boxes; the value is the chosen option.
 */
public final class DoubleOptionRow<OptionType> extends BaseRow<Object, DoubleOptionRow.DoubleOptionRowView> {

    /**
     * Only indexes 0 and 1 are read in updateView, so at least two entries are expected.
     */
    public OptionType[] options;

    /**
     * When this is non-null, the entries at 0 and 1 become the box labels. When it is null, the
     * boxes keep their existing text.
     */
    public String[] optionTitles;

    public DoubleOptionRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    public final void setOptions(OptionType[] options, String[] optionTitles) {
        this.options = options;
        this.optionTitles = optionTitles;
        refreshView();
    }

    /**
     * The value becomes the option object itself, not the index. A null options array or an index
     * outside it throws.
     */
    public final void selectOption(int index) {
        setValue(options[index]);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        DoubleOptionRowView rowView = new DoubleOptionRowView(context, this);
        rowView.option1Checkbox.setOnClickListener(new DoubleOptionClickListener(rowView, 0));
        rowView.option2Checkbox.setOnClickListener(new DoubleOptionClickListener(rowView, 2));
        return rowView;
    }

    public static final class DoubleOptionRowView extends BaseRow.BaseRowView<Object, DoubleOptionRow<?>> {

        @BindView(R.id.row_view_double_option_title_text_view)
        protected TextView titleTextView;

        @BindView(R.id.row_view_double_option_option_1_check_box)
        protected CheckBox option1Checkbox;

        @BindView(R.id.row_view_double_option_option_2_check_box)
        protected CheckBox option2Checkbox;

        public DoubleOptionRowView(Context context, Row row) {
            super(context, row, R.layout.row_view_double_option);
        }

        @Override
        public final void updateView() {
            super.updateView();
            titleTextView.setText(row.title);
            if (row.optionTitles != null) {
                option1Checkbox.setText(row.optionTitles[0]);
                option2Checkbox.setText(row.optionTitles[1]);
            }
            // Matching uses equals. A null options array or a null value leaves both boxes
            // unticked, and two equal options would tick both.
            option1Checkbox.setChecked(row.options != null && row.value != null && row.value.equals(row.options[0]));
            option2Checkbox.setChecked(row.options != null && row.value != null && row.value.equals(row.options[1]));
        }

    }

}
