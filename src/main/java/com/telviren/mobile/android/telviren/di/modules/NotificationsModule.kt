package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import dagger.Module

/**
 * Holds the Context for notification providers built from this module.
 */
@Module
class NotificationsModule(val context: Context)
