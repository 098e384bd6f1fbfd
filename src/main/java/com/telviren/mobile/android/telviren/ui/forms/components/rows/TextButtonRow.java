/*
 * Form row with no value that shows a single text button. The row's title becomes the button text,
 * textColor sets its color, and a click is passed to listener if one is set.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;

public class TextButtonRow
        extends BaseRow<Void, TextButtonRow.TextButtonRowView> {

    /**
     * Holds a color resource id, not a color value; updateView resolves it with
     * ContextCompat.getColor.
     */
    public int textColor = R.color.primary;

    public TextButtonRowView.Listener listener;

    public TextButtonRow(Row.OnSetupRowListener onSetupRowListener) {
        super(-1, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        TextButtonRowView rowView = new TextButtonRowView(context, this, R.layout.row_view_text_button);
        // listener is read at click time, so it can be set or replaced after the view is created;
        // while it is null, a click does nothing.
        rowView.button.setOnClickListener(view -> {
            if (null != listener) {
                listener.onClick();
            }
        });
        // Called here so the title and color are on the button as soon as the view is returned.
        rowView.updateView();
        return rowView;
    }

    public static final class TextButtonRowView
            extends BaseRow.BaseRowView<Void, TextButtonRow> {

        public static final int DEFAULT_INDEX = 0;

        @BindView(R.id.row_view_text_button)
        protected Button button;

        public TextButtonRowView(Context context, Row row, int layoutResource) {
            super(context, row, layoutResource);
        }

        @Override
        public final void updateView() {
            super.updateView();
            button.setText(row.title);
            button.setTextColor(ContextCompat.getColor(getContext(), row.textColor));
        }

        public interface Listener {

            void onClick();

        }

    }

}
