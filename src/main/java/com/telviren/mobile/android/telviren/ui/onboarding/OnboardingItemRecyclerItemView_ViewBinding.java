/*
 * Assigns the row's check box and both text views from the inflated view by id. Each lookup fails
 * with an error if the view is missing or of another type, and unbind leaves the fields set.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.CheckBox;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class OnboardingItemRecyclerItemView_ViewBinding implements Unbinder {

    public OnboardingItemRecyclerItemView_ViewBinding(OnboardingItemRecyclerItemView target, View source) {
        // Each description string names the field in the error message for that lookup.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_onboarding_checkbox, "field 'checkBox'", CheckBox.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_onboarding_title_text_view, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_onboarding_subtitle_text_view, "field 'subtitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
