/*
 * Converts both ways between the hardware layer's reader-type sets and the device SDK's check-card
 * modes. Each listed combination of swipe, insert and tap maps to the mode of the same name, and
 * anything unmatched falls back to allowing all three.
 */
package com.stripe.core.bbpos.emv

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.hardware.ReaderConfiguration
import java.util.EnumSet

internal object CheckCardModeConverter {
  /**
   * Compares the whole set for equality with each constant in turn, so the first exact match wins;
   * a set equal to none of them gets the widest mode.
   */
  fun EnumSet<ReaderConfiguration.ReaderType>.toCheckCardMode(): BBDeviceController.CheckCardMode =
    when {
      this == ReaderConfiguration.SWIPE -> BBDeviceController.CheckCardMode.SWIPE
      this == ReaderConfiguration.INSERT -> BBDeviceController.CheckCardMode.INSERT
      this == ReaderConfiguration.TAP -> BBDeviceController.CheckCardMode.TAP
      this == ReaderConfiguration.SWIPE_OR_INSERT -> BBDeviceController.CheckCardMode.SWIPE_OR_INSERT
      this == ReaderConfiguration.SWIPE_OR_TAP -> BBDeviceController.CheckCardMode.SWIPE_OR_TAP
      this == ReaderConfiguration.INSERT_OR_TAP -> BBDeviceController.CheckCardMode.INSERT_OR_TAP
      this == ReaderConfiguration.SWIPE_OR_INSERT_OR_TAP ->
        BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP
      else -> BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP
    }

  /**
   * A set equal to one of the listed constants comes back unchanged after converting to a mode and
   * back; any other set returns as the SWIPE_OR_INSERT_OR_TAP set.
   */
  fun BBDeviceController.CheckCardMode.toReaderConfiguration(): EnumSet<ReaderConfiguration.ReaderType> =
    when (this) {
      BBDeviceController.CheckCardMode.SWIPE -> ReaderConfiguration.SWIPE
      BBDeviceController.CheckCardMode.INSERT -> ReaderConfiguration.INSERT
      BBDeviceController.CheckCardMode.TAP -> ReaderConfiguration.TAP
      BBDeviceController.CheckCardMode.SWIPE_OR_INSERT -> ReaderConfiguration.SWIPE_OR_INSERT
      BBDeviceController.CheckCardMode.SWIPE_OR_TAP -> ReaderConfiguration.SWIPE_OR_TAP
      BBDeviceController.CheckCardMode.INSERT_OR_TAP -> ReaderConfiguration.INSERT_OR_TAP
      BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP ->
        ReaderConfiguration.SWIPE_OR_INSERT_OR_TAP
      else -> ReaderConfiguration.SWIPE_OR_INSERT_OR_TAP
    }
}
