/*
 * Forwards each step of a card transaction from the hardware layer's kernel interface to the
 * device controller, translating enums and building the SDK's parameter tables along the way. The
 * controller comes through a Dagger Lazy, resolved on the first get() and reused after that. Every
 * method is synchronized on this instance, so threads reach the device one at a time.
 */
package com.stripe.core.bbpos.emv

import android.graphics.Rect
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.BbposAccountType
import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.emv.AccountType
import com.stripe.core.hardware.emv.Phase
import dagger.Lazy
import java.util.Hashtable

internal class KernelController(private val deviceController: Lazy<BbposDeviceController>) :
  com.stripe.core.hardware.emv.KernelController {

  @Synchronized
  override fun cancel(currentPhase: Phase) {
    // Only four phases have a device call to interrupt them; cancelling in any other phase does
    // nothing.
    when (currentPhase) {
      Phase.APPLICATION_SELECTION -> deviceController.get().cancelSelectApplication()
      Phase.PIN -> deviceController.get().cancelPinEntry()
      Phase.FINAL_CONFIRMATION -> deviceController.get().sendFinalConfirmResult(false)
      // A null online result cancels the auth phase on the reader.
      Phase.AUTH -> deviceController.get().sendOnlineProcessResult(null)
      else -> {
        /* no-op */
      }
    }
  }

  @Synchronized
  override fun checkforInsertedCard() {
    // Asks the reader to check for an inserted card only, with a timeout value of 1; nothing is
    // returned here.
    val checkCardParameters = Hashtable<String, Any>()
    checkCardParameters[
      "checkCardMode"] = BBDeviceController.CheckCardMode.INSERT
    checkCardParameters[
      "checkCardTimeout"] = 1
    deviceController.get().checkCard(checkCardParameters)
  }

  @Synchronized
  override fun selectAccountType(accountType: AccountType) {
    // The when has no else branch, so a new AccountType value fails to compile here until it is
    // mapped.
    deviceController.get().selectAccountType(
      when (accountType) {
        AccountType.DEFAULT -> BbposAccountType.DEFAULT
        AccountType.CHECKING -> BbposAccountType.CHEQUE
        AccountType.SAVINGS -> BbposAccountType.SAVING
        AccountType.CREDIT -> BbposAccountType.CREDIT
      }
    )
  }

  @Synchronized
  override fun selectApplication(index: Int) = deviceController.get().selectApplication(index)

  /**
   * Uses the same SDK call that cancel makes with null during AUTH, so only a non-null blob marks
   * a real response.
   */
  @Synchronized
  override fun sendAuthResponse(tlvBlob: String) =
    deviceController.get().sendOnlineProcessResult(tlvBlob)

  @Synchronized
  override fun sendConfirmation(confirm: Boolean) =
    deviceController.get().sendFinalConfirmResult(confirm)

  @Synchronized
  override fun startPinEntry() {
    // Sets the screen coordinates of the pin pad buttons.
    val pinPadKeys = Hashtable<String, Rect>(
      mapOf(
        "key1" to Rect(8, 648, 224, 760),
        "key2" to Rect(240, 648, 478, 760),
        "key3" to Rect(494, 648, 712, 760),
        "key4" to Rect(8, 776, 224, 888),
        "key5" to Rect(240, 776, 478, 888),
        "key6" to Rect(494, 776, 712, 888),
        "key7" to Rect(8, 904, 224, 1016),
        "key8" to Rect(240, 904, 478, 1016),
        "key9" to Rect(494, 904, 712, 1016),
        "key0" to Rect(8, 1032, 712, 1144),
        "cancel" to Rect(8, 1160, 224, 1272),
        "backspace" to Rect(240, 1160, 478, 1272),
        "enter" to Rect(494, 1160, 712, 1272),
      )
    )
    // Rect takes left, top, right, bottom, so rows are 112 units tall with 16-unit gaps (648 to
    // 760, then 776), and key0 spans all three columns from 8 to 712.
    deviceController.get().setPinPadButtons(pinPadKeys)
  }

  @Synchronized
  override fun startSession(reader: Reader) {
    val shopifyToken2Radix16 = SHOPIFY_SESSION_TOKEN_1.toString(radix = 16)
    val shopifyToken3Radix16 = SHOPIFY_SESSION_TOKEN_2.toString(radix = 16)

    // Holds the second constant's hex text, and sessionLength holds the first's; both are strings,
    // so the plus below joins them instead of adding them.
    val maxSessionTimeInSeconds =
      shopifyToken3Radix16
    val sessionLength = shopifyToken2Radix16

    // The session string is the second token's hex followed by the first token's hex.
    deviceController.get().initSession(maxSessionTimeInSeconds + sessionLength)
  }

  internal companion object {
    private const val SHOPIFY_SESSION_TOKEN_1 = 3164773023L
    private const val SHOPIFY_SESSION_TOKEN_2 = 1689864296
  }
}
