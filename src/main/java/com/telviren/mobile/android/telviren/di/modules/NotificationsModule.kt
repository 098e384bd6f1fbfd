/*
 * Dagger module for the push notification pieces. It supplies a NotificationHandler tied to the
 * authentication manager, the Customer.io messaging companion, and a new Intercom push client on
 * every call.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.notifications.NotificationHandler
import dagger.Module
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import io.intercom.android.sdk.push.IntercomPushClient

@Module
class NotificationsModule(val context: Context) {

    fun provideNotificationHandler(authenticationManager: AuthenticationManager) =
        NotificationHandler(authenticationManager)

    /** FCMService hands Customer.io pushes to this. */
    fun provideCustomerIOMessagingCompanion() = CustomerIOFirebaseMessagingService.Companion

    /** FCMService hands Intercom pushes and tokens to this. */
    fun provideIntercomPushClient() = IntercomPushClient()
}
