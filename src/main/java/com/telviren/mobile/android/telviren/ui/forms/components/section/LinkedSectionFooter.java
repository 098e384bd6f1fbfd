/*
 * A section footer row whose view is a footer view with its text centered; it reuses the parent
 * footer's setup listener and only changes which view gets built.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.section;

import android.content.Context;
import android.view.Gravity;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;

public class LinkedSectionFooter extends SectionFooter {
    public LinkedSectionFooter(Row.OnSetupRowListener<Void> onSetupRowListener) {
        super(onSetupRowListener);
    }

    @Override
    public SectionFooterView createFooterView(Context context) {
        return new LinkedSectionFooterView(context, this);
    }

    @Override
    public AppRecyclerItemView createItemView(Context context) {
        // Both factory paths return the same centered footer view, so the list and the section
        // build identical views.
        return createFooterView(context);
    }

    protected final class LinkedSectionFooterView extends SectionFooterView {
        protected LinkedSectionFooterView(Context context, Row<Void> row) {
            super(context, row);
            // The text view exists once the parent constructor has returned, which is why the
            // gravity is set only after the super call.
            textView.setGravity(Gravity.CENTER);
        }
    }
}
