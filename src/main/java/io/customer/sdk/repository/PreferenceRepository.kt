package io.customer.sdk.repository

import java.util.Date

/**
 * The String and Date reads return null when nothing has been stored.
 */
interface PreferenceRepository {
    fun getIdentifier(): String?
    fun f(identifier: String)
    fun d(identifier: String)

    fun b(): String?
    fun c(token: String)
    fun a(): Date?
    fun e(date: Date?)
}
