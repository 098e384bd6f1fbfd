/*
 * Supplies cRPC request context, relying on the base class for app info and terminal status and
 * adding the RPC session token.
 */
package com.stripe.stripeterminal.crpc

import com.stripe.stripeterminal.SessionTokenManager
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.crpc.SdkCrpcRequestContextProvider
import com.stripe.stripeterminal.internal.models.ApplicationInformation

internal class PlymouthRequestContextProvider(
    private val sessionTokenManager: SessionTokenManager,
    appInfo: ApplicationInformation,
    terminalStatusManager: TerminalStatusManager
) : SdkCrpcRequestContextProvider(appInfo, terminalStatusManager) {

    /**
     * Reads the token from the manager on each request, so a newer token is picked up, and turns a
     * null token into an empty string.
     */
    override fun getSessionToken(): String {
        return sessionTokenManager.rpcSessionToken.orEmpty()
    }
}
