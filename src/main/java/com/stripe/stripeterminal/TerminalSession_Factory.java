/*
 * Assembles a TerminalSession from nine collaborators, among them the adapter, the API client and
 * both token managers. Each collaborator sits behind its own Provider and is resolved only when
 * get() runs, so creating this factory triggers none of them. get(), create() and newInstance all
 * keep the constructor's argument order, and create() is a static equivalent of the constructor.
 */
package com.stripe.stripeterminal;

import com.stripe.core.transaction.TransactionRepository;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.introspection.LocationServicesValidator;
import com.stripe.stripeterminal.resourcerepository.ProxyResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TerminalSession_Factory implements Factory<TerminalSession> {
  /**
   * The fields hold providers rather than instances. This defers creating each dependency until a
   * session is requested and lets every get() use whatever its provider supplies at that moment.
   */
  private final Provider<Adapter> adapterProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<LocationServicesValidator> locationValidatorProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ConnectionTokenManager> connectionTokenManagerProvider;

  private final Provider<SessionTokenManager> sessionTokenManagerProvider;

  private final Provider<ProxyResourceRepository> proxyResourceRepositoryProvider;

  private final Provider<ChargeAttemptManager> chargeAttemptManagerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * Nothing is checked here. A null provider surfaces as a NullPointerException only when get()
   * dereferences it, not when the factory is built.
   */
  public TerminalSession_Factory(Provider<Adapter> adapterProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<LocationServicesValidator> locationValidatorProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ConnectionTokenManager> connectionTokenManagerProvider,
      Provider<SessionTokenManager> sessionTokenManagerProvider,
      Provider<ProxyResourceRepository> proxyResourceRepositoryProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.adapterProvider = adapterProvider;
    this.apiClientProvider = apiClientProvider;
    this.locationValidatorProvider = locationValidatorProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.connectionTokenManagerProvider = connectionTokenManagerProvider;
    this.sessionTokenManagerProvider = sessionTokenManagerProvider;
    this.proxyResourceRepositoryProvider = proxyResourceRepositoryProvider;
    this.chargeAttemptManagerProvider = chargeAttemptManagerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public TerminalSession get() {
    // The providers are called left to right, in the same order as the TerminalSession
    // constructor's parameters. If one throws, the later providers aren't touched and no session
    // is built.
    return newInstance(adapterProvider.get(), apiClientProvider.get(), locationValidatorProvider.get(), statusManagerProvider.get(), connectionTokenManagerProvider.get(), sessionTokenManagerProvider.get(), proxyResourceRepositoryProvider.get(), chargeAttemptManagerProvider.get(), transactionRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same nine parameters in the same order and no
   * added caching or checks.
   */
  public static TerminalSession_Factory create(Provider<Adapter> adapterProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<LocationServicesValidator> locationValidatorProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ConnectionTokenManager> connectionTokenManagerProvider,
      Provider<SessionTokenManager> sessionTokenManagerProvider,
      Provider<ProxyResourceRepository> proxyResourceRepositoryProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new TerminalSession_Factory(adapterProvider, apiClientProvider, locationValidatorProvider, statusManagerProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, proxyResourceRepositoryProvider, chargeAttemptManagerProvider, transactionRepositoryProvider);
  }

  /**
   * Despite the Provider suffix, these parameters are already resolved instances that pass
   * straight through. The nine types are all distinct, so placing an argument in the wrong slot is
   * a compile error unless one type is assignable to another.
   */
  public static TerminalSession newInstance(Adapter adapterProvider, ApiClient apiClientProvider,
      LocationServicesValidator locationValidatorProvider,
      TerminalStatusManager statusManagerProvider,
      ConnectionTokenManager connectionTokenManagerProvider,
      SessionTokenManager sessionTokenManagerProvider,
      ProxyResourceRepository proxyResourceRepositoryProvider,
      ChargeAttemptManager chargeAttemptManagerProvider,
      TransactionRepository transactionRepositoryProvider) {
    return new TerminalSession(adapterProvider, apiClientProvider, locationValidatorProvider, statusManagerProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, proxyResourceRepositoryProvider, chargeAttemptManagerProvider, transactionRepositoryProvider);
  }
}
