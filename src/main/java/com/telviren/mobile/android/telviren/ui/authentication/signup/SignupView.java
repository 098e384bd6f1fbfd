/*
 * Scrollable signup form inflated from the view_signup layout. It holds name, email, phone and two
 * password inputs, a barber switch and a submit button, all read by SignupClickListener.
 */
package com.telviren.mobile.android.telviren.ui.authentication.signup;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.Switch;
import com.telviren.mobile.android.telviren.ui.widgets.TextInput;

public class SignupView extends ScrollView implements XMLView {

    @BindView(R.id.view_signup_first_name_text_input) protected TextInput firstNameTextInput;
    @BindView(R.id.view_signup_last_name_text_input) protected TextInput lastNameTextInput;
    @BindView(R.id.view_signup_email_text_input) protected TextInput emailTextInput;
    @BindView(R.id.view_signup_phone_number_text_input) protected TextInput phoneNumberTextInput;
    @BindView(R.id.view_signup_password_text_input) protected TextInput passwordTextInput;
    @BindView(R.id.view_signup_confirm_password_text_input) protected TextInput confirmPasswordTextInput;
    /**
     * SignupClickListener reads this switch's checked field directly when the button is clicked.
     */
    @BindView(R.id.view_signup_is_barber_switch) protected Switch isBarberSwitch;
    @BindView(R.id.view_signup_button) protected Button signupButton;

    public SignupView(Context context) {
        super(context);
    }

    @Override
    public final void update() {
        // A ScrollView accepts only one direct child, so the layout must have a single root.
        // Binding follows inflation, and the fields stay null until then.
        View.inflate(getContext(), R.layout.view_signup, this);
        ButterKnife.bind(this);
    }

    /**
     * The interface declares no methods; SignupClickListener casts the instance it receives to
     * SignupFragment.
     */
    public interface Listener {
    }
}
