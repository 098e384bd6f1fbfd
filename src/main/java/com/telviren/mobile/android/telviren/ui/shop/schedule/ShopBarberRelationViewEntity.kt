/*
 * Wraps a ShopBarberRelation so that schedule entries sort chronologically, comparing only the
 * dates of the wrapped relations.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation

class ShopBarberRelationViewEntity(
    val shopBarberRelation: ShopBarberRelation,
) : Comparable<ShopBarberRelationViewEntity> {

    override fun compareTo(other: ShopBarberRelationViewEntity): Int =
        shopBarberRelation.date.compareTo(other.shopBarberRelation.date)
}
