/*
 * Builds an FCMTokenProvider from the Firebase Messaging singleton and the app's Analytics.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.google.firebase.messaging.FirebaseMessaging
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.notifications.fcm.FCMTokenProvider
import dagger.internal.DelegateFactory
import dagger.internal.Factory

class NotificationsModule_ProvideFCMTokenProviderFactory(
        val module: NotificationsModule,
        val analyticsProvider: DelegateFactory<Analytics>
) : Factory<FCMTokenProvider> {

    override fun get(): FCMTokenProvider {
        val analytics: Analytics = analyticsProvider.get()
        // FirebaseMessaging.getInstance() requires Firebase to be initialised in the process
        // beforehand.
        return FCMTokenProvider(FirebaseMessaging.getInstance(), analytics)
    }
}
