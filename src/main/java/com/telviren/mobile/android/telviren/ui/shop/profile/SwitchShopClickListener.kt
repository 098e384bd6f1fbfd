/*
 * Opens an action sheet with one option for each shop in the fragment's shopOwnerRelations, so the
 * user can switch shops. Choosing an option runs a SwitchShopAction for that shop. The sheet's
 * header button runs an AddShopFormAction.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import android.view.View
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheet
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheetModalDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheetOptionType
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat

class SwitchShopClickListener(private val fragment: ShopProfileFragment) : View.OnClickListener {

  override fun onClick(view: View) {
    val options = ArrayList<ActionSheet.Option>()

    // Options are collected by adding to the list inside this loop. A relation whose shop is null
    // adds no option.
    val shopOptions = fragment.shopOwnerRelations.map { relation ->

      relation.shop?.let { shop ->
        val title = shop.name ?: ""
        // A missing name gives an empty title, and a missing address leaves the subtitle null.
        val subtitle = shop.address
          ?.let { address -> AddressFormat.formatAddress(address, false) }
        val profilePictureType = ActionSheetOptionType.ProfilePicture(shop.profilePictureUrl)

        // The option for the shop currently shown is marked selected by comparing objectIds.
        val selected = fragment.getShop().objectId == shop.objectId

        val action = SwitchShopAction(fragment, shop)

        options.add(ActionSheet.Option(
          title,
          subtitle,
          profilePictureType,
          selected,
          action
        ))
      }
    }

    fragment.showModal(ActionSheetModalDialogFragment.create(
      context = fragment.requireContext(),
      title = fragment.getString(R.string.view_shop_profile_switch_shop),
      button = ActionSheetModalDialogFragment.ActionSheetHeader.Button(
        title = fragment.getString(R.string.view_shop_profile_add_shop),
        action = AddShopFormAction(fragment)
      ),
      options = options
    ))
  }
}
