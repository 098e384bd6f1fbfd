/*
 * Dagger module that wraps Android's geocoder and location system service in the app's own
 * Geocoder and LocationManager types.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import com.telviren.mobile.android.telviren.location.Geocoder
import com.telviren.mobile.android.telviren.location.LocationManager
import dagger.Module

@Module
class LocationModule(val context: Context) {

    fun provideGeocoder() = Geocoder(android.location.Geocoder(context))

    /**
     * If the system service comes back null, the cast throws instead of returning a manager.
     */
    fun provideLocationManager() =
        LocationManager(context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager)
}
