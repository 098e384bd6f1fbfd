/*
 * Builds idempotency keys from the current time in milliseconds, the device serial number and
 * eight random alphanumeric characters, joined with no separators.
 */
package com.stripe.core.client.rest

import com.stripe.core.device.DeviceInfoRepository
import com.stripe.core.restclient.IdempotencyGenerator
import com.stripe.core.time.Clock
import kotlin.random.Random

class MainlandIdempotencyGenerator(
    private val clock: Clock,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val random: Random
) : IdempotencyGenerator {
    override fun generateKey(): String {
        // Each character comes from 62 symbols, giving 62^8 suffixes for keys made in the same
        // millisecond on one device.
        val randomString = (0 until LENGTH)
            .map { VALID_CHARS.random(random) }
            .joinToString("")
        return "${clock.currentTimeMillis()}${deviceInfoRepository.getSerialNumber()}$randomString"
    }

    companion object {
        private const val LENGTH = 8
        private val VALID_CHARS = ('0'..'9') + ('A'..'Z') + ('a'..'z')
    }
}
