/*
 * Builds user models from API JSON, reading each field with its own fallback so that a missing or
 * mistyped field never stops construction. User.fromJson reads the "type" string, maps it through
 * Type.fromValue and constructs the matching subclass, falling back to a plain User. Equality and
 * hashing depend only on the id.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.utils.PhoneNumber
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

open class User(json: JsonObject) : ApiModel() {
    enum class Type(@JvmField val value: String) {
        CLIENT("client"),
        BARBER("barber"),
        OWNER("owner"),
        UNREGISTERED_CLIENT("unregistered-client"),
        UNKNOWN("unknown");

        companion object {
            @JvmStatic
            fun fromValue(value: String): Type {
                return values().firstOrNull {
                    it.value == value.lowercase(Locale.getDefault())
                } ?: UNKNOWN
            }
        }
    }

    @JvmField val id: String?

    init {
        id = try { json.get("_id").asString } catch (_: Exception) { null }
    }

    @JvmField var name: String = try { json.get("name").asString } catch (_: Exception) { "" }
    @JvmField var email: String = try { json.get("email").asString } catch (_: Exception) { "" }
    @JvmField var profilePictureUrl: String = try { json.get("profilePictureUrl").asString } catch (_: Exception) { "" }
    @JvmField val starRating: Double = try { json.get("starRating").asDouble } catch (_: Exception) { 0.0 }
    @JvmField val reviewCount: Int = try { json.get("reviewCount").asInt } catch (_: Exception) { 0 }
    /**
     * Any exception, whether from reading the field or from the PhoneNumber constructor, leaves
     * this null.
     */
    @JvmField var phoneNumber: PhoneNumber? = try { PhoneNumber(json.get("phoneNumber").asString) } catch (_: Exception) { null }
    @JvmField val referralCode: String = try { json.get("referralCode").asString.uppercase() } catch (_: Exception) { "" }
    /**
     * The ISO timestamp is shifted to the device's time zone. A missing or unparsable timestamp
     * falls back to the moment of construction.
     */
    @JvmField val createdAt: ZonedDateTime = try { ZonedDateTime.parse(json.get("createdAt").asString).withZoneSameInstant(ZoneId.systemDefault()) } catch (_: Exception) { ZonedDateTime.now() }
    @JvmField var type: Type? = null

    override fun equals(other: Any?): Boolean {
        // A user without an id never matches. Otherwise a user matches any User of any subclass
        // that has the same id.
        return when (other) {
            is User -> id != null && id == other.id
            else -> false
        }
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JsonObject): User {
            return try {
                // A missing or non-string "type", or a subclass constructor that throws, reaches
                // the catch and yields a plain User.
                when (Type.fromValue(json.get("type").asString)) {
                    Type.CLIENT -> Client(json)
                    Type.BARBER -> Barber(json)
                    Type.OWNER -> Owner(json)
                    Type.UNREGISTERED_CLIENT -> UnregisteredClient(json).also {
                        it.type = Type.UNREGISTERED_CLIENT
                    }
                    else -> User(json)
                }
            } catch (_: Exception) {
                User(json)
            }
        }
    }
}
