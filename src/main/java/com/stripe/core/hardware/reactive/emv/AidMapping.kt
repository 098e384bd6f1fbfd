/*
 * Looks up a fixed table, keyed by device type and then by settings version, that maps AID strings
 * to four-digit codes.
 */
package com.stripe.core.hardware.reactive.emv

class AidMapping {
    companion object {
        private val INTERNAL_MAPPING = mapOf(
            "bbpos_wisepos_e" to mapOf(
                "SZZZ_SG_v2" to mapOf(
                    "A0000000031010" to "0001",
                    "A00000002501" to "0002",
                    "A0000001523010" to "0003",
                    "A0000000041010" to "0004"
                ),
                "SZZZ_Generic_v4" to mapOf(
                    "A0000000031010" to "0001",
                    "A00000002501" to "0002",
                    "A0000001523010" to "0003",
                    "A0000000041010" to "0004"
                )
            )
        )
        fun FetchMapping(
            mainlandDeviceType: String,
            deviceSettingVersion: String
        ): Map<String, String>? {
            // Both levels are nullable lookups, so an unknown device type or version yields null,
            // not an empty map; bbpos_wisepos_e with SZZZ_Generic_v4 returns its four entries.
            return INTERNAL_MAPPING[mainlandDeviceType]?.get(deviceSettingVersion)
        } 
    }
}
