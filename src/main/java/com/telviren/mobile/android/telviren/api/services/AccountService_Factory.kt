/*
 * A Dagger factory that builds a new AccountService on each get(), using the ApiClient from the
 * injected provider.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.di.modules.ApiModule_ProvideApiClientFactory
import dagger.internal.Factory

class AccountService_Factory(
    private val provider: ApiModule_ProvideApiClientFactory,
) : Factory<AccountService> {
    override fun get(): AccountService {
        return AccountService(provider.get())
    }
}
