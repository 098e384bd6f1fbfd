package com.telviren.mobile.android.telviren.ui.authentication.login;

import com.telviren.mobile.android.telviren.app.AppError;

/**
 * Failure step for login: shows the error, then clears the progress shown when the request began.
 */
public final class LoginFailureRunnable implements Runnable {
  public final LoginFragment$1 owner;

  public final AppError error;

  public LoginFailureRunnable(LoginFragment$1 owner, AppError error) {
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
