package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.notifications.NotificationHandler
import dagger.Module

/**
 * Holds the Context for notification providers built from this module.
 */
@Module
class NotificationsModule(val context: Context) {

    fun provideNotificationHandler(authenticationManager: AuthenticationManager) =
        NotificationHandler(authenticationManager)
}
