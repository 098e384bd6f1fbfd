package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.services.ActivityService
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService
import dagger.Module

/**
 * Builds the API services that share one client. The other services' factories build theirs
 * themselves.
 */
@Module
class ApiModule {

    fun provideActivityService(apiClient: ApiClient) = ActivityService(apiClient)

    fun provideBarberClientRelationService(apiClient: ApiClient) = BarberClientRelationService(apiClient)
}
