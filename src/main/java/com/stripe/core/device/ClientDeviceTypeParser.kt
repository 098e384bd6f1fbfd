/*
 * Classifies the device as a ClientDeviceType from the Build manufacturer and, for BBPOS devices,
 * from the serial number prefix.
 */
package com.stripe.core.device

class ClientDeviceTypeParser(buildWrapper: BuildWrapper) {

    companion object {
        const val SunmiManufacturer = "SUNMI"
        const val BBPOSManufacturer = "BBPOS"

        const val S7ModelPrefix = "STRS7"
        const val GenericWPEModelPrefix = "WSC51"
        const val ShopifyEtnaModelPrefix = "WTH11"
    }

    /**
     * Resolved lazily on first read and cached, so later reads never query the build again.
     */
    val clientDeviceType: ClientDeviceType by lazy {
        getClientDeviceType(buildWrapper)
    }

    private fun getClientDeviceType(buildWrapper: BuildWrapper): ClientDeviceType {
        if (buildWrapper.manufacturer.equals(SunmiManufacturer, true)) {
            return ClientDeviceType.SUNMI_WHISTLER
        } else if (buildWrapper.manufacturer.equals(BBPOSManufacturer, true)) {
            val serial = buildWrapper.serial
            // Prefix checks are case-sensitive, unlike the manufacturer checks; e.g. a serial
            // starting "WSC51" yields WISE_POS_E.
            return when {
                serial.startsWith(S7ModelPrefix) -> ClientDeviceType.S7
                serial.startsWith(GenericWPEModelPrefix) -> ClientDeviceType.WISE_POS_E
                serial.startsWith(ShopifyEtnaModelPrefix) -> ClientDeviceType.ETNA
                else -> ClientDeviceType.UNKNOWN
            }
        }
        return ClientDeviceType.UNKNOWN
    }
}
