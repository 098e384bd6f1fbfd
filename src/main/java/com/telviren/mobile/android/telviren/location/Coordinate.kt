/*
 * An immutable latitude and longitude pair, Serializable so it can go into Intents and Bundles.
 */
package com.telviren.mobile.android.telviren.location

import java.io.Serializable

class Coordinate(
    val latitude: Double,
    val longitude: Double
) : Serializable
