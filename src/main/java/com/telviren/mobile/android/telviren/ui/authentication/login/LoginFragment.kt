/*
 * Builds the login screen as a vertical LoginView that fills its parent, and wires its login
 * button and forgot-password link to their click listeners. Dependencies are injected in onCreate
 * before the view exists. Errors reported to showError appear as a styled toast, and only the most
 * recent one stays visible.
 */
package com.telviren.mobile.android.telviren.ui.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.common.Fragment
import com.telviren.mobile.android.telviren.utils.ToastUtils
import javax.inject.Inject

open class LoginFragment :
  Fragment<LoginView>(),
  LoginView.Listener {
  @JvmField
  @Inject
  var authenticationManager: AuthenticationManager? = null

  /**
   * Holds the last error toast so that the next error can cancel it.
   */
  @JvmField
  var toast: Toast? = null

  //***********************************************************************************************
  // AUTHENTICATION
  //***********************************************************************************************
  fun showError(error: AppError) {
    // Cancelling the previous toast stops repeated failures from stacking up messages on screen.
    toast?.cancel()
    toast = ToastUtils.showStyledToast(context, error.message)
  }

  //***********************************************************************************************
  // LIFECYCLE
  //***********************************************************************************************
  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so authenticationManager is already set while the base
    // class's onCreate runs.
    App.appComponent.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Create view
    val container = LoginView(context).also { this.container = it }

    // Update views
    container!!.update()

    // Set padding
    container!!.setPadding(
      container!!.resources.getDimensionPixelSize(R.dimen.spacing_wide),
      container!!.resources.getDimensionPixelSize(R.dimen.spacing_normal),
      container!!.resources.getDimensionPixelSize(R.dimen.spacing_wide),
      container!!.resources.getDimensionPixelSize(R.dimen.spacing_narrow),
    )

    // Set layout params
    container!!.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT,
    )

    // Set orientation
    container!!.orientation = LinearLayout.VERTICAL

    // Set listeners
    container!!.loginButton.setOnClickListener(
      LoginClickListener(
        container!!,
        this,
      ),
    )
    // The fragment itself is passed as the listener, which is what lets
    // ForgotPasswordClickListener cast it back to LoginFragment.
    container!!.forgotPasswordTextView.setOnClickListener(ForgotPasswordClickListener(this))
    return container!!
  }
}
