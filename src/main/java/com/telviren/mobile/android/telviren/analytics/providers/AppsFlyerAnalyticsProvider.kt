/*
 * Connects the app's analytics layer to the AppsFlyer SDK in both directions. onAppCreate has to
 * run first: it injects the lazily resolved Analytics, then initialises AppsFlyer with this object
 * as the conversion listener, subscribes it for deep links and starts the SDK. Outgoing, onEvent
 * forwards only two event types to AppsFlyer. Incoming, onConversionDataSuccess turns an
 * attributed first launch into a MarketingLinkInstallEvent that is tracked through Analytics.
 */
package com.telviren.mobile.android.telviren.analytics.providers

import android.os.Bundle

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.AnalyticsProvider
import com.telviren.mobile.android.telviren.analytics.events.MarketingLinkInstallEvent
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppSettings

import dagger.Lazy

import javax.inject.Inject

class AppsFlyerAnalyticsProvider(private val appSettings: AppSettings, private val appsFlyer: AppsFlyerLib) : AnalyticsProvider(), AppsFlyerConversionListener, DeepLinkListener {

    /**
     * The dagger Lazy wrapper defers resolving Analytics until an install is first reported; the
     * field is filled by the inject call in onAppCreate, before init registers any listener.
     */
    @Inject
    internal lateinit var analytics: Lazy<Analytics>

    override fun onAppCreate(app: App) {
        App.appComponent.inject(this)

        // Log all events at debug level outside of production.
        appsFlyer.setDebugLog(appSettings.environment != AppSettings.Environment.PRODUCTION)

        // init registers this object as the conversion listener, and start is called only after
        // both listeners are in place.
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", this, app)
        appsFlyer.subscribeForDeepLink(this)
        appsFlyer.start(app)
    }

    override fun onEvent(eventType: AnalyticsEventType, attributes: Bundle) {
        // Only BOOK_APPOINTMENT and SIGNUP have AppsFlyer names; every other type maps to null and
        // is dropped below.
        val eventName = when (eventType) {
            AnalyticsEventType.BOOK_APPOINTMENT -> "book_appointment"
            AnalyticsEventType.SIGNUP -> "signup"
            else -> null
        }

        if (eventName != null) {
            // AppsFlyer takes a Map rather than a Bundle, so each key is copied across; e.g. a
            // BOOK_APPOINTMENT bundle holding price=10 is logged as book_appointment with
            // {price=10}.
            val keys = attributes.keySet()
            val values = mutableMapOf<String, Any?>()
            keys.forEach {
                values[it] = attributes[it]
            }
            appsFlyer.logEvent(App.getAppContext(), eventName, values)
        }
    }

    /*
     * AppsFlyerConversionListener Overrides.
     */

    override fun onAppOpenAttribution(map: MutableMap<String, String>?) {
        // noop
    }

    override fun onAttributionFailure(errorMessage: String?) {
        // noop
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        if (conversionData != null) {
            val afStatus = conversionData["af_status"]?.toString()
            // The comparison is case-sensitive and a missing key gives false, because the nullable
            // equals returns false for null, so "True" or an absent flag does not count as a first
            // launch.
            val isFirstLaunch = conversionData["is_first_launch"]?.toString().equals("true", ignoreCase = false)
            val isNonOrganic = afStatus == "Non-organic"

            // e.g. af_status "Non-organic" with is_first_launch "true" tracks an event, while
            // "Organic" or any later launch does nothing.
            if (isNonOrganic && isFirstLaunch) {
                val analytics = this.analytics.get()
                val eventType = AnalyticsEventType.MARKETING_LINK_INSTALL
                val event: AnalyticEvent = MarketingLinkInstallEvent(eventType)
                // The 'provider' property distinguishes the provider of the install attribution data.
                event.putString("provider", "appsflyer")

                // Each optional field is copied only when present and renamed: shortlink becomes
                // link_id, media_source becomes medium and af_channel becomes source.
                conversionData["click_time"]?.let {
                    event.putString("clicked_at", it.toString())
                }

                conversionData["link"]?.let {
                    event.putString("link", it.toString())
                }

                conversionData["shortlink"]?.let {
                    event.putString("link_id", it.toString())
                }

                conversionData["media_source"]?.let {
                    event.putString("medium", it.toString())
                }

                conversionData["af_channel"]?.let {
                    event.putString("source", it.toString())
                }

                conversionData["campaign"]?.let {
                    event.putString("campaign", it.toString())
                }

                analytics.track(event)
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        // noop
    }

    /*
     * DeepLinkListener Overrides.
     */

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        // noop
    }
}
