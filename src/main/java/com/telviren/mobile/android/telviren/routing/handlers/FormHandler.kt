/*
 * Maps a ':form_name' parameter to one of four form dialogs, each chosen by the type of the user
 * held by the injected AuthenticationManager. Most branches build the dialog at once. The review
 * branch first queries the client's recent appointments and shows the dialog only from the
 * asynchronous success callback. Unknown names match no branch and do nothing.
 */
package com.telviren.mobile.android.telviren.routing.handlers

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.routing.RoutingRule
import com.telviren.mobile.android.telviren.ui.forms.CancellationNoShowPolicyFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.RedeemCodeFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ReviewFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ServiceFormDialogFragment
import java.time.LocalDate
import javax.inject.Inject

internal class FormHandler : Handler() {
    @Inject
    internal lateinit var authenticationManager: AuthenticationManager

    @Inject
    internal lateinit var appointmentService: AppointmentService

    /**
     * Only the Authenticated rule applies, so each branch below checks the user type itself.
     */
    internal override val routingRules: List<RoutingRule>
        get() {
            return listOf(RoutingRule.Authenticated())
        }

    internal override fun handle(parameters: Map<String, String>) {
        val formName = parameters[":form_name"] ?: return
        val authenticatedUser = authenticationManager.authenticatedUser
        // Barber-only and client-only branches use safe casts, so a user of the wrong type gets no
        // dialog rather than an error.
        when (formName) {
            "cancellation-no-show-policy" -> {
                val barber = authenticatedUser as? Barber
                barber?.let {
                    val dialogFragment =
                        CancellationNoShowPolicyFormDialogFragment.newInstance(barber)
                    showDialog(dialogFragment)
                }
            }

            "redeem-code" -> {
                // Any user type is accepted here, and the !! throws NullPointerException if no
                // user is signed in.
                val clientOrBarber = authenticatedUser!!
                val dialogFragment = RedeemCodeFormDialogFragment.newInstance(clientOrBarber)
                showDialog(dialogFragment)
            }

            "review" -> {
                val client = authenticatedUser as? Client
                client?.let {
                    // The window runs from 30 days ago to tomorrow, both read from the device
                    // clock. LocalDate.toString yields ISO yyyy-MM-dd strings for the query.
                    val startDate = LocalDate.now().minusDays(30)
                    val endDate = LocalDate.now().plusDays(1)
                    val statuses = arrayOf(Appointment.Status.CONFIRMED, Appointment.Status.COMPLETED)
                    val queryParameters = JsonObject()
                    queryParameters.addProperty("start_date", startDate.toString())
                    queryParameters.addProperty("end_date", endDate.toString())
                    val statusesArray = JsonArray()
                    // Each status is sent by its value, giving a two-entry JSON array under the
                    // single key 'status'.
                    statuses.forEach { status -> statusesArray.add(status.value) }
                    queryParameters.add("status", statusesArray)
                    appointmentService.getClientAppointments(
                        client, queryParameters, object : ApiCallback<List<Appointment>> {
                            // Errors are ignored, so a failed fetch leaves the user with no form.
                            override fun onError(error: ApiError) {}

                            override fun onSuccess(result: List<Appointment>) {
                                // Only the first appointment in the returned order is used. An
                                // empty list, or a first appointment with a null barber, shows
                                // nothing.
                                val appointment = result.firstOrNull()
                                appointment?.let {
                                    val barber = appointment.barber
                                    barber?.let {
                                        val dialogFragment =
                                            ReviewFormDialogFragment.newInstance(barber, client)
                                        showDialog(dialogFragment)
                                    }
                                }
                            }
                        })
                }
            }

            "service" -> {
                val barber = authenticatedUser as? Barber
                barber?.let {
                    val dialogFragment =
                        ServiceFormDialogFragment.newInstance(
                            barber,
                            null
                        )
                    showDialog(dialogFragment)
                }
            }
        }
    }
}
