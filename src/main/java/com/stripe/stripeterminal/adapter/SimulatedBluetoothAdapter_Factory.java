/*
 * Builds SimulatedBluetoothAdapter instances from four providers: a Clock, a
 * TerminalStatusManager, an ApiClient and ApplicationInformation. The providers are stored at
 * construction and resolved only inside get, once each per call. Every get therefore builds a new
 * adapter from whatever the providers return at that time.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimulatedBluetoothAdapter_Factory implements Factory<SimulatedBluetoothAdapter> {
  private final Provider<Clock> clockProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApplicationInformation> applicationInformationProvider;

  public SimulatedBluetoothAdapter_Factory(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<ApplicationInformation> applicationInformationProvider) {
    this.clockProvider = clockProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.applicationInformationProvider = applicationInformationProvider;
  }

  @Override
  public SimulatedBluetoothAdapter get() {
    return newInstance(clockProvider.get(), statusManagerProvider.get(), apiClientProvider.get(), applicationInformationProvider.get());
  }

  public static SimulatedBluetoothAdapter_Factory create(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<ApplicationInformation> applicationInformationProvider) {
    return new SimulatedBluetoothAdapter_Factory(clockProvider, statusManagerProvider, apiClientProvider, applicationInformationProvider);
  }

  /**
   * Direct construction path for callers that already hold the four dependencies; arguments pass
   * through unchanged.
   */
  public static SimulatedBluetoothAdapter newInstance(Clock clock,
      TerminalStatusManager statusManager, ApiClient apiClient,
      ApplicationInformation applicationInformation) {
    return new SimulatedBluetoothAdapter(clock, statusManager, apiClient, applicationInformation);
  }
}
