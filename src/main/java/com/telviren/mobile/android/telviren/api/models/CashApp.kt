/*
 * Holds one mutable, nullable handle, exposed as a plain Java field.
 */
package com.telviren.mobile.android.telviren.api.models

@Suppress("UNUSED")
class CashApp : ApiModel() {
    @JvmField var handle: String? = null
}
