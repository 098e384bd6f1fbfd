/*
 * Signs data on a BBPOS reader with a MAC method. getEncryptionMethodsToTry offers AES_CMAC and
 * then MAC_ANSI_X9_19. signData maps the chosen method to the device's enum and sends the data as
 * hex, together with that method, to encryptDataWithSettings. Connection and reader-info calls are
 * delegated to the injected BBPOS controllers.
 */
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bytearray.Extensions.toHexString
import com.stripe.core.hardware.ReaderConnectionController
import com.stripe.core.hardware.ReaderInfoController
import com.stripe.core.hardware.ReaderManagementController
import java.util.Hashtable

class BbposReaderManagementController(
    private val deviceController: BbposDeviceController,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController
) : ReaderManagementController(), ReaderConnectionController by bbposReaderConnectionController, ReaderInfoController by bbposReaderInfoController {

    companion object {
        const val TAG = "BbposReaderManagementController"
    }

    /**
     * Any method without a device counterpart maps to null, which makes signData return without
     * calling the device.
     */
    private fun getBbposEncryptionMethod(
        encryptionMethod: ReaderManagementController.EncryptionMethod
    ): BBDeviceController.EncryptionMethod? = when (encryptionMethod) {
        ReaderManagementController.EncryptionMethod.AES_CMAC -> BBDeviceController.EncryptionMethod.AES_CMAC
        ReaderManagementController.EncryptionMethod.MAC_ANSI_X9_19 -> BBDeviceController.EncryptionMethod.MAC_ANSI_X9_19
        else -> null
    }

    /**
     * Both listed methods have a mapping in getBbposEncryptionMethod, so each of them leads to a
     * device request.
     */
    override fun getEncryptionMethodsToTry() = listOf<ReaderManagementController.EncryptionMethod>(
        ReaderManagementController.EncryptionMethod.AES_CMAC,
        ReaderManagementController.EncryptionMethod.MAC_ANSI_X9_19
    )

    override fun signData(data: ByteArray, encryptionMethod: ReaderManagementController.EncryptionMethod) {
        // If the method has no mapping, no settings map is built and the device is never asked to
        // encrypt.
        getBbposEncryptionMethod(encryptionMethod)?.let {
            Hashtable<String, Any>().apply {
                put("data", data.toHexString())
                put("encryptionMethod", it)
            }.also {
                deviceController.encryptDataWithSettings(it)
            }
        }
    }
}
