/*
 * Finds each of the six onboarding views by id in the inflated layout and assigns it to the
 * matching field of the target view, which is what ButterKnife.bind relies on. Each lookup throws
 * with a message naming the field if the id is absent or the view has another type, so the layout
 * and the field declarations have to stay in step.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.HorizontalProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberOnboardingModuleView_ViewBinding implements Unbinder {
  public BarberOnboardingModuleView_ViewBinding(BarberOnboardingModuleView target, View source) {
    // The quoted field name is used only in that failure message, not to locate the view.
    target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_onboarding_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_onboarding_title_text_view, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_onboarding_subtitle_text_view, "field 'subtitleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.module_view_barber_onboarding_progress_bar, "field 'progressBar'", HorizontalProgressBar.class);
    target.completeTextView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_onboarding_complete_text_view, "field 'completeTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_onboarding_total_text_view, "field 'totalTextView'", TextView.class);
  }

  // No references are held, so there is nothing to release.
  @Override
  public void unbind() {
  }
  }
