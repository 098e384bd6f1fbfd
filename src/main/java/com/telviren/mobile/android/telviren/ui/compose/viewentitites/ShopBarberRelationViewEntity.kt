/*
 * Wraps a ShopBarberRelation for display. Its booth rental is wrapped only on first access and
 * stays null when the relation has none. Instances sort by the relation's objectId.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation

class ShopBarberRelationViewEntity(val shopBarberRelation: ShopBarberRelation) :
        Comparable<ShopBarberRelationViewEntity> {

    val boothRental: BoothRentalViewEntity? by lazy {
        shopBarberRelation.boothRental?.let(::BoothRentalViewEntity)
    }

    fun getUserName(): String? = shopBarberRelation.barber?.name

    fun getUserEmail(): String? = shopBarberRelation.barber?.profilePictureUrl

    override fun compareTo(other: ShopBarberRelationViewEntity): Int {
        // Ordering follows the objectId comparison alone, so two wrappers with equal ids compare
        // as 0 even if their other fields differ.
        return shopBarberRelation.objectId.compareTo(other.shopBarberRelation.objectId)
    }
}
