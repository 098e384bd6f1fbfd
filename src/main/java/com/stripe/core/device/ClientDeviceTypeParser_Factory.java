/*
 * Builds a ClientDeviceTypeParser around a BuildWrapper taken from the injected provider.
 */
package com.stripe.core.device;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientDeviceTypeParser_Factory implements Factory<ClientDeviceTypeParser> {
  private final Provider<BuildWrapper> buildWrapperProvider;

  public ClientDeviceTypeParser_Factory(Provider<BuildWrapper> buildWrapperProvider) {
    this.buildWrapperProvider = buildWrapperProvider;
  }

  /**
   * The provider is asked for a BuildWrapper on each call, so every parser gets whatever instance
   * that provider yields at that moment. newInstance() lets a caller pass a wrapper directly,
   * without any provider.
   */
  @Override
  public ClientDeviceTypeParser get() {
    return newInstance(buildWrapperProvider.get());
  }

  public static ClientDeviceTypeParser_Factory create(
      Provider<BuildWrapper> buildWrapperProvider) {
    return new ClientDeviceTypeParser_Factory(buildWrapperProvider);
  }

  public static ClientDeviceTypeParser newInstance(BuildWrapper buildWrapper) {
    return new ClientDeviceTypeParser(buildWrapper);
  }
}
