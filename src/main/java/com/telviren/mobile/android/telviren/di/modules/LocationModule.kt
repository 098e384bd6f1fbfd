package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import dagger.Module

/**
 * Holds the Context for location-related providers built from this module.
 */
@Module
class LocationModule(val context: Context)
