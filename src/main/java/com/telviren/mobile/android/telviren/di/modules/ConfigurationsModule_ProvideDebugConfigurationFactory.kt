/*
 * Exposes the DebugConfiguration stored on AppSettings so it can be injected on its own. Each
 * get() reads the property afresh from the AppSettings its Provider returns.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.app.AppSettings
import com.telviren.mobile.android.telviren.configurations.DebugConfiguration
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ConfigurationsModule_ProvideDebugConfigurationFactory(
    private val module: ConfigurationsModule,
    private val appSettingsProvider: Provider<AppSettings>
) : Factory<DebugConfiguration> {

    override fun get() = provideDebugConfiguration(
        module,
        appSettingsProvider.get()
    )

    companion object {
        fun provideDebugConfiguration(
            module: ConfigurationsModule,
            appSettings: AppSettings
        ): DebugConfiguration = with(module) {
            // A null debugConfiguration makes checkNotNullFromProvides throw NullPointerException,
            // so injection fails rather than supplying null.
            Preconditions.checkNotNullFromProvides(appSettings.debugConfiguration)
        }
    }
}
