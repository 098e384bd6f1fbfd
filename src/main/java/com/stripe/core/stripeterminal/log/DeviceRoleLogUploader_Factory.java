/*
 * Builds DeviceRoleLogUploader instances from a device UUID string, a role string and a GatorApi.
 * Each value is taken from its own provider on every get() call, so each call yields a new
 * uploader.
 */
package com.stripe.core.stripeterminal.log;

import com.stripe.proto.api.gator.GatorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRoleLogUploader_Factory implements Factory<DeviceRoleLogUploader> {
  /**
   * Both string inputs share the type Provider<String>, so only their constructor position tells
   * them apart. Swapping deviceUuidProvider and roleProvider still compiles but passes each value
   * into the other's slot.
   */
  private final Provider<String> deviceUuidProvider;

  private final Provider<String> roleProvider;

  private final Provider<GatorApi> gatorApiProvider;

  public DeviceRoleLogUploader_Factory(Provider<String> deviceUuidProvider,
      Provider<String> roleProvider, Provider<GatorApi> gatorApiProvider) {
    this.deviceUuidProvider = deviceUuidProvider;
    this.roleProvider = roleProvider;
    this.gatorApiProvider = gatorApiProvider;
  }

  @Override
  public DeviceRoleLogUploader get() {
    return newInstance(deviceUuidProvider.get(), roleProvider.get(), gatorApiProvider.get());
  }

  public static DeviceRoleLogUploader_Factory create(Provider<String> deviceUuidProvider,
      Provider<String> roleProvider, Provider<GatorApi> gatorApiProvider) {
    return new DeviceRoleLogUploader_Factory(deviceUuidProvider, roleProvider, gatorApiProvider);
  }

  public static DeviceRoleLogUploader newInstance(String deviceUuid, String role,
      GatorApi gatorApi) {
    return new DeviceRoleLogUploader(deviceUuid, role, gatorApi);
  }
}
