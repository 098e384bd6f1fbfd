/*
 * Looks up the title text view and the start and end edit texts of a time interval row by their
 * ids in the inflated layout and stores them in the row view's fields; unbinding does nothing.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.EditText;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class TimeIntervalRow$TimeIntervalRowView_ViewBinding implements Unbinder {
    public TimeIntervalRow$TimeIntervalRowView_ViewBinding(TimeIntervalRow.TimeIntervalRowView view, View source) {
        // Each lookup throws if its id is missing or holds a view of another type, and the quoted
        // field name is used in that error's message.
        view.titleTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.row_view_time_interval_title_text_view, "field 'titleTextView'", TextView.class);
        view.startEditText = (EditText) Utils.findRequiredViewAsType(source, R.id.row_view_time_interval_hours_start_edit_text, "field 'startEditText'", EditText.class);
        view.endEditText = (EditText) Utils.findRequiredViewAsType(source, R.id.row_view_time_interval_hours_end_edit_text, "field 'endEditText'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
