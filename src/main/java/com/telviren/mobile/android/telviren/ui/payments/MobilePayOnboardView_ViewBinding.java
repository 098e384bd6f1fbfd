/*
 * Connects the onboarding view's migration text view and enable button to the matching ids in the
 * source view, and clears both references on unbind.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppButton;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class MobilePayOnboardView_ViewBinding implements Unbinder {
  private MobilePayOnboardView target;

  public MobilePayOnboardView_ViewBinding(MobilePayOnboardView target, View source) {
    this.target = target;

    target.migrationTextView = Utils.findRequiredViewAsType(source, R.id.view_mobile_pay_onboard_migration_text_view, "field 'migrationTextView'", AppTextView.class);
    // If either view is missing or has the wrong type, binding throws, and the quoted field name
    // is shown in the error.
    target.enableButton = Utils.findRequiredViewAsType(source, R.id.view_mobile_pay_onboard_enable_button, "field 'enableButton'", AppButton.class);
  }

  @Override
  public void unbind() {
    MobilePayOnboardView target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.migrationTextView = null;
    target.enableButton = null;
  }
}
