/*
 * Persists the identifier, device token and HTTP pause end in a private SharedPreferences file
 * named from the app package and a config value. Each call looks the preferences up from the
 * application context. String reads swallow any exception and return null, and writes use apply,
 * so they are saved asynchronously.
 */
package io.customer.sdk.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import io.customer.base.extenstions.a
import io.customer.sdk.CustomerIOConfig
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.Lazy

class PreferenceRepositoryImpl(
    private val context: Context,
    config: CustomerIOConfig
) : PreferenceRepository {
    /**
     * The name is built lazily, once, on first access.
     */
    private val prefsName: Lazy<String> = lazy {
        "io.customer.sdk.${context.packageName}.${config.b_2}"
    }

    private fun g(): SharedPreferences {
        return context.applicationContext
            .getSharedPreferences(prefsName.value, Context.MODE_PRIVATE)
    }

    override fun getIdentifier(): String? = try {
        g().getString("identifier", null)
    } catch (ex: Exception) {
        null
    }

    override fun saveIdentifier(identifier: String) =
        g().edit().putString("identifier", identifier).apply()

    override fun removeIdentifier(identifier: String) =
        g().edit().remove("identifier").apply()

    override fun getDeviceToken(): String? = try {
        g().getString("device_token", null)
    } catch (ex: Exception) {
        null
    }

    override fun saveDeviceToken(token: String) =
        g().edit().putString("device_token", token).apply()

    override fun getHttpRequestsPauseEnds(): Date? {
        // Long.MIN_VALUE marks an unset pause. Any other stored value is read as seconds, so 120
        // becomes Date(120000).
        val seconds = g().getLong("http_pause_ends", Long.MIN_VALUE)
        return if (seconds == Long.MIN_VALUE) {
            null
        } else {
            Date(TimeUnit.SECONDS.toMillis(seconds))
        }
    }

    override fun setHttpRequestsPauseEnds(date: Date?) {
        // The core-ktx edit block applies its changes asynchronously by default.
        g().edit {
            putLong("http_pause_ends", date.a())
        }
    }
}
