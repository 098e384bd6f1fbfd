/*
 * Hands out the LocationManager from this app's location package, not the Android framework class,
 * by asking LocationModule for it with no arguments. get() and the static method differ only in
 * where the module comes from, and both throw NullPointerException on a null result.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private LocationModule module;

  public LocationModule_ProvideLocationManagerFactory(LocationModule module) {
    this.module = module;
  }

  public LocationManager provideLocationManager() {
    return Preconditions.checkNotNull(module.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationManager get() { return provideLocationManager(); }

  public static LocationManager provideLocationManager(LocationModule module) {
    return Preconditions.checkNotNull(module.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
