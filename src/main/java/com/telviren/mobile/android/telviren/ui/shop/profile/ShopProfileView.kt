/*
 * A full-size recycler view for a shop profile. It passes its listener, profile and barber
 * relations on to its ShopProfileAdapter. Setting the profile or the relations rebuilds the
 * adapter's items, so the adapter must already be attached before either is assigned.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.ui.shop.profile.viewentities.ShopProfileViewEntity

class ShopProfileView(context: Context, attributeSet: AttributeSet?) :
  RecyclerView<ShopProfileAdapter>(context, attributeSet) {

  init {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  var listener: Listener? = null
    set(value) {
      field = value
      (adapter as ShopProfileAdapter).listener = value
    }

  /**
   * Each assignment rebuilds the item list, including an assignment of null. Setting the profile
   * and then the relations therefore rebuilds twice.
   */
  var shopProfile: ShopProfileViewEntity? = null
    set(value) {
      field = value
      (adapter as ShopProfileAdapter).profile = value
      (adapter as ShopProfileAdapter).rebuildItems()
    }

  var shopBarberRelations: List<ShopBarberRelationViewEntity> = ArrayList()
    set(value) {
      field = value
      (adapter as ShopProfileAdapter).barberRelations = value
      (adapter as ShopProfileAdapter).rebuildItems()
    }

  interface Listener : ShopProfileAdapter.Listener
}
