/*
 * Supplies a Geocoder by calling LocationModule.provideGeocoder() with no inputs. Both the get()
 * path and the static method fail with NullPointerException on a null result, and neither keeps
 * the result between calls.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideGecoderFactory implements Factory<Geocoder> {
  private LocationModule module;

  public LocationModule_ProvideGecoderFactory(LocationModule module) {
    this.module = module;
  }

  public Geocoder provideGeocoder() {
    return Preconditions.checkNotNull(module.provideGeocoder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Geocoder get() { return provideGeocoder(); }

  public static Geocoder provideGeocoder(LocationModule module) {
    return Preconditions.checkNotNull(module.provideGeocoder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
