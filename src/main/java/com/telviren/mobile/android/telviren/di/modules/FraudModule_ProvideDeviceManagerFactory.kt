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
     * Each call builds a new DeviceManager, but the fingerprinter is created once and reused while
     * the configuration stays equal.
     */
    override fun get(): DeviceManager {
        val fraudPreferences: FraudPreferences = fraudPreferencesProvider.get()
        val authenticationPreferences: AuthenticationPreferences = authenticationPreferencesProvider.get()
        val context: Context = module.context
        val configuration = Configuration()
        // Drop the cached fingerprinter when it was built for another configuration
        if (FingerprinterFactory.a != configuration) {
            FingerprinterFactory.b = null
        }
        if (FingerprinterFactory.b == null) {
            // Checked again under the class lock, so two threads that both saw null do not each
            // build and assign one.
            synchronized(FingerprinterFactory::class.java) {
                if (FingerprinterFactory.b == null) {
                    FingerprinterFactory.b = FingerprinterFactory.b(context, configuration)
                }
            }
        }
        val fingerprinter: FingerprinterImpl = FingerprinterFactory.b!!
        // Passes module.context directly, the same Context used to build the fingerprinter.
        return DeviceManager(module.context, fraudPreferences, authenticationPreferences, fingerprinter)
    }
}
