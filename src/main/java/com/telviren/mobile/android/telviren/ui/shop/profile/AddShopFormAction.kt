/*
 * Opens a fresh add-shop form dialog through the profile fragment each time this function object
 * is invoked.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import com.telviren.mobile.android.telviren.ui.forms.AddShopFormDialogFragment

internal class AddShopFormAction(private val fragment: ShopProfileFragment) : () -> Unit {

    override fun invoke() {
        val addShopForm = AddShopFormDialogFragment()
        fragment.showDialog(fragment = addShopForm)
    }
}
