/*
 * Dagger factory that builds FeeService instances from an ApiClient provider and an
 * AuthenticationManager provider.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeeService_Factory implements Factory<FeeService> {
  public final Provider<ApiClient> clientProvider;

  public final Provider<AuthenticationManager> managerProvider;

  public FeeService_Factory(Provider<ApiClient> clientProvider,
      Provider<AuthenticationManager> managerProvider) {
    this.clientProvider = clientProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public FeeService get() {
    // Each call asks both providers again, client first, and builds a new FeeService, so nothing
    // is cached here.
    return new FeeService(clientProvider.get(), managerProvider.get());
  }
}
