/*
 * Header action that shows how many of a section's items are complete, as a count, a "/ total"
 * label and a percentage bar. It inflates its layout and binds its views in update, which must run
 * before setSectionProgress.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.HorizontalProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class OnboardingSectionCustomHeaderActionView extends FrameLayout implements XMLView {

    @BindView(R.id.view_onboarding_custom_header_action_complete_text_view)
    protected TextView completeTextView;

    @BindView(R.id.view_onboarding_custom_header_action_total_text_view)
    protected TextView totalTextView;

    @BindView(R.id.view_onboarding_custom_header_action_horizontal_progress_bar)
    protected HorizontalProgressBar progressBar;

    public OnboardingSectionCustomHeaderActionView(Context context) {
        super(context);
    }

    @Override
    public void update() {
        View.inflate(getContext(), R.layout.view_onboarding_custom_header_action, this);

        ButterKnife.bind(this);
    }

    public void setSectionProgress(OnboardingSection section) {
        completeTextView.setText(section.countCompleted() + "");
        totalTextView.setText("/ " + section.items.size());
        int progress;
        // The percentage is truncated: 2 of 3 gives 0.666… × 100 = 66.6, which is cast to 66. An
        // empty section divides 0 by 0 as doubles, giving NaN, which casts to 0.
        progress = (int) ((section.countCompleted() * 1.0 / section.items.size()) * 100);
        progressBar.setProgress(progress);
    }
}
