package com.telviren.mobile.android.telviren.analytics

import android.os.Bundle

/**
 * Base class representing a single analytics event that can be sent to
 * analytics providers with optional attributes.
 */
abstract class AnalyticEvent(val eventType: AnalyticsEventType) {

    val bundle = Bundle()

    /**
     * The key comes after the value here, unlike the other setters; every number is stored as a
     * Double, so an Int 3 becomes 3.0.
     */
    fun putNumber(value: Number, key: String) = bundle.putDouble(key, value.toDouble())

    fun putString(key: String, value: String?) = bundle.putString(key, value)

    fun putBoolean(key: String, value: Boolean) {
        // Booleans are stored as the strings "true" or "false", not as Bundle booleans.
        bundle.putString(key, if (value) "true" else "false")
    }


    fun addEventProperty(key: String, value: String?) = putString(key, value)
    fun addNumericProperty(value: Number, key: String) = putNumber(value, key)
    fun intParam(value: Int, key: String) = putNumber(value, key)
}
