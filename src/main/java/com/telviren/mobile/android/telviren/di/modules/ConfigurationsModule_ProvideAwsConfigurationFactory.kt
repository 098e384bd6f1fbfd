/*
 * Exposes the AwsConfiguration stored on AppSettings so it can be injected on its own. Each get()
 * reads the property afresh from the AppSettings its Provider returns.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.app.AppSettings
import com.telviren.mobile.android.telviren.configurations.AwsConfiguration
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ConfigurationsModule_ProvideAwsConfigurationFactory(
    private val module: ConfigurationsModule,
    private val appSettingsProvider: Provider<AppSettings>
) : Factory<AwsConfiguration> {

    override fun get() = provideAwsConfiguration(module, appSettingsProvider.get())

    companion object {
        fun provideAwsConfiguration(
            module: ConfigurationsModule,
            appSettings: AppSettings
        ): AwsConfiguration = with(module) {
            // A null awsConfiguration makes checkNotNullFromProvides throw NullPointerException,
            // so injection fails rather than supplying null.
            Preconditions.checkNotNullFromProvides(appSettings.awsConfiguration)
        }
    }
}
