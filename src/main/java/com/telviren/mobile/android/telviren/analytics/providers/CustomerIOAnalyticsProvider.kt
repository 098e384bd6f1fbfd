/*
 * Sets up Customer.io with credentials from the app's analytics configuration and keeps its
 * identified profile in step with the signed-in user, so onUserUpdated depends on onAppCreate
 * having built the SDK first.
 */
package com.telviren.mobile.android.telviren.analytics.providers

import com.telviren.mobile.android.telviren.analytics.AnalyticsProvider
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppSettings

import io.customer.messagingpush.MessagingPushModuleConfig
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.sdk.CustomerIO
import io.customer.sdk.data.model.Region

class CustomerIOAnalyticsProvider(
    private val appSettings: AppSettings
) : AnalyticsProvider() {

    override fun onAppCreate(app: App) {
        val builder = appSettings.analyticsConfiguration

        // The SDK is built once, in the US region, with the FCM push module added.
        CustomerIO.Builder(
            builder.apiKey,
            builder.apiSecret,
            Region.US,
            app
        ).addCustomerIOModule(
            module = ModuleMessagingPushFCM(
                MessagingPushModuleConfig(false)
            )
        ).build()
    }

    override fun onUserUpdated(user: User?, deviceFingerprint: String?, installationId: String?) {
        val customerIO = CustomerIO.instance()
        // The previous profile is always cleared first, so a null user leaves the device anonymous
        // and switching users never keeps the old identity; a present user is identified by its
        // id, which is also its only attribute.
        customerIO.clearIdentify()

        user?.let {
            customerIO.identify(
                identifier = it.id,
                attributes = mapOf(
                    Pair("id", it.id)
                )
            )
        }
    }
}
