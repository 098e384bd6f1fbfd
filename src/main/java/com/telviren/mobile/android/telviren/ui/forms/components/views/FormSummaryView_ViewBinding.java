/*
 * Binding that ButterKnife uses for FormSummaryView: its constructor looks up each of the four
 * child views by id under source and assigns it to the matching field of target.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout must
 * contain all four. unbind does nothing, so the fields stay set.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.ImageButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class FormSummaryView_ViewBinding implements Unbinder {

    /**
     * source is the root searched for the ids; ButterKnife.bind(this) passes the summary view
     * itself.
     */
    public FormSummaryView_ViewBinding(FormSummaryView target, View source) {
        target.titleTextView = Utils.findRequiredViewAsType(source,
                R.id.view_form_summary_title_text_view, "field 'titleTextView'",
                TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source,
                R.id.view_form_summary_subtitle_text_view,
                "field 'subtitleTextView'", TextView.class);
        target.saveButton = Utils.findRequiredViewAsType(source,
                R.id.view_form_summary_save_button, "field 'saveButton'",
                Button.class);
        target.saveImageButton = Utils.findRequiredViewAsType(source,
                R.id.view_form_summary_save_image_button, "field 'saveImageButton'",
                ImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
