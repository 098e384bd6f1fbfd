/*
 * Names the SharedPreferences entries for authentication and installation data. Values are read
 * and written as strings through the base class getValue and setValue.
 */
package com.telviren.mobile.android.telviren.preferences

import android.content.SharedPreferences

class AuthenticationPreferences (
    preferences: SharedPreferences
) : Preferences<AuthenticationPreferences.Key>(preferences) {

    enum class Key(val preferenceName: String) : Preferences.Key {

        INSTALLATION_ID(preferenceName = "installationId"),
        AUTHENTICATED_USER_ID(preferenceName = "authenticatedUserId"),
        ACCESS_TOKEN(preferenceName = "accessToken"),
        REFRESH_TOKEN(preferenceName = "refreshToken"),
        SESSION_ID(preferenceName = "sessionId");

        /**
         * The base class looks entries up through this property.
         */
        override val keyName: String
            get() = preferenceName
    }
}
