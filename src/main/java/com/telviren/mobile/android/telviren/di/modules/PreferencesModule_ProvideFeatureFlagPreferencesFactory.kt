/*
 * Opens the private FEATURE_FLAG preferences file and pairs it with the DebugConfiguration from
 * its factory. The result is a FeatureFlagPreferences typed to the app's FeatureFlag.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.telviren.mobile.android.telviren.configurations.DebugConfiguration
import com.telviren.mobile.android.telviren.featureflags.FeatureFlag
import com.telviren.mobile.android.telviren.preferences.FeatureFlagPreferences
import dagger.internal.Factory

class PreferencesModule_ProvideFeatureFlagPreferencesFactory(
        val module: PreferencesModule,
        val debugConfigurationProvider: ConfigurationsModule_ProvideDebugConfigurationFactory
) : Factory<FeatureFlagPreferences<FeatureFlag>> {

    override fun get(): FeatureFlagPreferences<FeatureFlag> {
        // The debug configuration is requested on every call, so each FeatureFlagPreferences
        // receives whatever its factory returns at that time.
        val debugConfiguration: DebugConfiguration = debugConfigurationProvider.get()
        val sharedPreferences: SharedPreferences =
                module.context.getSharedPreferences("FEATURE_FLAG", Context.MODE_PRIVATE)
        return FeatureFlagPreferences<FeatureFlag>(sharedPreferences, debugConfiguration)
    }
}
