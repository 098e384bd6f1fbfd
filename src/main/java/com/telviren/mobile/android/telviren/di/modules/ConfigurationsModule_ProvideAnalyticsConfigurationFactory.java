/*
 * Supplies the analytics configuration for dependency injection by reading it from the AppSettings
 * returned by the injected provider; the module itself is only checked for null. Each get() call
 * asks the settings provider again, so it returns whatever configuration that settings object
 * holds at the time of the call.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.app.AppSettings;
import com.telviren.mobile.android.telviren.configurations.AnalyticsConfiguration;

import java.util.Objects;

import javax.inject.Provider;

public final class ConfigurationsModule_ProvideAnalyticsConfigurationFactory implements Provider {
    public final ConfigurationsModule module;
    public final Provider<AppSettings> settingsProvider;

    public ConfigurationsModule_ProvideAnalyticsConfigurationFactory(ConfigurationsModule configurationsModule, Provider<AppSettings> provider) {
        this.module = configurationsModule;
        this.settingsProvider = provider;
    }

    @Override
    public Object get() {
        ConfigurationsModule configurationsModule = this.module;
        AppSettings appSettings = this.settingsProvider.get();
        Objects.requireNonNull(configurationsModule);
        AnalyticsConfiguration analyticsConfiguration = appSettings.analyticsConfiguration;
        // A null configuration throws NullPointerException here instead of being handed to
        // consumers.
        Objects.requireNonNull(analyticsConfiguration, "Cannot return null from a non-@Nullable @Provides method");
        return analyticsConfiguration;
    }
}
