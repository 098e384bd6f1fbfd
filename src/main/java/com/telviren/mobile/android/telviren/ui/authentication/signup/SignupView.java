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

/**
 * Signup form; its fields stay null until update() inflates view_signup and binds it.
 */
class SignupView extends ScrollView implements XMLView {

    @BindView protected TextInput firstNameTextInput;
    @BindView protected TextInput lastNameTextInput;
    @BindView protected TextInput emailTextInput;
    @BindView protected TextInput phoneNumberTextInput;
    @BindView protected TextInput passwordTextInput;
    @BindView protected TextInput confirmPasswordTextInput;
    @BindView protected Switch isBarberSwitch;
    @BindView protected Button signupButton;

    public SignupView(Context context) {
        super(context);
    }

    @Override
    public final void update() {
        View.inflate(getContext(), R.layout.view_signup, this);
        ButterKnife.bind(this);
    }

    /**
     * SignupClickListener casts its listener to SignupFragment, so any other implementer fails
     * there with a ClassCastException.
     */
    public interface Listener {
    }
}
