package com.telviren.mobile.android.telviren.ui.barber.home.overview

import android.content.Context
import com.telviren.mobile.android.telviren.api.models.Barber

class BarberOverviewViewModel(val context: Context, val barber: Barber?, private val items: List<*>?) {

    fun getItems(): List<*> {
        // A null list is reported as empty, so callers never see null.
        return items ?: emptyList<Any>()
    }
}
