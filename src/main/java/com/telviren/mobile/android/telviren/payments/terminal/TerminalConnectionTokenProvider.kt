/*
 * Adapts the app's terminal service to the Stripe Terminal token provider interface. When Stripe
 * asks for a connection token, the request goes to the service, and its asynchronous callback is
 * translated back into Stripe's callback.
 */
package com.telviren.mobile.android.telviren.payments.terminal

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.TerminalConnectionToken
import com.telviren.mobile.android.telviren.api.services.TerminalService

class TerminalConnectionTokenProvider(
	private val terminalService: TerminalService
) : ConnectionTokenProvider {

	override fun fetchConnectionToken(callback: ConnectionTokenCallback) {

		// On success, only the token string is handed to Stripe. On failure, the API error's
		// message is wrapped as the cause of a ConnectionTokenException, so Stripe receives the
		// failure rather than waiting.
		val apiCallback: ApiCallback<TerminalConnectionToken> = object : ApiCallback<TerminalConnectionToken> {
			override fun onSuccess(result: TerminalConnectionToken) {
				callback.onSuccess(result.connectionToken)
			}

			override fun onError(error: ApiError) {
				callback.onFailure(ConnectionTokenException("Failed to fetch connection token", Throwable(error.message)))
			}
		}

		// Nothing is returned here; the token arrives later through apiCallback.
		terminalService.fetchConnectionToken(apiCallback)
	}
}
