/*
 * Builds SimulatedUsbAdapter instances from the same four dependency types, in the same order, as
 * the simulated Bluetooth factory: Clock, TerminalStatusManager, ApiClient and
 * ApplicationInformation. The providers are held until get, which resolves each one once and
 * constructs a fresh adapter.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimulatedUsbAdapter_Factory implements Factory<SimulatedUsbAdapter> {
  private final Provider<Clock> clockProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApplicationInformation> applicationInformationProvider;

  /**
   * Stores the providers without calling or null-checking them. A null provider surfaces as a
   * NullPointerException on the first get.
   */
  public SimulatedUsbAdapter_Factory(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<ApplicationInformation> applicationInformationProvider) {
    this.clockProvider = clockProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.applicationInformationProvider = applicationInformationProvider;
  }

  @Override
  public SimulatedUsbAdapter get() {
    return newInstance(clockProvider.get(), statusManagerProvider.get(), apiClientProvider.get(), applicationInformationProvider.get());
  }

  public static SimulatedUsbAdapter_Factory create(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<ApplicationInformation> applicationInformationProvider) {
    return new SimulatedUsbAdapter_Factory(clockProvider, statusManagerProvider, apiClientProvider, applicationInformationProvider);
  }

  /**
   * Used by get and also callable directly with resolved instances; no defaults or validation are
   * applied here.
   */
  public static SimulatedUsbAdapter newInstance(Clock clock, TerminalStatusManager statusManager,
      ApiClient apiClient, ApplicationInformation applicationInformation) {
    return new SimulatedUsbAdapter(clock, statusManager, apiClient, applicationInformation);
  }
}
