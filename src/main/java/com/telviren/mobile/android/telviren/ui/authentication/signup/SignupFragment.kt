/*
 * Shows the signup form and reports signup errors as toasts. onCreate injects dependencies first.
 * onCreateView builds a SignupView, formats its phone field, stores the view as the base
 * fragment's container and wires the signup button to a SignupClickListener given both the view
 * and this fragment. showError keeps at most one error toast on screen.
 */
package com.telviren.mobile.android.telviren.ui.authentication.signup

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.common.Fragment
import com.telviren.mobile.android.telviren.utils.ToastUtils

import javax.inject.Inject

class SignupFragment : Fragment<SignupView>(), SignupView.Listener {

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so authenticationManager is set before any
        // base-class setup that runs inside it.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View = SignupView(requireContext()).apply {
        update()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        phoneNumberTextInput.editText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        container = this
        signupButton.setOnClickListener(SignupClickListener(this, this@SignupFragment))
    }

    fun showError(e: AppError) {
        // The previous toast is cancelled first, so rapid repeated errors replace each other
        // instead of queueing.
        toast?.cancel()
        toast = ToastUtils.showStyledToast(
            requireContext(),
            e.message
        )
    }

}
