/*
 * Assigns the header's two text views and its progress bar from the inflated view by id. Each
 * lookup fails with an error when the view is missing or of another type, and unbind leaves the
 * fields in place.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.HorizontalProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class OnboardingSectionCustomHeaderActionView_ViewBinding implements Unbinder {

    public OnboardingSectionCustomHeaderActionView_ViewBinding(OnboardingSectionCustomHeaderActionView target, View source) {
        // The description string names the field in the error message for each lookup.
        target.completeTextView = Utils.findRequiredViewAsType(source, R.id.view_onboarding_custom_header_action_complete_text_view, "field 'completeTextView'", TextView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source, R.id.view_onboarding_custom_header_action_total_text_view, "field 'totalTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_onboarding_custom_header_action_horizontal_progress_bar, "field 'progressBar'", HorizontalProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
