package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiClient

import javax.inject.Inject

/**
 * The AvailabilityService is an abstraction on top of ApiClient to handle
 * requests involving barber availability timeframes.
 *
 * @param apiClient - [ApiClient] instance.
 */
class AvailabilityService
/**
 * Declares no members of its own; it only passes the client to ApiService.
 */
@Inject constructor(
        apiClient: ApiClient
    ) :
    ApiService(apiClient)
