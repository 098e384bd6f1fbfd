/*
 * Implements PlatformDeviceInfo by forwarding every member to the wrapped instance.
 */
package com.stripe.core.device

class DeviceInfoRepository(
    private val platformDeviceInfo: PlatformDeviceInfo
) : PlatformDeviceInfo by platformDeviceInfo
