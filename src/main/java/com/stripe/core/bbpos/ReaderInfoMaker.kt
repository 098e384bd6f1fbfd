/*
 * Turns the string map a BBPOS reader reports about itself into a ReaderInfo. fromBbposReader
 * reads each known key and parses the battery percentage into both an integer and a 0–1 level. It
 * keeps only the first six characters of the PIN KSN and prefers an explicitly passed serial over
 * the reported one. It then attaches the whole raw map as extended data.
 */
package com.stripe.core.bbpos

import com.stripe.core.hardware.status.ReaderInfo
import java.util.Hashtable
import kotlin.math.min

internal class ReaderInfoMaker {
  companion object {
    private const val BATTERY_PERCENTAGE = "batteryPercentage"
    private const val BOOTLOADER_VERSION = "bootloaderVersion"
    private const val FIRMWARE_VERSION = "firmwareVersion"
    private const val PIN_KEY_PROFILE_ID = "pinKeyProfileID"
    private const val SERIAL_NUMBER = "serialNumber"
    private const val TRACK_KEY_PROFILE_ID = "trackKeyProfileID"
    private const val EMV_KEY_PROFILE_ID = "emvKeyProfileID"
    private const val MAC_KEY_PROFILE_ID = "macKeyProfileID"
    private const val CONFIG_VERSION = "terminalSettingVersion"
    private const val DEVICE_SETTING_VERSION = "deviceSettingVersion"
    private const val PIN_KSN = "pinKsn"
    private const val HARDWARE_VERSION = "hardwareVersion"

    fun fromBbposReader(
      data: Hashtable<String, String>,
      serial: String? = null
    ): ReaderInfo {
      val ksn = data[PIN_KSN]
      // A missing key gives null, but a value that is not an integer makes toInt throw
      // NumberFormatException. For example "85" gives 85 and a battery level of 0.85f.
      val batteryPercentage = data[BATTERY_PERCENTAGE]?.toInt()
      val batteryLevel = batteryPercentage?.toFloat()?.let { it / 100f }
      val configVersion = data[CONFIG_VERSION]
      val deviceSettingVersion = data[DEVICE_SETTING_VERSION]
      val bootloaderVersion = data[BOOTLOADER_VERSION]
      val emvKeyProfileID = data[EMV_KEY_PROFILE_ID]
      val firmwareVersion = data[FIRMWARE_VERSION]
      val hardwareVersion = data[HARDWARE_VERSION]
      val macKeyProfileID = data[MAC_KEY_PROFILE_ID]
      val pinKeyProfileID = data[PIN_KEY_PROFILE_ID]
      // A serial passed by the caller wins over the map's "serialNumber" entry, even when the map
      // has one.
      val serialNumber = serial ?: data[SERIAL_NUMBER]
      val trackKeyProfileID = data[TRACK_KEY_PROFILE_ID]

      // The min guards short values: "ABCDEFGH" becomes "ABCDEF", while "ABC" stays "ABC" instead
      // of throwing.
      val ksnFirstSixDigits = ksn?.substring(0, min(6, ksn.length))

      // isCharging is always false here, whatever the map says.
      return ReaderInfo(
        batteryPercentage = batteryPercentage,
        batteryLevel = batteryLevel,
        configVersion = configVersion,
        deviceSettingVersion = deviceSettingVersion,
        bootloaderVersion = bootloaderVersion,
        emvKeyProfileID = emvKeyProfileID,
        firmwareVersion = firmwareVersion,
        hardwareVersion = hardwareVersion,
        macKeyProfileID = macKeyProfileID,
        pinKeyProfileID = pinKeyProfileID,
        pinKsnFirstSixDigits = ksnFirstSixDigits,
        serialNumber = serialNumber,
        trackKeyProfileID = trackKeyProfileID,
        isCharging = false,
        extentedData = data
      )
    }
  }
}
