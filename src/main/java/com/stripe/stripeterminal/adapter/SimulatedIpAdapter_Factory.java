/*
 * Builds SimulatedIpAdapter instances from three providers (Clock, TerminalStatusManager,
 * ApiClient), resolving each once per get call. Unlike the simulated Bluetooth and USB factories
 * in this package, it takes no ApplicationInformation.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimulatedIpAdapter_Factory implements Factory<SimulatedIpAdapter> {
  private final Provider<Clock> clockProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  public SimulatedIpAdapter_Factory(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider, Provider<ApiClient> apiClientProvider) {
    this.clockProvider = clockProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SimulatedIpAdapter get() {
    return newInstance(clockProvider.get(), statusManagerProvider.get(), apiClientProvider.get());
  }

  public static SimulatedIpAdapter_Factory create(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider, Provider<ApiClient> apiClientProvider) {
    return new SimulatedIpAdapter_Factory(clockProvider, statusManagerProvider, apiClientProvider);
  }

  /**
   * Bypasses the providers and passes the three dependencies straight to the constructor.
   */
  public static SimulatedIpAdapter newInstance(Clock clock, TerminalStatusManager statusManager,
      ApiClient apiClient) {
    return new SimulatedIpAdapter(clock, statusManager, apiClient);
  }
}
