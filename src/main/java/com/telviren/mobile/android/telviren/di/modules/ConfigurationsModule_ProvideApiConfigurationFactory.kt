/*
 * Exposes the ApiConfiguration held by AppSettings as a separately injectable value. The API
 * client factory reads it through this factory's get(), which re-reads AppSettings each time.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.app.AppSettings
import com.telviren.mobile.android.telviren.configurations.ApiConfiguration
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ConfigurationsModule_ProvideApiConfigurationFactory(
    private val module: ConfigurationsModule,
    private val appSettingsProvider: Provider<AppSettings>
) : Factory<ApiConfiguration> {

    override fun get() = provideApiConfiguration(
        module,
        appSettingsProvider.get()
    )

    companion object {
        fun provideApiConfiguration(
            module: ConfigurationsModule,
            appSettings: AppSettings
        ): ApiConfiguration = with(module) {
            // checkNotNullFromProvides turns a null apiConfiguration into an immediate
            // NullPointerException instead of injecting null.
            Preconditions.checkNotNullFromProvides(appSettings.apiConfiguration)
        }
    }
}
