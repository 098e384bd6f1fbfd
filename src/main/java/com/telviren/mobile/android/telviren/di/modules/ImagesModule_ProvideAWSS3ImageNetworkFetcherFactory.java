/*
 * Creates the AWSS3ImageNetworkFetcher by giving ImagesModule an AwsConfiguration. get() pulls
 * that configuration from its provider on every call and hands back the module's result unchanged,
 * unless it is null, in which case a NullPointerException is thrown.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.configurations.AwsConfiguration;
import com.telviren.mobile.android.telviren.images.AWSS3ImageNetworkFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImagesModule_ProvideAWSS3ImageNetworkFetcherFactory implements Factory<AWSS3ImageNetworkFetcher> {
  private ImagesModule module;
  private Provider<AwsConfiguration> awsConfigurationProvider;

  public ImagesModule_ProvideAWSS3ImageNetworkFetcherFactory(ImagesModule module, Provider<AwsConfiguration> awsConfigurationProvider) {
    this.module = module;
    this.awsConfigurationProvider = awsConfigurationProvider;
  }

  /**
   * The configuration is resolved at call time, not at construction, so the provider is first used
   * at the first get().
   */
  public AWSS3ImageNetworkFetcher provideAWSS3ImageNetworkFetcher() {
    return Preconditions.checkNotNull(module.provideAWSS3ImageNetworkFetcher(awsConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AWSS3ImageNetworkFetcher get() { return provideAWSS3ImageNetworkFetcher(); }

  public static AWSS3ImageNetworkFetcher provideAWSS3ImageNetworkFetcher(ImagesModule module, AwsConfiguration awsConfiguration) {
    return Preconditions.checkNotNull(module.provideAWSS3ImageNetworkFetcher(awsConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
