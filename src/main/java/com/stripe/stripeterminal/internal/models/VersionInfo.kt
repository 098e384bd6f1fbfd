/*
 * Copies the already escaped, non-null client type and client version from ApplicationInformation
 * into private fields when it is constructed.
 */
package com.stripe.stripeterminal.internal.models

internal class VersionInfo internal constructor(appInfo: ApplicationInformation) {
    private val clientType: String = appInfo.clientType
    private val clientVersion: String = appInfo.clientVersion
}
