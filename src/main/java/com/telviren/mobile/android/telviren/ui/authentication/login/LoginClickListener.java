/*
 * Validates the login form on a click. When both fields are filled it starts a login with a
 * callback bound to the fragment; otherwise it shows a required-field error.
 */
package com.telviren.mobile.android.telviren.ui.authentication.login;

import android.view.View;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.AppError;

public final class LoginClickListener implements View.OnClickListener {
  public final LoginView view;

  public final LoginView.Listener listener;

  public LoginClickListener(LoginView view, LoginView.Listener listener) {
    this.view = view;
    this.listener = listener;
  }

  @Override
  public final void onClick(View clickedView) {
    LoginView view = this.view;
    // The email is trimmed but the password is taken as typed, so leading or trailing spaces count
    // in the password.
    String email = view.emailTextInput.getText().trim();
    String password = view.passwordTextInput.getText();
    // The listener must be a LoginFragment, or this cast throws.
    LoginFragment fragment = (LoginFragment) listener;
    // Email is checked before password and only the first failure is shown, so an empty email with
    // an empty password reports only the email error.
    if (email != null && !email.isEmpty()) {
      if (password != null && !password.isEmpty()) {
        // The progress indicator is shown before the request; LoginFailureRunnable hides it again
        // on failure.
        fragment.setProgressVisible(true);
        fragment.authenticationManager.login(email, password, new LoginFragmentCallback(fragment));
        return;
      }
      fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_required_password)));
      return;
    }
    fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_required_email)));
  }
}
