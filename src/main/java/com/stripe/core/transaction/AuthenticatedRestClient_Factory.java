/*
 * Builds a new AuthenticatedRestClient on each get() call from a base RestClient and a
 * TransactionRepository. The UserAgent provider itself is handed over unresolved.
 */
package com.stripe.core.transaction;

import com.stripe.core.restclient.RestClient;
import com.stripe.proto.model.rest.UserAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatedRestClient_Factory implements Factory<AuthenticatedRestClient> {
    private final Provider<RestClient> baseRestClientProvider;
    private final Provider<TransactionRepository> transactionRepositoryProvider;
    private final Provider<UserAgent> userAgentProvider;

    /**
     * The parameter order is RestClient, UserAgent, TransactionRepository, which differs from the
     * field order, so callers of create must follow this signature.
     */
    public AuthenticatedRestClient_Factory(Provider<RestClient> provider, Provider<UserAgent> provider2, Provider<TransactionRepository> provider3) {
        this.baseRestClientProvider = provider;
        this.userAgentProvider = provider2;
        this.transactionRepositoryProvider = provider3;
    }

    public static AuthenticatedRestClient_Factory create(Provider<RestClient> provider, Provider<UserAgent> provider2, Provider<TransactionRepository> provider3) {
        return new AuthenticatedRestClient_Factory(provider, provider2, provider3);
    }

    public static AuthenticatedRestClient newInstance(RestClient restClient, Provider<UserAgent> provider, TransactionRepository transactionRepository) {
        return new AuthenticatedRestClient(restClient, provider, transactionRepository);
    }

    @Override // javax.inject.Provider
    public AuthenticatedRestClient get() {
        // Only the RestClient and the TransactionRepository are resolved now. The UserAgent stays
        // a Provider, so the client can read it whenever it calls get() later.
        return newInstance(this.baseRestClientProvider.get(), this.userAgentProvider, this.transactionRepositoryProvider.get());
    }
}
