/*
 * Builds the app's Analytics object from four provider wrappers (AppsFlyer, CustomerIO, Facebook
 * and Firebase), together with the device manager, the event bus and a lazily resolved
 * AuthenticationManager. get() pulls each dependency from its Provider and hands off to the static
 * provideAnalytics, which can also be called directly. Each call creates new wrapper objects and a
 * new Analytics. The AppsFlyer and Firebase SDK handles they wrap come from those SDKs' own
 * getInstance singletons.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsProvider
import com.telviren.mobile.android.telviren.analytics.providers.AppsFlyerAnalyticsProvider
import com.telviren.mobile.android.telviren.analytics.providers.CustomerIOAnalyticsProvider
import com.telviren.mobile.android.telviren.analytics.providers.FacebookAnalyticsProvider
import com.telviren.mobile.android.telviren.analytics.providers.FirebaseAnalyticsProvider
import com.telviren.mobile.android.telviren.app.AppSettings
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.fraud.DeviceManager
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dependency injection provider for the [Analytics] class that brings together instances for
 * each of the [AnalyticsProvider]
 */
class AnalyticsModule_ProvideAnalyticsFactory(
    private val module: AnalyticsModule,
    private val appSettingsProvider: Provider<AppSettings>,
    private val deviceManagerProvider: Provider<DeviceManager>,
    private val eventBusProvider: Provider<EventBus>,
    private val authenticationManagerProvider: Provider<AuthenticationManager>
) : Factory<Analytics> {

    /**
     * AuthenticationManager is wrapped by DoubleCheck.lazy, so it is not created here. The first
     * call to the Lazy's get() resolves it, and later calls return that same cached instance.
     */
    override fun get(): Analytics = provideAnalytics(
        module,
        appSettingsProvider.get(),
        deviceManagerProvider.get(),
        eventBusProvider.get(),
        DoubleCheck.lazy(authenticationManagerProvider)
    )

    companion object {
        fun provideAnalytics(
            module: AnalyticsModule,
            appSettings: AppSettings,
            deviceManager: DeviceManager,
            eventBus: EventBus,
            authenticationManager: Lazy<AuthenticationManager>
        ): Analytics = with(module) {
            val appsFlyerAnalyticsProvider = AppsFlyerAnalyticsProvider(
                appSettings,
                AppsFlyerLib.getInstance()
            )
            val customerIOAnalyticsProvider = CustomerIOAnalyticsProvider(appSettings)
            val facebookAnalyticsProvider = FacebookAnalyticsProvider(eventBus)
            // FirebaseAnalytics needs the module's Context, which with(module) supplies. The
            // Crashlytics component is looked up on the default FirebaseApp, so Firebase must be
            // initialised before this runs. If the lookup yields null, construction stops with a
            // NullPointerException instead of passing null on.
            val firebaseAnalyticsProvider = FirebaseAnalyticsProvider(
                FirebaseAnalytics.getInstance(context),
                FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            )

            // The list holds the four wrappers in this fixed order and is handed to Analytics
            // unchanged.
            val analyticsProviders = listOf(
                appsFlyerAnalyticsProvider,
                customerIOAnalyticsProvider,
                facebookAnalyticsProvider,
                firebaseAnalyticsProvider
            )

            Analytics(
                analyticsProviders,
                deviceManager,
                eventBus,
                authenticationManager
            )
        }
    }
}
