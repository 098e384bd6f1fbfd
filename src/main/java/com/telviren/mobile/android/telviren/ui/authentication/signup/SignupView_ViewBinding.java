/*
 * Sets the eight SignupView fields by finding each id under the root view and checking the widget
 * type. The six text inputs, the barber switch and the signup button must all exist in the layout,
 * because every lookup is required.
 */
package com.telviren.mobile.android.telviren.ui.authentication.signup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.Switch;
import com.telviren.mobile.android.telviren.ui.widgets.TextInput;

public class SignupView_ViewBinding implements Unbinder {

    public SignupView_ViewBinding(SignupView signupView, View view) {
        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // or the view has another type. A missing or renamed widget therefore fails here rather
        // than as a null later in SignupClickListener.
        signupView.firstNameTextInput = Utils.findRequiredViewAsType(view,
                                                   R.id.view_signup_first_name_text_input,
                                                   "field 'firstNameTextInput'",
                                                   TextInput.class);
        signupView.lastNameTextInput = Utils.findRequiredViewAsType(view,
                                                  R.id.view_signup_last_name_text_input,
                                                  "field 'lastNameTextInput'",
                                                  TextInput.class);
        signupView.emailTextInput = Utils.findRequiredViewAsType(view,
                                                R.id.view_signup_email_text_input,
                                                "field 'emailTextInput'",
                                                TextInput.class);
        signupView.phoneNumberTextInput = Utils.findRequiredViewAsType(view,
                                                     R.id.view_signup_phone_number_text_input,
                                                     "field 'phoneNumberTextInput'",
                                                     TextInput.class);
        signupView.passwordTextInput = Utils.findRequiredViewAsType(view,
                                                  R.id.view_signup_password_text_input,
                                                  "field 'passwordTextInput'",
                                                  TextInput.class);
        signupView.confirmPasswordTextInput = Utils.findRequiredViewAsType(view,
                                                         R.id.view_signup_confirm_password_text_input,
                                                         "field 'confirmPasswordTextInput'",
                                                         TextInput.class);
        // The switch is checked as the project's Switch widget, whose checked field the click
        // listener reads; a plain platform switch under this id would fail the type check.
        signupView.isBarberSwitch = Utils.findRequiredViewAsType(view,
                                                   R.id.view_signup_is_barber_switch,
                                                   "field 'isBarberSwitch'",
                                                   Switch.class);
        // This id must match the one declared on signupButton in SignupView.
        signupView.signupButton = Utils.findRequiredViewAsType(view,
                                             R.id.view_signup_button,
                                             "field 'signupButton'",
                                             Button.class);
    }

    @Override
    public void unbind() {
    }
}
