package com.telviren.mobile.android.telviren.location

/**
 * Gives the client search the device's location. Shares its simple name with the platform class,
 * so the wrapped type is fully qualified.
 */
class LocationManager(
    val locationManager: android.location.LocationManager
)
