/*
 * Builds a DeviceManager for dependency injection. The fraud and authentication preferences come
 * from their preference factories, and the context comes from FraudModule. Nothing is cached here,
 * so each get() yields fresh preference objects and a fresh fingerprinter.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import com.fingerprintjs.android.fingerprint.Configuration
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.fingerprintjs.android.fingerprint.FingerprinterImpl
import com.telviren.mobile.android.telviren.fraud.DeviceManager
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import com.telviren.mobile.android.telviren.preferences.FraudPreferences
import dagger.internal.Factory

class FraudModule_ProvideDeviceManagerFactory(
        val module: FraudModule,
        val fraudPreferencesProvider: PreferencesModule_ProvideFraudPreferencesFactory,
        val authenticationPreferencesProvider: PreferencesModule_ProvideAuthenticationPreferencesFactory
) : Factory<DeviceManager> {

    /**
     * Each call builds a new DeviceManager with a fingerprinter for this configuration.
     */
    override fun get(): DeviceManager {
        val fraudPreferences: FraudPreferences = fraudPreferencesProvider.get()
        val authenticationPreferences: AuthenticationPreferences = authenticationPreferencesProvider.get()
        val context: Context = module.context
        // Configuration is built with no arguments, so the fingerprinter runs with the library's
        // defaults.
        val configuration = Configuration()
        val fingerprinter: FingerprinterImpl = FingerprinterFactory.create(context, configuration)
        // module.context is the same object as the local context above, so passing either gives
        // the same result.
        return DeviceManager(module.context, fraudPreferences, authenticationPreferences, fingerprinter)
    }
}
