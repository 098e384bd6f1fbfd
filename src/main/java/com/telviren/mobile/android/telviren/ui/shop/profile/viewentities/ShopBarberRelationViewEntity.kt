/*
 * Wraps a ShopBarberRelation for the shop profile screen without adding any behaviour.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile.viewentities

import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation

class ShopBarberRelationViewEntity(
    val shopBarberRelation: ShopBarberRelation,
)
