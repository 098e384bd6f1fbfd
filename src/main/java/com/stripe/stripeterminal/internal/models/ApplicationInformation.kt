/*
 * Stores the client, device and application details used to build requests. Every constructor
 * argument may be null, but each property passes through Log.escape and then orEmpty, so the
 * properties are never null.
 */
package com.stripe.stripeterminal.internal.models

import com.stripe.core.stripeterminal.log.Log

internal class ApplicationInformation(
    clientType: String?,
    clientVersion: String?,
    deviceOsVersion: String?,
    deviceModel: String?,
    deviceName: String?,
    deviceUuid: String?,
    deviceManufacturer: String?,
    appId: String?,
    appVersion: String?,
    userDefinedName: String?
) {
    /**
     * orEmpty turns a null result into "", so callers such as activateTerminal can read these
     * values without null checks.
     */
    val appId: String = Log.escape(appId).orEmpty()
    val appVersion: String = Log.escape(appVersion).orEmpty()
    val clientType: String = Log.escape(clientType).orEmpty()
    val clientVersion: String = Log.escape(clientVersion).orEmpty()
    val deviceOsVersion: String = Log.escape(deviceOsVersion).orEmpty()
    val deviceModel: String = Log.escape(deviceModel).orEmpty()
    val deviceName: String = Log.escape(deviceName).orEmpty()
    val deviceUuid: String = Log.escape(deviceUuid).orEmpty()
    val deviceManufacturer: String = Log.escape(deviceManufacturer).orEmpty()
    val userDefinedName: String = Log.escape(userDefinedName).orEmpty()
}
