/*
 * Supplies the Dagger bindings for talking to the Armada service. The environment's Armada URL
 * feeds an @Armada BaseUrlProvider, which goes into one CrpcClient along with the shared
 * OkHttpClient, the request context provider and the trace-reporting interceptor. That client then
 * backs the authentication, Armada and reader-event API objects.
 */
package com.stripe.core.client.dagger

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CustomCrpcInterceptor
import com.stripe.core.dagger.Armada
import com.stripe.core.dagger.ReportTraces
import com.stripe.core.environment.EnvironmentProvider
import com.stripe.proto.api.armada.ArmadaApi
import com.stripe.proto.event_channel.pub.api.ReaderEventApi
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object ArmadaModule {
    @Provides
    @Armada
    fun provideServiceUrlProvider(environmentProvider: EnvironmentProvider): CrpcClient.BaseUrlProvider {
        // The lambda reads the environment each time it is invoked rather than once here, so a
        // later environment change is seen on the next call.
        return CrpcClient.BaseUrlProvider { environmentProvider.environment.armadaApiUrl }
    }

    @Provides
    @Armada
    fun provideCrpcClient(
        httpClient: OkHttpClient,
        @Armada serviceUrlProvider: CrpcClient.BaseUrlProvider,
        crpcRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
        @ReportTraces traceLoggingInterceptor: CustomCrpcInterceptor
    ): CrpcClient {
        // Every API provider below asks for the @Armada-qualified client, so the URL and trace
        // interceptor chosen here reach all of them.
        return CrpcClient.Builder(
            httpClient,
            serviceUrlProvider,
            crpcRequestContextProvider
        )
            .addCustomCrpcInterceptor(traceLoggingInterceptor)
            .build()
    }

    @Provides
    fun provideAuthenticationApi(@Armada crpcClient: CrpcClient): AuthenticationApi {
        return AuthenticationApi(crpcClient)
    }

    @Provides
    fun provideArmadaApi(@Armada crpcClient: CrpcClient): ArmadaApi {
        return ArmadaApi(crpcClient)
    }

    @Provides
    fun provideReaderEventApi(@Armada crpcClient: CrpcClient): ReaderEventApi {
        return ReaderEventApi(crpcClient)
    }
}
