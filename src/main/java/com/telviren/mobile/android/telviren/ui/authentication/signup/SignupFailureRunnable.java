/*
 * Carries a signup error to the fragment held by the callback: run shows the error, then hides the
 * progress indicator shown when the request began.
 */
package com.telviren.mobile.android.telviren.ui.authentication.signup;

import com.telviren.mobile.android.telviren.app.AppError;

public final class SignupFailureRunnable implements Runnable {
  public final SignupCallback owner;

  public final AppError error;

  public SignupFailureRunnable(SignupCallback owner, AppError error) {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public final void run() {
    SignupFragment fragment = owner.signupFragment;
    fragment.showError(this.error);
    fragment.setProgressVisible(false);
  }
}
