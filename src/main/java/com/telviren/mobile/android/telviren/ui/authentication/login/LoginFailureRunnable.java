/*
 * Carries a login error to the fragment held by the callback: run shows the error and then hides
 * the progress indicator that was turned on when the request began.
 */
package com.telviren.mobile.android.telviren.ui.authentication.login;

import com.telviren.mobile.android.telviren.app.AppError;

public final class LoginFailureRunnable implements Runnable {
  public final LoginFragmentCallback owner;

  public final AppError error;

  public LoginFailureRunnable(LoginFragmentCallback owner, AppError error) {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public final void run() {
    LoginFragment fragment = owner.fragment;
    fragment.showError(this.error);
    fragment.setProgressVisible(false);
  }
}
