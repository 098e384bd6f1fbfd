/*
 * Builds a ShopService for dependency injection from three providers, filling its lateinit fields
 * right after construction so they are set before the service is handed out.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.images.AWSS3ImageManager
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class ShopService_Factory(
    private val apiClientProvider: Provider<ApiClient>,
    private val eventBusProvider: Provider<EventBus>,
    private val imageManagerProvider: Provider<AWSS3ImageManager>
) : Factory<ShopService> {

    override fun get(): ShopService = ShopService(apiClientProvider.get()).apply {
        eventBus = eventBusProvider.get()
        // DoubleCheck.lazy defers creating the image manager until the first get() and then reuses
        // that one instance.
        imageManager = DoubleCheck.lazy(imageManagerProvider)
    }
}
