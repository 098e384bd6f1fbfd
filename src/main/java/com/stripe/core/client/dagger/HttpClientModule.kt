package com.stripe.core.client.dagger

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/**
 * This module provides the HTTP client.
 */
@Module
object HttpClientModule {

    @Provides
    fun provideHttpClient(): OkHttpClient {
        // Unscoped, so every injection point receives its own default-configured client.
        return OkHttpClient()
    }
}
