/*
 * Builds an AppointmentService on the injected ApiClient and then gives it the event bus. get()
 * fetches both from their Providers on every call and returns a new service each time.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.eventbus.EventBus
import dagger.internal.Factory
import javax.inject.Provider

class ApiModule_ProvideAppointmentServiceFactory(
    private val module: ApiModule,
    private val apiClientProvider: Provider<ApiClient>,
    private val eventBusProvider: Provider<EventBus>
) : Factory<AppointmentService> {

    override fun get(): AppointmentService = provideAppointmentService(
        module,
        apiClientProvider.get(),
        eventBusProvider.get()
    )

    companion object {
        fun provideAppointmentService(
            module: ApiModule,
            apiClient: ApiClient,
            eventBus: EventBus
        ): AppointmentService = with(module) {
            // eventBus is assigned inside apply, so the service is never returned without it.
            AppointmentService(apiClient).apply {
                this.eventBus = eventBus
            }
        }
    }
}
