/*
 * Starts and stops card reading on a BBPOS reader for a payment. enableDevice sets the kernel's
 * transaction type, converts the reader configuration into device enums and an options map, and
 * passes that map to startEmv. disableDevice cancels an ongoing card check unless the card status
 * is idle. Connection and reader-info calls are handed straight to the injected BBPOS controllers
 * through Kotlin delegation.
 */
package com.stripe.core.bbpos

import android.util.Log
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.emv.CheckCardModeConverter.toCheckCardMode
import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.ReaderConnectionController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.ReaderInfoController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.time.Clock

class BbposReaderController(
    kernelInterface: CombinedKernelInterface,
    private val clock: Clock,
    private val deviceController: BbposDeviceController,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController
) : ReaderController(kernelInterface), ReaderConnectionController by bbposReaderConnectionController, ReaderInfoController by bbposReaderInfoController {

    companion object {
        const val TAG = "BbposReaderController"
    }

    override fun disableDevice(cardStatus: CardStatus) {
        Log.i(TAG, "disableDevice $cardStatus")
        // When the status is CARD_IDLE no cancel request reaches the device; every other status
        // triggers cancelCheckCard.
        if (cardStatus != CardStatus.CARD_IDLE) {
            deviceController.cancelCheckCard()
        }
    }

    override fun enableDevice(configuration: ReaderConfiguration) {
        Log.i(TAG, "enableDevice")
        // The kernel gets the same EMV transaction type that is also passed into the start options
        // below.
        kernelInterface.setTransactionType(configuration.emvTransactionType)
        val amount = configuration.transactionAmount
        // This when is exhaustive over both configuration types, so a new enum value will not
        // compile until it is mapped here.
        val transactionType = when (configuration.transactionType) {
            ReaderConfiguration.TransactionType.REFUND -> BBDeviceController.TransactionType.REFUND
            ReaderConfiguration.TransactionType.GOODS -> BBDeviceController.TransactionType.GOODS
        }
        // The Clock object itself is passed, not a time read from it.
        val transactionTime = clock
        val emvTransactionType = configuration.emvTransactionType
        val checkCardMode = configuration.readersEnabled.toCheckCardMode()
        createStartEmvOptions(
            amount,
            transactionType,
            transactionTime,
            emvTransactionType,
            checkCardMode
        ).apply {
            // The option is added after createStartEmvOptions builds the map, so it goes into the
            // map sent to startEmv. Each quick chip mode becomes a number from 0 to 2, and a new
            // mode will not compile until it gets one.
            put(
                "quickChipOption",
                when (configuration.quickChipMode) {
                    ReaderConfiguration.QuickChipOption.USE_EMV -> 0
                    ReaderConfiguration.QuickChipOption.USE_CONFIG -> 1
                    ReaderConfiguration.QuickChipOption.USE_QUICKCHIP -> 2
                }
            )
        }.also {
            deviceController.startEmv(it)
        }
    }
}
