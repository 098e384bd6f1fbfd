/*
 * Decides from the reader's BBPOS hardware model whether configuration goes into the merchant name
 * tag.
 */
package com.stripe.core.hardware.reactive.emv

import com.stripe.core.device.DeviceInfoRepository
import com.stripe.proto.model.common.BBPosHardware

val DeviceInfoRepository.storeConfigIntoMerchantNameTag: Boolean
    get() = when (hardwareModel.bbpos_hardware) {
    // A missing model (null) also lands in the true group.
    BBPosHardware.STRIPEM2,
    BBPosHardware.WISEPAD3,
    BBPosHardware.CHIPPER1X,
    BBPosHardware.CHIPPER2X,
    BBPosHardware.WISECUBE,
    BBPosHardware.BBPOS_MODEL_NOT_SET,
    null -> true

    // With no else branch, a new BBPosHardware value must join one group before this compiles.
    BBPosHardware.WISEPOSPLUS,
    BBPosHardware.WISEPOS_E,
    BBPosHardware.WISEPOS_E_DEBUG,
    BBPosHardware.SHOPIFY_ETNA,
    BBPosHardware.SHOPIFY_ETNA_DEBUG,
    BBPosHardware.S7,
    BBPosHardware.S7_DEBUG -> false
}
