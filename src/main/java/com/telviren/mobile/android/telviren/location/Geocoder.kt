/*
 * Holds an Android platform Geocoder and adds no behaviour of its own.
 */
package com.telviren.mobile.android.telviren.location

class Geocoder(
    val geocoder: android.location.Geocoder
)
