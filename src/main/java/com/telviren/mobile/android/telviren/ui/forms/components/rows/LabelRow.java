package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * Row with no value that shows a block of text, such as a policy or a notice. The text is shown
 * in place of the title when set.
 */
public final class LabelRow extends BaseRow<Void, LabelRow.LabelRowView> {

    public CharSequence text;

    public LabelRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new LabelRowView(context, this);
    }

    public static final class LabelRowView extends BaseRow.BaseRowView<Void, LabelRow> {

        @BindView(R.id.row_view_label_text_view)
        protected TextView textView;

        public LabelRowView(Context context, Row row) {
            super(context, row, R.layout.row_view_label);
        }

        @Override
        public final void updateView() {
            super.updateView();
            textView.setText(row.text != null ? row.text : row.title);
        }

    }

}
