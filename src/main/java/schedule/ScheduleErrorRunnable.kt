package schedule

import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleFragment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleView
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.ToastUtils
import java.time.LocalDate
import java.util.TreeMap

/**
 * Shows an API error as a toast; kind 1 also resets the schedule view to an empty, loaded state.
 */
class ScheduleErrorRunnable(
        val fragment: ShopScheduleFragment,
        val error: ApiError,
        val kind: Int
) : Runnable {

    override fun run() {
        // Every kind shows the toast; only kind 1 also touches the schedule view.
        when (kind) {
            0 -> {
                ToastUtils.showStyledToast(fragment.context, error.message)
            }
            1 -> {
                ToastUtils.showStyledToast(fragment.context, error.message)
                // The fragment's content view must be a ShopScheduleView here, or this cast throws.
                val view: ShopScheduleView = fragment.contentView as ShopScheduleView
                // An empty map plus the loaded state leaves the view showing no appointments and
                // out of any loading state.
                view.scheduleData = TreeMap()
                view.setState(Loadable.State.LOADED)
            }
            else -> {
                ToastUtils.showStyledToast(fragment.context, error.message)
            }
        }
    }
}
