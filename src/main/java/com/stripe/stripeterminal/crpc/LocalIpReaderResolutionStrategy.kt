/*
 * Builds a reader's HTTPS address from its IP, turning dots into dashes to form a host label under
 * its base URL.
 */
package com.stripe.stripeterminal.crpc

import com.stripe.core.crpcclient.CrpcServiceResolver
import com.stripe.stripeterminal.external.models.Reader

internal object LocalIpReaderResolutionStrategy : CrpcServiceResolver.ResolutionStrategy {
    override fun resolve(remote: Any): String = if (remote is Reader) {
        "https://${"${remote.ipAddress}".replace('.', '-')}." +
            "${remote.baseUrl}" + ":4443"
    } else {
        ""
    }
}
