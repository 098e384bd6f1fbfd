/*
 * Dagger factory that builds a new BoothRentalService on every get call, taking a client and an
 * authentication manager from their providers.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Provides [BoothRentalService] instances built from the provided [ApiClient],
 * with the provided [AuthenticationManager] injected.
 */
class BoothRentalService_Factory(
        val apiClientProvider: Provider<ApiClient>,
        val authenticationManagerProvider: Provider<AuthenticationManager>
    ) :
    Factory<BoothRentalService> {

    override fun get(): BoothRentalService {
        val client = apiClientProvider.get()
        val service = BoothRentalService(client)
        // Field injection is done by hand here; skipping it leaves the lateinit field unset, and
        // the invoice reads then throw.
        service.authenticationManager = authenticationManagerProvider.get()
        return service
    }
}
