/*
 * Opens the forgot-password flow when the login screen's link is tapped, presenting it through a
 * coordinator with a chevron back style.
 */
package com.telviren.mobile.android.telviren.ui.authentication.login

import android.view.View
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.ForgotPasswordCoordinator

class ForgotPasswordClickListener(@JvmField val listener: LoginView.Listener) : View.OnClickListener {
  override fun onClick(view: View) {
    // The cast requires the listener to be a LoginFragment, because the coordinator needs its
    // parent fragment manager.
    ForgotPasswordCoordinator(
      (listener as LoginFragment).parentFragmentManager,
    ).start(NavigationStyle.Present(RewindStyle.CHEVRON))
  }
}
