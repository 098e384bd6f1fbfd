/*
 * Assembles the ApiClient that the API service factories take in their constructors. It combines
 * an OkHttp client limited to HTTP/1.1 and using the platform's default certificate trust with a
 * request adapter, a V1 signer, a retrier and a response handler. get() fetches the configuration,
 * event bus and device manager and delegates to provideApiClient. Each call builds a fresh
 * OkHttpClient, and with it a separate connection pool. The factories that hold this class
 * directly, for the authentication and user services, therefore get a new ApiClient every time
 * they are asked.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.google.gson.JsonParser
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiRequestAdapter
import com.telviren.mobile.android.telviren.api.ApiRequestRetrier
import com.telviren.mobile.android.telviren.api.ApiRequestSignerV1
import com.telviren.mobile.android.telviren.api.ApiResponseHandler
import com.telviren.mobile.android.telviren.configurations.ApiConfiguration
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.fraud.DeviceManager
import dagger.internal.Factory
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Dependency injection provider for the [ApiClient] class that itself uses a number of classes
 * to provide mediation and network communication with the API server.
 *
 * Whenever communication with the API server is required, ApiClient can be injected into a
 * class.
 */
class ApiModule_ProvideApiClientFactory(
    private val module: ApiModule,
    private val configurationProvider: ConfigurationsModule_ProvideApiConfigurationFactory,
    private val eventBusProvider: Provider<EventBus>,
    private val deviceManagerProvider: Provider<DeviceManager>
) : Factory<ApiClient> {

    override fun get(): ApiClient = provideApiClient(
        module,
        configurationProvider.get(),
        eventBusProvider.get(),
        deviceManagerProvider.get()
    )

    companion object {
        fun provideApiClient(
            module: ApiModule,
            configuration: ApiConfiguration,
            eventBus: EventBus,
            deviceManager: DeviceManager
        ): ApiClient = with(module) {

            // Only the two checked JCA exceptions below are caught. A missing X509 trust manager
            // or any other failure propagates unchanged.
            try {

                // Security
                val trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // The cast selects the KeyStore overload of init, because a bare null would match
                // both overloads. A null KeyStore makes the factory load the platform's default
                // trusted certificates.
                trustManagerFactory.init(null as KeyStore?)
                // first() throws NoSuchElementException if the factory returns no
                // X509TrustManager. OkHttp's sslSocketFactory needs this same manager alongside
                // the socket factory built from it.
                val trustManager = trustManagerFactory.trustManagers
                    .filterIsInstance<X509TrustManager>()
                    .first()
                // The context is initialised with no key managers, so no client certificate is
                // offered, and it trusts only through the manager chosen above.
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                val socketFactory = sslContext.socketFactory

                val loggingInterceptor = HttpLoggingInterceptor()
                    .apply { level = HttpLoggingInterceptor.Level.BODY }

                // Timeout in seconds used for connecting, writing and reading
                val networkTimeout = 20L

                // Prepare the OkHttp client with the platform trust manager and hostname verifier
                val client = OkHttpClient.Builder()
                    .sslSocketFactory(socketFactory, trustManager)
                    .protocols(listOf(Protocol.HTTP_1_1))
                    .connectTimeout(networkTimeout, TimeUnit.SECONDS)
                    .writeTimeout(networkTimeout, TimeUnit.SECONDS)
                    .readTimeout(networkTimeout, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build()

                val requestAdapter = ApiRequestAdapter()
                val requestSigner = ApiRequestSignerV1()
                // The retrier starts with retrying false and an empty pending-request map. Both
                // are set before ApiClient receives it.
                val requestRetrier = ApiRequestRetrier().apply {
                    retrying = false
                    pendingRequests = HashMap<Any, Any>()
                }
                // The handler gets the injected event bus and its own JsonParser before it is
                // handed over.
                val responseHandler = ApiResponseHandler().apply {
                    this.eventBus = eventBus
                    jsonParser = JsonParser()
                }

                ApiClient(
                    configuration,
                    client,
                    requestAdapter,
                    requestSigner,
                    requestRetrier,
                    responseHandler,
                    deviceManager
                )
            } catch (kme: KeyManagementException) {
                // Both checked exceptions are rethrown wrapped in RuntimeException, so a failed
                // TLS setup aborts injection instead of yielding a client.
                throw RuntimeException(kme)
            } catch (nsae: NoSuchAlgorithmException) {
                throw RuntimeException(nsae)
            }
        }
    }
}
