/*
 * Starts the payment-processing menu coordinator for a signed-in barber, anchored to the topmost
 * visible fragment of the current activity. It scans that activity's fragments, hands the
 * coordinator the chosen fragment's parent FragmentManager, then presents the menu with a chevron
 * rewind style.
 */
package com.telviren.mobile.android.telviren.routing.handlers

import androidx.fragment.app.FragmentActivity
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.routing.RoutingRule
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator

internal class PaymentProcessingHandler : Handler() {
    internal override val routingRules: List<RoutingRule>
        get() {
            return listOf(
                RoutingRule.Authenticated(),
                RoutingRule.UserType(listOf(User.Type.BARBER))
            )
        }

    internal override fun handle(parameters: Map<String, String>) {
        App.getCurrentActivity()?.let { activity ->
            val activity = activity as? FragmentActivity
            val fragment = activity?.supportFragmentManager?.run {
                // The list is walked from the end, so the last-added visible fragment wins. If
                // none is visible, null is returned and no coordinator starts.
                for (i in fragments.lastIndex downTo 0) {
                    val fragment = fragments[i]
                    if (fragment.isVisible) {
                        return@run fragment
                    }
                }
                return@run null
            }
            fragment?.let {
                val coordinator = PaymentProcessingMenuCoordinator(
                    fragment.parentFragmentManager,
                    false
                )
                coordinator.start(NavigationStyle.Present(RewindStyle.CHEVRON))
            }
        }
    }
}
