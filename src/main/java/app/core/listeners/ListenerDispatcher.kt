/*
 * Forwards callbacks from many interfaces to one target object, which each callback casts to the
 * type it expects. Any callback fired on an instance whose target is of another type throws
 * ClassCastException. The mode chooses a branch only in onDateSelected and onSetupRow; all other
 * callbacks ignore it. Most branches either call one method on the target or hand the event on to
 * a listener the target holds. Nothing is cached between calls, so each callback reads the
 * target's state afresh.
 */
package app.core.listeners

import android.content.Context
import android.util.Log

import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.media3.extractor.mp4.Track
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchBar
import com.google.common.base.Function
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.notifications.fcm.FCMTokenProvider
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentOverviewRecyclerItemView
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import com.telviren.mobile.android.telviren.ui.client.search.results.SearchResultsAdapter
import com.telviren.mobile.android.telviren.ui.client.search.results.ShopSearchResultsAdapter
import com.telviren.mobile.android.telviren.ui.forms.BarberInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CardEntryFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ClientBlastFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ProfileLinkFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ProfileLinkRowListener
import com.telviren.mobile.android.telviren.ui.forms.RedeemCodeFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CalendarRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TransactionItemRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleFragment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleView
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.ui.tabs.TabNavigationView


import java.time.LocalDate
import java.util.concurrent.CountDownLatch

import me.saket.bettermovementmethod.BetterLinkMovementMethod



// Shared callback implementation; [mode] selects which callback [target] is wired to.
class ListenerDispatcher(
    val target: Any?,
    val mode: Int
) : CalendarView.Listener,
    TabNavigationView.Listener,
    Function<Track?, Track?>,
    OnFailureListener,
    BetterLinkMovementMethod.OnLinkClickListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    AppointmentOverviewRecyclerItemView.Listener,
    Continuation<Any?, Any?>,
    SupportSQLiteOpenHelper.Factory,
    ShopSearchResultsAdapter.Listener,
    Row.OnClickRowListener<Any?>,
    Row.OnSetupRowListener<Any?> {

    /**
     * Opens an image picker with the circular grid overlay from the barber info form. The picker
     * is stored in the fragment's imagePicker field before showDialog runs, so the field already
     * refers to the dialog being shown.
     */
    override fun onClick() {
        val fragment = target as BarberInfoFormDialogFragment
        val imagePicker =
            ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID_CIRCLE)
        fragment.imagePicker = imagePicker

        fragment.showDialog(imagePicker)
    }

    /**
     * Logs a fixed message and sends the exception text to the provider's analytics. A null
     * message is reported as an empty string by orEmpty.
     */
    override fun onFailure(e: Exception) {
        val provider = target as FCMTokenProvider
        Log.e(com.telviren.mobile.android.telviren.logger.Logger.tag(), "Failed to retrieve firebase messaging token")

        provider.analytics.reportError(e.message.orEmpty())
    }

    /**
     * The search bar takes focus on touch only while touch exploration is on, and it follows each
     * change of that state.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }

    /**
     * In mode 1 the schedule view's listener, which must be a ShopScheduleFragment, shows that
     * day's appointments. If the listener is null, the date is dropped. Every other mode writes
     * the date into the target CalendarRow.
     */
    override fun onDateSelected(date: LocalDate) {
        when (mode) {
            1 -> {
                val listener = (target as ShopScheduleView).listener
                if (listener != null) {
                    (listener as ShopScheduleFragment).showAppointments(date)
                }
            }
            else -> (target as CalendarRow).setValue(date)
        }
    }

    /**
     * Counts the latch down once for each task this continuation runs after, whatever the task's
     * outcome. A thread waiting on the latch goes on once the count reaches zero. The
     * continuation's own result is null.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * The Context comes from target, not from the incoming configuration. Only the name and the
     * callback are carried over, and the no-backup directory and data loss on recovery are always
     * on.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val builder = SupportSQLiteOpenHelper.Configuration.builder(context)
        builder.name(configuration.name)
        builder.callback(configuration.callback)
        builder.noBackupDirectory(true)
        builder.allowDataLossOnRecovery(true)
        // A new framework factory builds the helper from the rebuilt configuration on every call,
        // so each call returns a separate helper.
        return FrameworkSQLiteOpenHelperFactory().create(builder.build())
    }

    // Tracks are passed on unmodified.
    override fun apply(input: Track?): Track? {
        return input
    }

    /**
     * Modes 21 to 24 set only the row title from a string of the matching form fragment. Any other
     * mode fills the row from an appointment service.
     */
    override fun onSetupRow(row: Row<*>) {
        when (mode) {
            21 -> row.setTitle(
                (target as CardEntryFormDialogFragment).getString(
                    R.string.form_card_entry_section_header_card
                )
            )
            22 -> row.setTitle((target as ClientBlastFormDialogFragment).getString(R.string.form_client_blast_footer))
            23 -> {
                val fragment = target as ProfileLinkFormDialogFragment
                row.setTitle(fragment.getString(R.string.form_profile_link_section_header))
                // The row must be a SectionHeader here, or the cast throws.
                val header = row as SectionHeader
                val actionText = fragment.getString(R.string.form_profile_link_section_action_copy)
                // Clicks on the copy action go to a ProfileLinkRowListener built around this
                // fragment.
                val actionListener = ProfileLinkRowListener(fragment)
                header.actionText = actionText
                header.actionListener = actionListener
            }
            24 -> row.setTitle((target as RedeemCodeFormDialogFragment).getString(R.string.placeholder_code))
            else -> {
                val itemRow = row as TransactionItemRow
                val service = target as Appointment.Service
                itemRow.label = service.name
                // refreshView runs after each field is set, so the row is redrawn with the label,
                // then the price, then the discount.
                itemRow.refreshView()

                itemRow.price = service.price
                itemRow.refreshView()

                // The discount is the service price after the promotion's discount is applied.
                // Without a promotion or discount, the row's discount field stays unchanged.
                val discount = service.promotion?.discount
                if (discount != null) {
                    itemRow.discount = discount.applyTo(service.price)
                    itemRow.refreshView()
                }
            }
        }
    }

    /**
     * Hands the clicked position to the adapter's listener, which must be a ClientSearchFragment.
     * The click is ignored while that listener is null.
     */
    override fun onShopSearchResultClick(position: Int) {
        val listener = (target as SearchResultsAdapter).listener
        if (listener != null) {
            (listener as ClientSearchFragment).onShopSearchResultClick(position)
        }
    }

    /**
     * The tab and index go unchanged to the target activity.
     */
    override fun onTabChanged(tab: Int, index: Int) {
        (target as TabBarActivity).onTabChanged(tab, index)
    }

    // Returning false leaves the link to the movement method's default handling.
    override fun onClick(textView: android.widget.TextView, url: String): Boolean = false
}
