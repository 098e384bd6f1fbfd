/*
 * Wraps a Shop for the profile display. Contact counts as empty only when both the bio and the
 * context-formatted phone are null or empty.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile.viewentities

import android.content.Context
import com.telviren.mobile.android.telviren.api.models.Shop

class ShopProfileViewEntity(
  val context: Context,
  val shop: Shop,
  val showPhone: Boolean
) {

  val isContactEmpty: Boolean
    get() = shop.bio.isNullOrEmpty() == true && getFormattedPhone().isNullOrEmpty()

  fun getFormattedPhone(): String? {
    return shop.phoneNumber?.format(context)
  }
}
