/*
 * Holds a Shop for location info; the Context parameter is not stored.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile.viewentities

import android.content.Context
import com.telviren.mobile.android.telviren.api.models.Shop

class ShopLocationInfoViewEntity(context: Context, val shop: Shop)
