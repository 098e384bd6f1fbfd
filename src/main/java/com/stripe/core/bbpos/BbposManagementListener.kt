/*
 * Turns the reader's encrypt-data callback into a signed-data result for the management listener,
 * and passes the status and configuration listeners to the base class. Each outcome calls
 * handleSignedData exactly once: with signed data on success, or with null otherwise.
 */
package com.stripe.core.bbpos

import android.util.Base64
import com.stripe.core.bytearray.Extensions.hexStringToByteArray
import com.stripe.core.hardware.ReaderManagementController
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.management.ReaderManagementListener
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.stripeterminal.log.Log
import java.util.Hashtable

class BbposManagementListener(
    readerStatusListener: ReaderStatusListener,
    configurationListener: ConfigurationListener,
    private val readerManagementListener: ReaderManagementListener
) : BbposControllerListener(readerStatusListener, configurationListener) {
    companion object {
        private val LOGGER = Log.getLogger(BbposManagementListener::class.java)
    }

    override fun onReturnEncryptDataResult(
        isSuccess: Boolean,
        data: Hashtable<String, String>
    ) {
        LOGGER.d("onReturnEncryptDataResult $isSuccess")

        if (isSuccess) {
            val ksn = data["ksn"]
            val mac = data["mac"]
            // Both ksn and mac must be present. A successful result that lacks either one is
            // reported as null, the same as a failed signing.
            if (mac != null && ksn != null) {
                LOGGER.d("Valid Signature Response data: $data")
                // The ksn is passed on as received, while the mac goes through
                // hexStringToByteArray and is Base64-encoded with NO_WRAP, so it has no line
                // breaks; the encryption method is always UNKNOWN.
                readerManagementListener.handleSignedData(
                    ReaderManagementController.SignedData(
                        ksn,
                        Base64.encodeToString(mac.hexStringToByteArray(), Base64.NO_WRAP),
                        ReaderManagementController.EncryptionMethod.UNKNOWN
                    )
                )
            } else {
                // Return data does not contain KSN or mac
                LOGGER.d("Invalid Signature Response $data")
                readerManagementListener.handleSignedData(null)
            }
        } else {
            LOGGER.d("Signing Failed $data")
            readerManagementListener.handleSignedData(null)
        }
    }
}
