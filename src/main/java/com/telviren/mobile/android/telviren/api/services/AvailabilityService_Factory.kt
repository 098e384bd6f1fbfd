/*
 * Dagger factory that takes a client from the ApiClient provider on every get call and builds a
 * new AvailabilityService around it, so this factory keeps no instance between calls.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiClient

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Provides [AvailabilityService] instances built from the provided [ApiClient].
 */
class AvailabilityService_Factory(
        val apiClientProvider: Provider<ApiClient>
    ) :
    Factory<AvailabilityService> {

    override fun get(): AvailabilityService {
        val client = apiClientProvider.get()
        return AvailabilityService(client)
    }
}
