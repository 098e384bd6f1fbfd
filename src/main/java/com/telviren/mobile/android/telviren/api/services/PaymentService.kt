/*
 * Wraps the payment and merchant-account endpoints in callback-style methods. Each method builds a
 * JsonObject of query parameters or request body, sends it through the shared ApiClient, and turns
 * the raw ApiResponse into a model before passing it on. Each method uses an anonymous
 * ApiCallback<ApiResponse> adapter that forwards client errors unchanged, so callers see only
 * typed models or ApiError. Input checks (a null appointment, a transaction with no id) report
 * through the same onError path without sending a request. The GET methods for single optional
 * resources deliver null on a no-content status, and most requests carry payment_gateway set to
 * "stripe".
 */
package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.ApiStatusCode
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.BankAccount
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.api.models.Currency
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.MerchantAccountLink
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.PaymentMethodSession
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.extensions.toStream
import java.util.Locale
import java.util.stream.Collectors
import java.util.stream.Stream

/**
 * Holds no state of its own. The ApiClient is handed to ApiService, and every request below goes
 * through that inherited client.
 */
class PaymentService(client: ApiClient) : ApiService(
    client
) {

    /**
     * Sends a POST with the deposit type's apiName and the three amounts exactly as given. Total
     * is not derived from amount and fee here, so the caller supplies all three.
     */
    fun createDeposit(
        type: Deposit.Type,
        amount: Double,
        fee: Double,
        total: Double,
        callback: ApiCallback<Deposit>
    ) {
        val body = JsonObject()
        body.addProperty("payment_gateway", "stripe")
        body.addProperty("type", type.apiName)
        body.addProperty("amount", amount)
        body.addProperty("fee", fee)
        body.addProperty("total", total)
        // The adapter passes errors through unchanged. On success it parses the body as a JSON
        // object into a Deposit; a body that is not an object makes Gson's asJsonObject throw
        // inside onSuccess.
        client.requestV2(
            ApiMethod.POST,
            "barber/me/merchant-account/deposits",
            null,
            body,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val deposit = Deposit(response.body.asJsonObject)
                    callback.onSuccess(deposit)
                }
            })
    }

    /**
     * Posts only the gateway field and wraps the returned object in a MerchantAccountLink.
     */
    fun createMerchantAccountLink(callback: ApiCallback<MerchantAccountLink>) {
        val body = JsonObject()
        body.addProperty("payment_gateway", "stripe")
        client.requestV2(
            ApiMethod.POST,
            "barber/me/merchant-account/link",
            null,
            body,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val link = MerchantAccountLink(response.body.asJsonObject)
                    callback.onSuccess(link)
                }
            })
    }

    /**
     * The merchant is the barber's id, and the session type is fixed to "cash-app". The request
     * goes to the client/me path, not the barber/me one.
     */
    fun createPaymentMethodSession(barber: Barber, callback: ApiCallback<PaymentMethodSession>) {
        val body = JsonObject()
        body.addProperty("payment_gateway", "stripe")
        body.addProperty("merchant", barber.id)
        body.addProperty("type", "cash-app")
        client.requestV2(
            ApiMethod.POST,
            "client/me/payment-method/session",
            null,
            body,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val session = PaymentMethodSession(response.body.asJsonObject)
                    callback.onSuccess(session)
                }
            })
    }

    /**
     * The callback comes first in the parameters here, unlike most methods in this class. Both
     * checks run before any request; each failure calls onError once and returns, so the callback
     * never gets more than one result.
     */
    fun chargeCancellationPolicy(callback: ApiCallback<Appointment>, appointment: Appointment?) {
        if (appointment == null) {
            callback.onError(ApiError.invalidRequest("Appointment is null."))
            return
        }
        val appointmentId = appointment.id
        if (appointmentId == null) {
            callback.onError(ApiError.invalidRequest("Invalid appointment."))
            return
        }
        // Uses requestV1 with neither params nor body; the appointment id in the path is the only
        // input.
        client.requestV1(
            ApiMethod.POST,
            "appointments/$appointmentId/cancellation-policy/charge",
            null,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                // Only the appointment's own fields come from the response. Barber and client are
                // taken from the appointment passed in, captured by this closure, so they are the
                // caller's objects rather than server data.
                override fun onSuccess(response: ApiResponse) {
                    val updatedAppointment = Appointment(
                        response.body.asJsonObject,
                        appointment.barber,
                        appointment.client
                    )
                    callback.onSuccess(updatedAppointment)
                }
            })
    }

    /**
     * Follows the same checks and response handling as chargeCancellationPolicy; only the path
     * segment differs.
     */
    fun chargeNoShowPolicy(callback: ApiCallback<Appointment>, appointment: Appointment?) {
        if (appointment == null) {
            callback.onError(ApiError.invalidRequest("Appointment is null."))
            return
        }
        val appointmentId = appointment.id
        if (appointmentId == null) {
            callback.onError(ApiError.invalidRequest("Invalid appointment."))
            return
        }
        client.requestV1(
            ApiMethod.POST,
            "appointments/$appointmentId/no-show-policy/charge",
            null,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val updatedAppointment = Appointment(
                        response.body.asJsonObject,
                        appointment.barber,
                        appointment.client
                    )
                    callback.onSuccess(updatedAppointment)
                }
            })
    }

    /**
     * For this GET the gateway goes in params rather than a body.
     */
    fun getMerchantAccountBalance(callback: ApiCallback<Balance?>) {
        val params = JsonObject()
        params.addProperty("payment_gateway", "stripe")
        client.requestV2(
            ApiMethod.GET,
            "barber/me/merchant-account/balance",
            params,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    // A no-content status is delivered as a null balance and skips all parsing
                    // below.
                    if (response.statusCode == ApiStatusCode.NO_CONTENT) {
                        callback.onSuccess(null)
                        return
                    }
                    val json = response.body.asJsonObject
                    // The balance is filled field by field, so it is never rejected as a whole.
                    val balance = Balance()
                    // The currency is parsed but not stored on the balance.
                    try {
                        // The name is lowercased before matching the code. A name with no match
                        // becomes Currency.UNKNOWN, and a missing or unreadable field is ignored.
                        val currencyName = json.get("currency").getAsString()
                            .lowercase(Locale.getDefault())
                        val currency =
                            Stream.of(*Currency.values())
                                .filter {
                                    it.code.lowercase(Locale.getDefault()) == currencyName
                                }
                                .findFirst()
                                .orElse(Currency.UNKNOWN)
                    } catch (jsonException: Exception) {
                    }
                    // Each amount is read in its own try, so one bad field falls back to 0.0
                    // without affecting the others. A missing key makes get return null, and a
                    // JSON null or a non-numeric string throws too. For example, a body holding
                    // only "available": 12.5 yields available 12.5, with instantlyAvailable,
                    // processing and total all 0.0.
                    try {
                        balance.available = json.get("available").getAsDouble()
                    } catch (jsonException: Exception) {
                        balance.available = 0.0
                    }
                    try {
                        // This key is camelCase, unlike the snake_case request fields. A server
                        // that spells it differently gives 0.0 with no error.
                        balance.instantlyAvailable = json.get("instantlyAvailable").getAsDouble()
                    } catch (jsonException: Exception) {
                        balance.instantlyAvailable = 0.0
                    }
                    try {
                        balance.processing = json.get("processing").getAsDouble()
                    } catch (jsonException: Exception) {
                        balance.processing = 0.0
                    }
                    // The owed amount is read but not stored on the balance.
                    try {
                        json.get("owed").getAsDouble()
                    } catch (jsonException: Exception) {
                    }
                    try {
                        // Total is taken as sent by the server, not summed from available and
                        // processing.
                        balance.total = json.get("total").getAsDouble()
                    } catch (jsonException: Exception) {
                        balance.total = 0.0
                    }
                    callback.onSuccess(balance)
                }
            })
    }

    /**
     * Each element of the response array becomes a Deposit, and an empty array gives an empty
     * list. There is no no-content branch here, so the body must be a JSON array or asJsonArray
     * throws.
     */
    fun getDeposits(callback: ApiCallback<List<Deposit>>) {
        val params = JsonObject()
        params.addProperty("payment_gateway", "stripe")
        client.requestV2(
            ApiMethod.GET,
            "barber/me/merchant-account/deposits",
            params,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    // toStream is a project extension; each element must be a JSON object for
                    // Deposit to be built.
                    val depositsStream =
                        response.body.asJsonArray.toStream().map { element ->
                            Deposit(element.asJsonObject)
                        }
                    val deposits: MutableList<Deposit> =
                        depositsStream.collect(
                            Collectors.toList())
                    callback.onSuccess(deposits)
                }
            })
    }

    /**
     * Delivers null on a no-content status; otherwise the body must be a JSON object.
     */
    fun getMerchantAccount(callback: ApiCallback<MerchantAccount?>) {
        val params = JsonObject()
        params.addProperty("payment_gateway", "stripe")
        client.requestV2(
            ApiMethod.GET,
            "barber/me/merchant-account",
            params,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    if (response.statusCode == ApiStatusCode.NO_CONTENT) {
                        callback.onSuccess(null)
                        return
                    }
                    val merchantAccount = MerchantAccount(response.body.asJsonObject)
                    callback.onSuccess(merchantAccount)
                }
            })
    }

    /**
     * Uses the same no-content-to-null rule as getMerchantAccount, on the client/me path.
     */
    fun getPaymentMethod(callback: ApiCallback<PaymentMethod?>) {
        val params = JsonObject()
        params.addProperty("payment_gateway", "stripe")
        client.requestV2(
            ApiMethod.GET,
            "client/me/payment-method",
            params,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    if (response.statusCode == ApiStatusCode.NO_CONTENT) {
                        callback.onSuccess(null)
                        return
                    }
                    callback.onSuccess(PaymentMethod(response.body.asJsonObject))
                }
            })
    }

    /**
     * Three checks run in order: transaction present, transaction id present, barber type value
     * non-empty. The first one that fails ends the call with an invalidRequest error and sends
     * nothing.
     */
    fun getTransactionPaymentMethod(
        barber: Barber,
        transaction: Transaction?,
        callback: ApiCallback<PaymentMethod?>
    ) {
        if (transaction == null) {
            val error =
                ApiError.invalidRequest("Transaction is null.")
            callback.onError(error)
            return
        }
        val transactionId = transaction.id
        if (transactionId == null) {
            val error =
                ApiError.invalidRequest("Invalid transaction.")
            callback.onError(error)
            return
        }
        // The first path segment comes from the barber's type value rather than a fixed string.
        val userId = barber.type?.value
        // An empty value is rejected the same way as a missing one, both with the same message.
        if (userId == null || userId.isEmpty()) {
            val error =
                ApiError.invalidRequest("User is null.")
            callback.onError(error)
            return
        }
        // For a type value of "barber" and transaction id 42, this gives
        // "barber/me/transactions/42/payment-method".
        val path = "$userId/me/transactions/$transactionId/payment-method"
        val params = JsonObject()
        params.addProperty("payment_gateway", "stripe")
        client.requestV2(
            ApiMethod.GET,
            path,
            params,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    if (response.statusCode == ApiStatusCode.NO_CONTENT) {
                        callback.onSuccess(null)
                        return
                    }
                    val paymentMethod =
                        PaymentMethod(response.body.asJsonObject)
                    callback.onSuccess(paymentMethod)
                }
            })
    }

    /**
     * The barber is not sent with the request. It is attached to every parsed Transaction, with
     * null passed as the third constructor argument.
     */
    fun getTransactions(barber: Barber, callback: ApiCallback<List<Transaction>>) {
        client.requestV2(
            ApiMethod.GET,
            "barber/me/transactions",
            null,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val transactionsMap =
                        response.body.asJsonArray.toStream()
                            .map { element ->
                                Transaction(element.asJsonObject, barber, null)
                            }
                    val transactions: MutableList<Transaction> =
                        transactionsMap.collect(
                            Collectors.toList())
                    callback.onSuccess(transactions)
                }
            })
    }

    /**
     * Sends the gateway in the body of a DELETE, not as a query parameter.
     */
    fun deletePaymentMethod(callback: ApiCallback<Void?>) {
        val body = JsonObject()
        body.addProperty("payment_gateway", "stripe")
        client.requestV2(
            ApiMethod.DELETE,
            "client/me/payment-method",
            null,
            body,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                // Any response body is ignored; success is reported only as a null value.
                override fun onSuccess(response: ApiResponse) {
                    callback.onSuccess(null)
                }
            })
    }

    /**
     * Gson's addProperty turns a null nonce into a JSON null, so the field is sent rather than
     * left out. This call and the debit-card one share the same path and differ only in the type
     * string and the model parsed from the reply.
     */
    fun updateBankAccountDepositMethod(nonce: String?, callback: ApiCallback<BankAccount>) {
        val body = JsonObject()
        body.addProperty("payment_gateway", "stripe")
        body.addProperty("type", "bank-account")
        body.addProperty("nonce", nonce)
        client.requestV2(
            ApiMethod.PUT,
            "barber/me/merchant-account/deposit-method",
            null,
            body,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val bankAccount = BankAccount(response.body.asJsonObject)
                    callback.onSuccess(bankAccount)
                }
            })
    }

    /**
     * Sends type "debit-card" to the same deposit-method path and parses the reply as a Card.
     */
    fun updateDebitCardDepositMethod(nonce: String?, callback: ApiCallback<Card>) {
        val body = JsonObject()
        body.addProperty("payment_gateway", "stripe")
        body.addProperty("type", "debit-card")
        body.addProperty("nonce", nonce)
        client.requestV2(
            ApiMethod.PUT,
            "barber/me/merchant-account/deposit-method",
            null,
            body,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val card = Card(response.body.asJsonObject)
                    callback.onSuccess(card)
                }
            })
    }

    /**
     * Unlike the deposit-method updates, no type field is sent; only the gateway and nonce go in
     * the body.
     */
    fun updatePaymentMethod(nonce: String?, callback: ApiCallback<PaymentMethod>) {
        val body = JsonObject()
        body.addProperty("payment_gateway", "stripe")
        body.addProperty("nonce", nonce)
        client.requestV2(
            ApiMethod.PUT,
            "client/me/payment-method",
            null,
            body,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val paymentMethod =
                        PaymentMethod(response.body.asJsonObject)
                    callback.onSuccess(paymentMethod)
                }
            })
    }

    /**
     * A PUT on the same path that getMerchantAccount reads with GET. The currency is always sent
     * as "USD" and cannot be chosen by the caller.
     */
    fun upsertMerchantAccount(callback: ApiCallback<MerchantAccount>) {
        val body = JsonObject()
        body.addProperty("payment_gateway", "stripe")
        body.addProperty("currency", "USD")
        client.requestV2(
            ApiMethod.PUT,
            "barber/me/merchant-account",
            null,
            body,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    val merchantAccount = MerchantAccount(response.body.asJsonObject)
                    callback.onSuccess(merchantAccount)
                }
            })
    }
}
