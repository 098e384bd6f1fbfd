/*
 * Dagger factory whose get() builds a new AppSettings on each call without using the stored
 * module, so callers never share an instance.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.app.AppSettings;

import dagger.internal.Factory;

public final class AppModule_ProvideAppSettingsFactory implements Factory<AppSettings> {
  public final AppModule module;

  public AppModule_ProvideAppSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return new AppSettings();
  }
}
