package com.telviren.mobile.android.telviren.ui.barber.home.overview

import android.content.Context
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber

class BarberOverviewViewModel(@JvmField val context: Context, @JvmField val barber: Barber?, private val items: List<*>?) {

    fun getItems(): List<Appointment> {
        // A null list is reported as empty, so callers never see null. The items are appointments.
        @Suppress("UNCHECKED_CAST")
        return (items ?: emptyList<Any>()) as List<Appointment>
    }
}
