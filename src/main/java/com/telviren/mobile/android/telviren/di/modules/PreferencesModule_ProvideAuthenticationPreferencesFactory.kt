/*
 * Opens the private SharedPreferences file named AUTHENTICATION and wraps it. Android hands back
 * the same SharedPreferences object for a given name within a process, so every
 * AuthenticationPreferences made here shares one store.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import dagger.internal.Factory

class PreferencesModule_ProvideAuthenticationPreferencesFactory(
        val module: PreferencesModule
) : Factory<AuthenticationPreferences> {

    override fun get(): AuthenticationPreferences {
        val sharedPreferences: SharedPreferences =
                module.context.getSharedPreferences("AUTHENTICATION", Context.MODE_PRIVATE)
        return AuthenticationPreferences(sharedPreferences)
    }
}
