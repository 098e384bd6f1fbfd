/*
 * This is the last step of the load chain. Fetched appointments go to the fragment's
 * postToUiThread as a ScheduleResultRunnable, carrying the requested date and whether the load was
 * forced. A failure posts a DispatchRunnable with code 1 instead.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

import app.dispatch.DispatchRunnable
import schedule.ScheduleResultRunnable
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import java.time.LocalDate

class LoadShopAppointmentsCallback(private val fragment: ShopScheduleFragment, private val date: LocalDate?, private val refresh: Boolean) : ApiCallback<List<Appointment>> {
    override fun onSuccess(result: List<Appointment>) {
        fragment.postToUiThread(ScheduleResultRunnable(fragment, result, date!!, refresh))
    }

    override fun onError(error: ApiError) {
        fragment.postToUiThread(DispatchRunnable(fragment, 1))
    }
}
