/*
 * Login form laid out from the view_login layout, holding email and password inputs, a login
 * button and a forgot-password text.
 */
package com.telviren.mobile.android.telviren.ui.authentication.login;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextInput;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class LoginView extends LinearLayout implements XMLView {

    public static final int INITIAL_STATE = 0;

    @BindView(R.id.view_login_email_text_input) protected TextInput emailTextInput;
    @BindView(R.id.view_login_password_text_input) protected TextInput passwordTextInput;
    @BindView(R.id.view_login_button) protected Button loginButton;
    @BindView(R.id.view_login_forgot_password_text_view) protected TextView forgotPasswordTextView;

    public LoginView(Context context) {
        super(context);
    }

    @Override
    public final void update() {
        // The fields stay null until update inflates the layout into this view and binds them;
        // LoginClickListener reads the two inputs directly.
        View.inflate(getContext(), R.layout.view_login, this);
        ButterKnife.bind(this);
    }

    /**
     * The interface declares no methods. LoginClickListener casts the instance it receives to
     * LoginFragment to reach the fragment's methods and its authentication manager.
     */
    public interface Listener {
    }
}
