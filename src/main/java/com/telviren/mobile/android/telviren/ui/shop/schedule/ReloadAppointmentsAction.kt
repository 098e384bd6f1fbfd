/*
 * Closes the load chain by force-reloading appointments for the view's selected date.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

internal class ReloadAppointmentsAction(private val fragment: ShopScheduleFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadShopAppointments(fragment.contentView!!.selectedDate, true)
    }
}
