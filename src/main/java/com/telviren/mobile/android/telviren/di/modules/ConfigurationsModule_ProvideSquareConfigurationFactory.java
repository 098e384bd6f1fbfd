/*
 * Dagger factory for SquareConfiguration. ConfigurationsModule derives the configuration from
 * AppSettings, which get() resolves through appSettingsProvider on each call. Nothing is cached
 * here, so every get() call invokes the module again.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.app.AppSettings;
import com.telviren.mobile.android.telviren.configurations.SquareConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationsModule_ProvideSquareConfigurationFactory implements Factory<SquareConfiguration> {
  private ConfigurationsModule module;
  private Provider<AppSettings> appSettingsProvider;

  public ConfigurationsModule_ProvideSquareConfigurationFactory(ConfigurationsModule module, Provider<AppSettings> appSettingsProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
  }

  public SquareConfiguration provideSquareConfiguration() {
    return Preconditions.checkNotNull(module.provideSquareConfiguration(appSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SquareConfiguration get() { return provideSquareConfiguration(); }

  /**
   * Static form that takes AppSettings directly. Like the instance form, it throws
   * NullPointerException with the fixed message when the module returns null.
   */
  public static SquareConfiguration provideSquareConfiguration(ConfigurationsModule module, AppSettings appSettings) {
    return Preconditions.checkNotNull(module.provideSquareConfiguration(appSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
