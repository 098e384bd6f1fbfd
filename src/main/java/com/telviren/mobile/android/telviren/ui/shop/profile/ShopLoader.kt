package com.telviren.mobile.android.telviren.ui.shop.profile

class ShopLoader(private val fragment: ShopProfileFragment) : Runnable {

  override fun run() {
    // With no shop yet, shopOwnerRelations must be non-empty or first() throws.
    val objectId =
      if (fragment.shop != null) fragment.getShop().objectId
      else fragment.shopOwnerRelations.first().shop?.objectId

    objectId?.let { fragment.shopService.getShop(it, LoadShopCallback(fragment)) }
  }
}
