/*
 * Builds booth rental requests for client.requestV2 and gives each request a callback adapter that
 * turns the raw ApiResponse into a model for the caller. The two invoice reads choose an "owner"
 * or "barber" path prefix from the authenticated user's type. Marking an invoice paid, sending
 * reminders, upserting rent and disabling rent use "owner" paths only. authenticationManager must
 * be set before either invoice read runs.
 */
package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.BoothRental
import com.telviren.mobile.android.telviren.api.models.BoothRental.PaymentSchedule
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager

import javax.inject.Inject

class BoothRentalService @Inject constructor(
        apiClient: ApiClient
    ) :
    ApiService(apiClient) {

    /**
     * Field-injected rather than passed as a constructor argument; BoothRentalService_Factory sets
     * it after construction, and reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var authenticationManager: AuthenticationManager

    /**
     * Fetches the booth rental invoices of the authenticated owner or barber,
     * optionally filtered by "shop_id" and "barber_id".
     */
    fun getBoothRentalInvoices(
            baseUserId: String?,
            shopId: String?,
            callback: ApiCallback<List<BoothRentalInvoice>>
        ) {
        val user = authenticationManager.authenticatedUser
        // A null authenticated user, or any type other than OWNER, falls through to "barber": an
        // OWNER gets "owner/me/booth-rental-invoices", and anyone else gets
        // "barber/me/booth-rental-invoices".
        val userType = when (user?.type) {
            User.Type.OWNER -> "owner"
            else -> "barber"
        }
        val path = "$userType/me/booth-rental-invoices"
        // A null argument leaves its key out, so with both arguments null an empty parameter
        // object is sent.
        val parameters = JsonObject()
        baseUserId?.let {
            parameters.addProperty("shop_id", it)
        }
        shopId?.let {
            parameters.addProperty("barber_id", it)
        }
        client.requestV2(
            ApiMethod.GET,
            path,
            parameters,
            null,
            BoothRentalGetBoothRentalInvoicesCallback(callback)
        )
    }

    fun getBoothRentalInvoice(invoiceId: String, callback: ApiCallback<BoothRentalInvoice>) {
        // Like the list, owners and barbers each read their invoices under their own path.
        val userType = if (authenticationManager.authenticatedUser?.type == User.Type.OWNER) "owner" else "barber"
        // This uses the same OWNER test as the list read, so a null user also gets the "barber"
        // prefix.
        client.requestV2(
            ApiMethod.GET,
            "$userType/me/booth-rental-invoices/$invoiceId",
            null,
            null,
            BoothRentalGetBoothRentalInvoiceCallback(callback)
        )
    }

    /**
     * Owner-only path, sent as a POST with no parameters or body; the reply body comes back to the
     * caller as an invoice.
     */
    fun markBoothRentalInvoiceAsPaid(invoiceId: String, callback: ApiCallback<BoothRentalInvoice>) {
        client.requestV2(
            ApiMethod.POST,
            "owner/me/booth-rental-invoices/$invoiceId/mark-as-paid",
            null,
            null,
            BoothRentalMarkBoothRentalInvoiceAsPaidCallback(callback)
        )
    }

    /**
     * Owner-only POST with no parameters or body; only success or failure reaches the caller,
     * because the reply body is not read.
     */
    fun sendBoothRentalInvoiceReminder(invoiceId: String, callback: ApiCallback<Unit>) {
        client.requestV2(
            ApiMethod.POST,
            "owner/me/booth-rental-invoices/$invoiceId/send-reminder",
            null,
            null,
            BoothRentalSendBoothRentalInvoiceReminderCallback(callback)
        )
    }

    /**
     * Sets up or changes the booth rent the barber of the shop-barber relation pays.
     */
    fun upsertBoothRental(shopBarberRelationId: String, rental: BoothRental, callback: ApiCallback<ShopBarberRelation>) {
        // The when yields a value without an else, so it must cover every PaymentSchedule subtype.
        // Each known subtype unwraps the apiName of its own property, and UNKNOWN sends the
        // literal "unknown".
        val schedule = when (val paymentSchedule = rental.paymentSchedule) {
            is PaymentSchedule.WEEKLY -> paymentSchedule.weekly.apiName
            is PaymentSchedule.BI_WEEKLY -> paymentSchedule.biWeekly.apiName
            is PaymentSchedule.SEMI_MONTHLY -> paymentSchedule.semiMonthly.apiName
            is PaymentSchedule.MONTHLY -> paymentSchedule.monthly.apiName
            is PaymentSchedule.UNKNOWN -> "unknown"
        }
        val body = JsonObject().apply {
            addProperty("amount", rental.amount)
            addProperty("payment_frequency", rental.paymentFrequency.apiName)
            addProperty("payment_schedule", schedule)
            addProperty("effective_date", rental.effectiveDate.toString())
        }
        client.requestV2(
            ApiMethod.PUT,
            "owner/me/shop-barber-relations/$shopBarberRelationId/booth-rental",
            null,
            body,
            BoothRentalUpsertBoothRentalCallback(callback)
        )
    }

    /**
     * Sends a DELETE to the same booth-rental path that the upsert PUTs to; the reply body is
     * still turned into a ShopBarberRelation.
     */
    fun disableBoothRental(shopBarberRelationId: String, callback: ApiCallback<ShopBarberRelation>) {
        client.requestV2(
            ApiMethod.DELETE,
            "owner/me/shop-barber-relations/$shopBarberRelationId/booth-rental",
            null,
            null,
            BoothRentalDisableBoothRentalCallback(callback)
        )
    }
}
