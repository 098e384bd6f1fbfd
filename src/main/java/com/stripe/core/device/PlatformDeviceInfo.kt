package com.stripe.core.device

import com.stripe.proto.model.common.HardwareModel

/**
 * Provide access to additional device information this platform supports.
 */
interface PlatformDeviceInfo : BbposDeviceInfo {
    /**
     * These fields add to those inherited from BbposDeviceInfo.
     */
    val hardwareVersion: String
    val softwareVersion: String
    val serialNumber: String
    val mainlandDeviceType: String
    val hardwareModel: HardwareModel
}
