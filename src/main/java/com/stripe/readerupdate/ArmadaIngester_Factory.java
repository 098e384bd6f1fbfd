/*
 * Builds a new ArmadaIngester on each get() call. The UpdateClient and FeatureFlagsRepository are
 * resolved at that moment, and the Reader provider is passed through unresolved.
 */
package com.stripe.readerupdate;

import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.hardware.Reader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArmadaIngester_Factory implements Factory<ArmadaIngester> {
    private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;
    private final Provider<Reader> readerProvider;
    private final Provider<UpdateClient> updateClientProvider;

    /**
     * Providers are taken in the order UpdateClient, Reader, FeatureFlagsRepository, and create
     * uses the same order.
     */
    public ArmadaIngester_Factory(Provider<UpdateClient> provider, Provider<Reader> provider2, Provider<FeatureFlagsRepository> provider3) {
        this.updateClientProvider = provider;
        this.readerProvider = provider2;
        this.featureFlagsRepositoryProvider = provider3;
    }

    public static ArmadaIngester_Factory create(Provider<UpdateClient> provider, Provider<Reader> provider2, Provider<FeatureFlagsRepository> provider3) {
        return new ArmadaIngester_Factory(provider, provider2, provider3);
    }

    /**
     * The reader argument is a Provider rather than a Reader, so the ingester decides when and how
     * often a Reader is looked up.
     */
    public static ArmadaIngester newInstance(UpdateClient updateClient, Provider<Reader> provider, FeatureFlagsRepository featureFlagsRepository) {
        return new ArmadaIngester(updateClient, provider, featureFlagsRepository);
    }

    @Override // javax.inject.Provider
    public ArmadaIngester get() {
        // The reader provider is not called here, so building the ingester does not trigger a
        // reader lookup.
        return newInstance(this.updateClientProvider.get(), this.readerProvider, this.featureFlagsRepositoryProvider.get());
    }
}
