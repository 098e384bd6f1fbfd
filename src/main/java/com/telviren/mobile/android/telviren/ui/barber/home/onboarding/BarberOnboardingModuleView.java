/*
 * Renders onboarding progress: the barber's picture and name, a title from the first section that
 * one filter accepts, and a subtitle from the first matching item in the first section another
 * filter accepts. It also shows completed and total counts and a percentage bar. All values come
 * from the OnboardingViewModel passed to setOnboarding, and a missing section or item leaves the
 * title or subtitle null. Constructors inflate the layout and bind the six views through update
 * before anything else.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.onboarding;

import app.appointments.AppointmentFilterPredicate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingViewModel;
import com.telviren.mobile.android.telviren.ui.widgets.HorizontalProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

import java.util.Optional;

import java.util.ArrayList;

public class BarberOnboardingModuleView extends FrameLayout implements XMLView {

    // region Properties
    @BindView(R.id.module_view_barber_onboarding_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.module_view_barber_onboarding_title_text_view)
    protected TextView titleTextView;

    @BindView(R.id.module_view_barber_onboarding_subtitle_text_view)
    protected TextView subtitleTextView;

    @BindView(R.id.module_view_barber_onboarding_progress_bar)
    protected HorizontalProgressBar progressBar;

    @BindView(R.id.module_view_barber_onboarding_complete_text_view)
    protected TextView completeTextView;

    @BindView(R.id.module_view_barber_onboarding_total_text_view)
    protected TextView totalTextView;
    // endregion

    // region XMLView
    @Override
    public final void update() {
        // ButterKnife.bind assigns the six @BindView fields, so setOnboarding must not run before
        // update.
        View.inflate(getContext(), R.layout.module_view_barber_onboarding, this);
        ButterKnife.bind(this);
    }
    // endregion

    // region Onboarding

    public void setOnboarding(OnboardingViewModel viewModel) {
        profilePictureView.setProfilePictureUrl(viewModel.barber.profilePictureUrl);
        profilePictureView.setName(viewModel.barber.name);
        ArrayList sectionsList = viewModel.sections;

        // The first section the predicate accepts supplies the title resource; with none, the
        // title text is set to null.
        Optional titleSection = sectionsList.stream()
                .filter(new AppointmentFilterPredicate(26))
                .findFirst();

        // Stays null unless both the section and an item inside it are found, so the subtitle is
        // cleared rather than left holding an earlier value.
        String subtitle = null;

        titleTextView.setText(titleSection.isPresent() ?
                viewModel.context.getString(((OnboardingSection) titleSection.get()).titleRes) : null);

        Optional subtitleSection = sectionsList.stream()
                .filter(new AppointmentFilterPredicate(27))
                .findFirst();
        if (subtitleSection.isPresent()) {
            // Only the items of the first matching section are searched; later sections are not
            // consulted.
            Optional subtitleItem = (((OnboardingSection) subtitleSection.get()).items).stream()
                    .filter(new AppointmentFilterPredicate(28))
                    .findFirst();
            if (subtitleItem.isPresent()) {
                subtitle = viewModel.context.getString(((OnboardingSection.Item) subtitleItem.get()).type.titleRes);
            }
        }

        subtitleTextView.setText(subtitle);

        // Multiplying by 1.0 makes the quotient a double: 3 completed of 8 gives 0.375, times 100
        // is 37.5, which the int cast truncates to 37.
        progressBar.setProgress((int) (viewModel.countCompleted() * 1.0 / viewModel.countTotal() * 100));
        completeTextView.setText(String.valueOf(viewModel.countCompleted()));
        // Shown beside completeTextView, for example "3" and "/ 8".
        totalTextView.setText("/ " + viewModel.countTotal());
    }

    // endregion

    // region Constructors
    public BarberOnboardingModuleView(Context context) {
        super(context);
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BarberOnboardingModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BarberOnboardingModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    // endregion
}
