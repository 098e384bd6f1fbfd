/*
 * A Runnable that delivers loaded shop-barber relations to a shop profile screen. run() stores the
 * raw list on the fragment, maps each relation to a ShopBarberRelationViewEntity for the
 * ShopProfileView, and marks that view LOADED.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import androidx.fragment.app.Fragment
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.utils.Loadable

class ShopBarberRelationsUpdater(
  val fragment: Fragment,
  val results: List<ShopBarberRelation>,
  val mode: Int
) : Runnable {

  companion object {

    const val MODE_SHOW = 0
  }

  override fun run() {
    // Mode MODE_SHOW expects a ShopProfileDialogFragment, and any other mode expects a
    // ShopProfileFragment. If the fragment is the other kind, the cast throws ClassCastException.
    when (mode) {
      MODE_SHOW -> {
        val castFragment = fragment as ShopProfileDialogFragment
        // This cast succeeds only if results is an ArrayList at runtime, not just any List.
        castFragment.shopBarberRelations = results as ArrayList<ShopBarberRelation>
        with (castFragment.contentView as ShopProfileView) {
          shopBarberRelations = results.map { relationResult -> ShopBarberRelationViewEntity(relationResult) }
          setState(Loadable.State.LOADED)
        }
      }
      else -> {
        val castFragment = fragment as ShopProfileFragment
        castFragment.shopBarberRelations = results as ArrayList<ShopBarberRelation>
        with(castFragment.contentView as ShopProfileView) {
          shopBarberRelations = results.map { relationsResult ->
            ShopBarberRelationViewEntity(relationsResult)
          }
          setState(Loadable.State.LOADED)
        }
      }
    }
  }
}
