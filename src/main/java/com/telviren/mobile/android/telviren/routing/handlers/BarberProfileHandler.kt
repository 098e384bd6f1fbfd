/*
 * Routes a barber id to a barber profile dialog: handle reads the id, fetches the barber through
 * the injected service and, on success, shows the profile with the shared showDialog helper. Its
 * rules require an authenticated client.
 */
package com.telviren.mobile.android.telviren.routing.handlers

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.routing.RoutingRule
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment
import javax.inject.Inject

internal class BarberProfileHandler : Handler() {
    @Inject
    internal lateinit var barberService: BarberService

    internal override val routingRules: List<RoutingRule>
        get() {
            return listOf(
                RoutingRule.Authenticated(),
                RoutingRule.UserType(listOf(User.Type.CLIENT))
            )
        }

    internal override fun handle(parameters: Map<String, String>) {
        // A missing ':barber_id' key ends the call silently, before any fetch.
        val barberId = parameters[":barber_id"] ?: return
        barberService.getBarber(barberId, object : ApiCallback<Barber> {
            // Failures are dropped, so no dialog appears.
            override fun onError(error: ApiError) {}

            override fun onSuccess(barber: Barber) {
                val dialogFragment = BarberProfileDialogFragment.forBarber(barber)
                showDialog(dialogFragment)
            }
        })
    }
}
