/*
 * Dagger factory that builds a new FraudPreferences over the private "FRAUD" shared preferences
 * file of the module's context on every get() call.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import com.telviren.mobile.android.telviren.preferences.FraudPreferences
import dagger.internal.Factory

class PreferencesModule_ProvideFraudPreferencesFactory(
    val module: PreferencesModule
) : Factory<FraudPreferences> {

    override fun get(): FraudPreferences {
        val sharedPreferences =
            module.context.getSharedPreferences("FRAUD", Context.MODE_PRIVATE)
        return FraudPreferences(sharedPreferences)
    }

}
