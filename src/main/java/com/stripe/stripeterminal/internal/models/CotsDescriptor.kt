/*
 * Immutable value holder for a device's cots id and its name, manufacturer and model.
 */
package com.stripe.stripeterminal.internal.models

internal data class CotsDescriptor(
    val cotsUuid: String,
    val deviceName: String,
    val deviceManufacturer: String,
    val deviceModel: String
)
