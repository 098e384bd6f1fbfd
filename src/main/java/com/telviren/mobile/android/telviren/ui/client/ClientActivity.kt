/*
 * Hosts the client's five-tab screen. onCreate injects dependencies first, then builds the pager
 * adapter and attaches it to the tab navigation view. While the activity is started, a main-looper
 * handler schedules a push permission request one second after onStart, and onStop cancels it if
 * it is still pending. EventBus subscribers run on the main thread: they close the activity when
 * the user switches or logs out, and they turn notification events into dialog fragments or opened
 * URLs. The inner adapter maps each tab position to its active icon, inactive icon and fragment.
 */
package com.telviren.mobile.android.telviren.ui.client

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentCommentNotificationEvent
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentNotificationEvent
import com.telviren.mobile.android.telviren.eventbus.Event.AppointmentsNotificationEvent
import com.telviren.mobile.android.telviren.eventbus.Event.ClientBlastNotificationEvent
import com.telviren.mobile.android.telviren.eventbus.Event.SwitchedUser
import com.telviren.mobile.android.telviren.eventbus.Event.URLNotificationEvent
import com.telviren.mobile.android.telviren.eventbus.Event.UserLoggedOutEvent
import com.telviren.mobile.android.telviren.eventbus.Event.VoucherRewardedNotificationEvent
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment
import com.telviren.mobile.android.telviren.ui.client.activity.ClientActivityDialogFragment
import com.telviren.mobile.android.telviren.ui.client.appointments.ClientAppointmentsFragment
import com.telviren.mobile.android.telviren.ui.client.home.ClientHomeFragment
import com.telviren.mobile.android.telviren.ui.client.rewards.ClientRewardsFragment
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.ClientMenuFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.ui.tabs.TabNavigationView
import com.telviren.mobile.android.telviren.ui.vouchers.VouchersDialogFragment
import com.telviren.mobile.android.telviren.utils.Icon
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientActivity : TabBarActivity() {

    companion object {
        private val initialTab = 0
    }

    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread whichever thread
     * posts it.
     */
    private val permissionHandler = Handler(Looper.getMainLooper())

    /**
     * Kept in a field so that onStop can pass the same instance to removeCallbacks, which matches
     * posted callbacks by reference.
     */
    private val pushPermissionRunnable = Runnable { requestPushPermission() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before the base onCreate, so injected members are set before any
        // base-class setup runs.
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)

        // Assigned after super.onCreate; the cast of view throws ClassCastException if the base
        // class supplies a view that is not a TabNavigationView.
        pagerAdapter = ClientTabBarFragmentPagerAdapter(supportFragmentManager)

        (view as TabNavigationView).setAdapter(pagerAdapter)
    }

    override fun onStart() {
        super.onStart()

        // The request fires 1000 ms later, unless the activity stops within that second and onStop
        // removes it.
        permissionHandler.postDelayed(pushPermissionRunnable, 1000)
    }

    override fun onStop() {
        super.onStop()

        permissionHandler.removeCallbacks(pushPermissionRunnable)

        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchedUserEvent(event: SwitchedUser) {
        // Switching user and logging out both finish this screen, which belongs to the previous
        // session.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOutEvent(event: UserLoggedOutEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentCommentNotificationEvent(event: AppointmentCommentNotificationEvent) {
        // Comment notifications and plain appointment notifications open the same
        // single-appointment dialog, keyed by the event's appointment id.
        AppointmentDialogFragment.createForAppointmentId(
                appointmentId = event.appointmentId)
                .run(::showDialogFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentNotificationEvent(event: AppointmentNotificationEvent) {
        AppointmentDialogFragment.createForAppointmentId(
                appointmentId = event.appointmentId)
                .run(::showDialogFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentsNotificationEvent(event: AppointmentsNotificationEvent) {
        val appointmentIds = event.appointmentIds

        AppointmentsDialogFragment().apply {
            // The this@apply qualifier targets the fragment's property, while the right side is
            // the local value taken from the event.
            this@apply.appointmentIds = appointmentIds
        }.run(::showDialogFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientBlastNotificationEvent(event: ClientBlastNotificationEvent) {
        // The event's contents are not read; every client blast notification opens a fresh
        // activity dialog.
        ClientActivityDialogFragment().run(::showDialogFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onURLNotificationEvent(event: URLNotificationEvent) {
        openUrl(event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoucherRewardedNotificationEvent(event: VoucherRewardedNotificationEvent) {
        val vouchers = event.voucherIds

        VouchersDialogFragment().apply {
            // Works like the appointments case: the ids from the event are copied onto the new
            // dialog before it is shown.
            this@apply.vouchers = vouchers
        }.run(::showDialogFragment)
    }

    /**
     * Positions 0 to 4 must stay aligned across both icon lookups and getItem; any other position
     * yields no icon and no item.
     */
    inner class ClientTabBarFragmentPagerAdapter(fragmentManager: FragmentManager) : TabBarActivity.TabBarFragmentPagerAdapter(fragmentManager) {
        /**
         * Bold icons mark the selected tab: 0 home, 1 calendar, 2 search, 3 rewards, 4 gear.
         */
        override fun getActiveIcon(position: Int): Icon? {
            return when (position) {

                0 -> Icon.of(R.drawable.icon_bold_home)

                1 -> Icon.of(R.drawable.icon_bold_calendar)

                2 -> Icon.of(R.drawable.icon_bold_search)

                3 -> Icon.of(R.drawable.icon_bold_rewards)

                4 -> Icon.of(R.drawable.icon_bold_gear)

                else -> null
            }
        }

        override fun getCount(): Int {
            // Must equal the number of positions that the icon lookups and getItem handle.
            return 5
        }

        override fun getInactiveIcon(position: Int): Icon? {
            return when (position) {
                // Line-style counterparts of the bold icons, used for tabs that are not selected.
                0 -> Icon.of(R.drawable.icon_line_home)

                1 -> Icon.of(R.drawable.icon_line_calendar)

                2 -> Icon.of(R.drawable.icon_line_search)

                3 -> Icon.of(R.drawable.icon_line_rewards)

                4 -> Icon.of(R.drawable.icon_line_gear)

                else -> null
            }
        }

        override fun getItem(position: Int): Fragment {
            // Each call builds a new fragment; an out-of-range position throws, so position 5
            // gives the message "tab 5".
            return when (position) {

                0 -> ClientHomeFragment()

                1 -> ClientAppointmentsFragment()

                2 -> ClientSearchFragment()

                3 -> ClientRewardsFragment()

                4 -> {
                    (position == initialTab)

                    ClientMenuFragment().apply {
                        // The user is fetched when the tab is created; the as cast throws if the
                        // authenticated user is null or is not a Client.
                        user = this@ClientActivity.lazyDependency.get().authenticatedUser as Client
                    }
                }

                else -> throw IndexOutOfBoundsException("tab $position")
            }
        }
    }
}
