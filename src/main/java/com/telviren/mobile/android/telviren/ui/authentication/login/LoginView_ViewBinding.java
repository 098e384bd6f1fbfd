/*
 * Binds the four LoginView fields by finding each id under the root view and checking its type.
 * This sets the email input, password input, button and forgot-password text before the view is
 * used.
 */
package com.telviren.mobile.android.telviren.ui.authentication.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextInput;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class LoginView_ViewBinding implements Unbinder {

    public LoginView_ViewBinding(LoginView loginView, View view) {
        // Each lookup throws an exception naming the quoted field when the id is missing from the
        // layout or refers to a different widget type. The same ids are declared on the fields in
        // LoginView, so both places must change together when the layout changes.
        loginView.emailTextInput = Utils.findRequiredViewAsType(view,
                                                  R.id.view_login_email_text_input,
                                                  "field 'emailTextInput'",
                                                  TextInput.class);
        loginView.passwordTextInput = Utils.findRequiredViewAsType(view,
                                                     R.id.view_login_password_text_input,
                                                     "field 'passwordTextInput'",
                                                     TextInput.class);
        loginView.loginButton = Utils.findRequiredViewAsType(view,
                                               R.id.view_login_button,
                                               "field 'loginButton'",
                                               Button.class);
        loginView.forgotPasswordTextView = Utils.findRequiredViewAsType(view,
                                                          R.id.view_login_forgot_password_text_view,
                                                          "field 'forgotPasswordTextView'",
                                                          TextView.class);
    }

    @Override
    public void unbind() {
    }
}
