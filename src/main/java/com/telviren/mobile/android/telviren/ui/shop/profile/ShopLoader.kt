package com.telviren.mobile.android.telviren.ui.shop.profile

class ShopLoader(private val fragment: ShopProfileFragment) : Runnable {

  override fun run() {
    // With no shop yet, the first of shopOwnerRelations supplies the shop, if there is one.
    val objectId =
      if (fragment.shop != null) fragment.getShop().objectId
      else fragment.shopOwnerRelations.firstOrNull()?.shop?.objectId

    objectId?.let { fragment.shopService.getShop(it, LoadShopCallback(fragment)) }
  }
}
