/*
 * Handles a click on the shop schedule by kind. Kind 0 shows the calendar preferences form as a
 * dialog. Any other kind builds a coordinator from the fragment's parent fragment manager and
 * barber relations, then presents the owner appointment flow with a chevron back control.
 */
package schedule

import android.view.View
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.CreateOwnerAppointmentCoordinator
import com.telviren.mobile.android.telviren.ui.forms.CalendarPreferencesFormDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleFragment

/**
 * Click listener for the shop schedule: opens the calendar preferences form
 * or starts creating an owner appointment.
 */
class ScheduleClickListener(
    val fragment: ShopScheduleFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.showDialog(CalendarPreferencesFormDialogFragment())
            else -> {
                // The coordinator is built on each click and started at once; this listener keeps
                // no reference to it.
                val createOwnerAppointmentCoordinator = CreateOwnerAppointmentCoordinator(
                    fragmentManager = fragment.parentFragmentManager,
                    shopBarberRelations = fragment.barberRelations
                )
                createOwnerAppointmentCoordinator.start(NavigationStyle.Present(RewindStyle.CHEVRON))
            }
        }
    }
}
