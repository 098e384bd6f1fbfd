/*
 * Shows a form footer as a row whose only content is its title text, which the view rewrites each
 * time the row view is updated.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.FooterRowListener;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class FooterRow extends BaseRow {
    public FooterRow(FooterRowListener listener) {
        // Passes -1 as the row id rather than taking one from the caller.
        super(-1, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new FooterRowView(context, this);
    }

    public static final class FooterRowView extends BaseRow.BaseRowView<String, FooterRow> {
        @BindView(R.id.row_view_footer_text_view)
        protected TextView textView;

        public FooterRowView(Context context, FooterRow footerRow) {
            super(context, footerRow, R.layout.row_view_footer);
        }

        @Override
        public final void updateView() {
            super.updateView();
            // The title is read from the row on every update, so a changed title shows on the next
            // update.
            this.textView.setText(((FooterRow) this.row).title);
        }
    }
}
