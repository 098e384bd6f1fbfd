// Stand-in for the Customer.io SDK (not served): remembers the identified person and the device
// token in memory and sends nothing.
package io.customer.sdk

import android.app.Application
import io.customer.sdk.data.model.Region

class CustomerIO private constructor(val siteId: String, val apiKey: String, val region: Region) {

    var identifier: String? = null
        private set
    var attributes: Map<String, Any?> = emptyMap()
        private set
    var deviceToken: String? = null
        private set

    fun identify(identifier: String?, attributes: Map<String, Any?>) {
        this.identifier = identifier
        this.attributes = attributes
    }

    fun clearIdentify() {
        identifier = null
        attributes = emptyMap()
    }

    fun registerDeviceToken(deviceToken: String) {
        this.deviceToken = deviceToken
    }

    class Builder(
        private val siteId: String,
        private val apiKey: String,
        private val region: Region,
        private val appContext: Application
    ) {
        fun addCustomerIOModule(module: Any): Builder = this

        fun build(): CustomerIO = CustomerIO(siteId, apiKey, region).also { instance = it }
    }

    companion object {
        private var instance: CustomerIO? = null

        /** Throws until a Builder has built the instance, as the SDK does. */
        @JvmStatic
        fun instance(): CustomerIO = instance ?: throw IllegalStateException("CustomerIO is not initialized")
    }
}
