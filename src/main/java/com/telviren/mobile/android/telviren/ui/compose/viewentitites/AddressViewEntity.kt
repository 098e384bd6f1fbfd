/*
 * Wraps an API Address model for use by Compose UI code.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.Address

class AddressViewEntity(
    val address: Address
) {

}
