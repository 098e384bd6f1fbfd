/*
 * Defines storage for the identifier, device token and the time when paused HTTP requests may
 * resume; each getter returns null when nothing is stored.
 */
package io.customer.sdk.repository

import java.util.Date

interface PreferenceRepository {
    fun getIdentifier(): String?
    fun saveIdentifier(identifier: String)
    fun removeIdentifier(identifier: String)

    fun getDeviceToken(): String?
    fun saveDeviceToken(token: String)
    fun getHttpRequestsPauseEnds(): Date?
    fun setHttpRequestsPauseEnds(date: Date?)
}
