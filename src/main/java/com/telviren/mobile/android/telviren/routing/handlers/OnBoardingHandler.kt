/*
 * Opens the onboarding dialog for the signed-in barber, with an empty image list, through the
 * shared showDialog helper. Its rules require an authenticated barber.
 */
package com.telviren.mobile.android.telviren.routing.handlers

import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.routing.RoutingRule
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingDialogFragment
import javax.inject.Inject

internal class OnBoardingHandler : Handler() {
    @Inject
    internal lateinit var authenticationManager: AuthenticationManager

    internal override val routingRules: List<RoutingRule>
        get() {
            return listOf(
                RoutingRule.Authenticated(),
                RoutingRule.UserType(listOf(User.Type.BARBER))
            )
        }

    internal override fun handle(parameters: Map<String, String>) {
        // The cast is unchecked, so a user that is not a Barber makes this throw instead of
        // returning quietly.
        val barber = authenticationManager.authenticatedUser as Barber
        val dialogFragment = OnboardingDialogFragment()
        dialogFragment.barber = barber
        // Both properties are set on the instance before showDialog posts it to the UI thread.
        dialogFragment.images = arrayListOf()
        showDialog(dialogFragment)
    }
}
