/*
 * Builds a new UpdateClient on each get() call from an ArmadaApi, an OkHttpClient, a
 * DeviceInfoRepository and a FeatureFlagsRepository, all resolved at the time of the call.
 * ArmadaIngester_Factory and ArmadaMonitor_Factory in this package both take an UpdateClient
 * provider as their first argument.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UpdateClient_Factory implements Factory<UpdateClient> {
    private final Provider<ArmadaApi> armadaApiProvider;
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
    private final Provider<FeatureFlagsRepository> featureFlagRepositoryProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The argument order is ArmadaApi, OkHttpClient, DeviceInfoRepository, FeatureFlagsRepository,
     * and create uses the same order.
     */
    public UpdateClient_Factory(Provider<ArmadaApi> provider, Provider<OkHttpClient> provider2, Provider<DeviceInfoRepository> provider3, Provider<FeatureFlagsRepository> provider4) {
        this.armadaApiProvider = provider;
        this.okHttpClientProvider = provider2;
        this.deviceInfoRepositoryProvider = provider3;
        this.featureFlagRepositoryProvider = provider4;
    }

    public static UpdateClient_Factory create(Provider<ArmadaApi> provider, Provider<OkHttpClient> provider2, Provider<DeviceInfoRepository> provider3, Provider<FeatureFlagsRepository> provider4) {
        return new UpdateClient_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Creates the client directly from concrete instances. The factory adds no caching or null
     * checks around it.
     */
    public static UpdateClient newInstance(ArmadaApi armadaApi, OkHttpClient okHttpClient, DeviceInfoRepository deviceInfoRepository, FeatureFlagsRepository featureFlagsRepository) {
        return new UpdateClient(armadaApi, okHttpClient, deviceInfoRepository, featureFlagsRepository);
    }

    @Override
    public UpdateClient get() {
        // Each lookup happens on every call, so two UpdateClient objects built one after the other
        // receive whatever each provider returns at those two moments.
        return newInstance(this.armadaApiProvider.get(), this.okHttpClientProvider.get(), this.deviceInfoRepositoryProvider.get(), this.featureFlagRepositoryProvider.get());
    }
}
