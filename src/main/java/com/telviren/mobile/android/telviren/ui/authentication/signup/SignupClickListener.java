/*
 * Validates the signup form on a click and either shows the first required-field or mismatch error
 * or starts a signup request. It joins the name parts and passes the barber switch state both to
 * the request and to SignupCallback. Progress is shown before the request starts, and
 * SignupFailureRunnable hides it on failure.
 */
package com.telviren.mobile.android.telviren.ui.authentication.signup;

import android.view.View;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.AppError;

public final class SignupClickListener implements View.OnClickListener {
  public final SignupView view;

  public final SignupView.Listener listener;

  public SignupClickListener(SignupView view, SignupView.Listener listener) {
    this.view = view;
    this.listener = listener;
  }

  @Override
  public final void onClick(View clickedView) {
    SignupView view = this.view;
    String firstName = view.firstNameTextInput.getText().trim();
    String lastName = view.lastNameTextInput.getText().trim();
    String email = view.emailTextInput.getText().trim();
    String phoneNumber = view.phoneNumberTextInput.getText().trim();
    // The passwords are read untrimmed, unlike the other fields, so spaces count and affect the
    // match check below.
    String password = view.passwordTextInput.getText();
    String confirmPassword = view.confirmPasswordTextInput.getText();
    // The switch state is captured once at click time, so toggling it later does not change a
    // request already sent.
    boolean isBarber = view.isBarberSwitch.checked;
    // The listener must be a SignupFragment, or this cast throws.
    SignupFragment fragment = (SignupFragment) listener;
    // Checks run in form order (first name, last name, email, phone, password, confirm) and stop
    // at the first empty field, so only one error shows per click.
    if (firstName != null && !firstName.isEmpty()) {
      if (lastName != null && !lastName.isEmpty()) {
        if (email != null && !email.isEmpty()) {
          if (phoneNumber != null && !phoneNumber.isEmpty()) {
            if (password != null && !password.isEmpty()) {
              if (confirmPassword != null && !confirmPassword.isEmpty()) {
                // Matching is checked last and must be exact: password abc with confirm abd shows
                // the mismatch error and sends nothing.
                if (!password.equals(confirmPassword)) {
                  fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_passwords_do_not_match)));
                  return;
                }
                fragment.setProgressVisible(true);
                // The name is sent as one string joined by a single space, so Ana and Lee become
                // Ana Lee; both password fields are still passed.
                fragment.authenticationManager.signup(firstName + " " + lastName, email, phoneNumber, password,
                    confirmPassword, isBarber, new SignupCallback(fragment, isBarber));
                return;
              }
              fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_required_confirm_password)));
              return;
            }
            fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_required_password)));
            return;
          }
          fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_required_phone_number)));
          return;
        }
        fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_required_email)));
        return;
      }
      fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_required_last_name)));
      return;
    }
    fragment.showError(AppError.fromMessage(fragment.getString(R.string.error_required_first_name)));
  }
}
