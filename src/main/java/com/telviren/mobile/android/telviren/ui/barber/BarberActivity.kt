/*
 * Hosts the barber's five-tab screen on top of TabBarActivity and turns main-thread event-bus
 * events into navigation. onCreate injects dependencies, then hands one
 * BarberTabBarFragmentPagerAdapter to both pagerAdapter and the TabNavigationView; that adapter
 * builds the home, profile, schedule, client-relations and menu fragments by position. The
 * handlers open appointment, recurring-request or subscription dialogs, present the
 * payment-processing coordinator, select the profile tab, open a URL, or finish on a user switch
 * or logout. onStart queues a delayed DispatchRunnable that onStop cancels, and onStop also
 * unregisters from the event bus.
 */
package com.telviren.mobile.android.telviren.ui.barber

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchRunnable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment
import com.telviren.mobile.android.telviren.ui.barber.clientrelations.BarberClientRelationsFragment
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeFragment
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.BarberScheduleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator
import com.telviren.mobile.android.telviren.ui.menu.fragments.BarberMenuFragment
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionDialogFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity.TabBarFragmentPagerAdapter
import com.telviren.mobile.android.telviren.ui.tabs.TabNavigationView
import com.telviren.mobile.android.telviren.utils.Icon

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BarberActivity : TabBarActivity() {

    companion object {
        @JvmField
        val defaultTabIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before any base-class
        // setup that runs inside it.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // One adapter instance feeds both pagerAdapter and the navigation view, so both see the
        // same five tabs; the cast requires view to be a TabNavigationView.
        val adapter = BarberTabBarFragmentPagerAdapter(supportFragmentManager)
        pagerAdapter = adapter
        (view as TabNavigationView).setAdapter(adapter)
    }

    /**
     * The handler is bound to the main looper, so the posted runnable runs on the UI thread. Only
     * onStart posts to it, which lets onStop clear it wholesale.
     */
    private val permissionHandler = Handler(Looper.getMainLooper())

    override fun onStart() {
        super.onStart()
        // On every start, notification permission is asked for 1000 ms later.
        permissionHandler.postDelayed(
            DispatchRunnable(this, 2),
            1000L
        )
    }

    override fun onStop() {
        super.onStop()
        // Passing null removes every pending callback and message. A stop within 1000 ms of a
        // start drops the request, and the next onStart queues a fresh one.
        permissionHandler.removeCallbacksAndMessages(null)
        // After this call, bus events posted while the activity is stopped are not delivered to
        // these handlers.
        eventBus.unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers each event on the main thread, so these handlers may show dialogs
     * and touch fragments directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentCommentNotificationEvent(event: Event.AppointmentCommentNotificationEvent) {
        showDialogFragment(
            AppointmentDialogFragment.createForAppointmentId(
                event.appointmentId
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentNotificationEvent(event: Event.AppointmentNotificationEvent) {
        showDialogFragment(
            AppointmentDialogFragment.createForAppointmentId(
                event.appointmentId
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentsNotificationEvent(event: Event.AppointmentsNotificationEvent) {
        val fragment = AppointmentsDialogFragment()
        // The ids are assigned before showDialogFragment, while the fragment is not yet attached.
        fragment.appointmentIds = event.appointmentIds
        showDialogFragment(fragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBankAccountNotificationEvent(event: Event.BankAccountNotificationEvent) {
        // Presents on the tab fragments' parent manager, which is there before the tabs are
        // attached (a push opens the hub as the activity resumes).
        PaymentProcessingMenuCoordinator(supportFragmentManager, false).start(
            NavigationStyle.Present(
                RewindStyle.CHEVRON
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDepositNotificationEvent(event: Event.DepositNotificationEvent) {
        // Each of the three payment events starts a new coordinator on supportFragmentManager with
        // the same presentation, so the same hub opens whichever event arrives.
        PaymentProcessingMenuCoordinator(supportFragmentManager, false).start(
            NavigationStyle.Present(
                RewindStyle.CHEVRON
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMerchantAccountNotificationEvent(event: Event.MerchantAccountNotificationEvent) {
        PaymentProcessingMenuCoordinator(supportFragmentManager, false).start(
            NavigationStyle.Present(
                RewindStyle.CHEVRON
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecurringAppointmentsRequestedNotificationEvent(event: Event.RecurringAppointmentsRequestedNotificationEvent) {
        showDialogFragment(
            RecurringAppointmentsDialogFragment
                .newInstance(
                    event.recurringRequestId
                )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetryFailedAppointmentTransactionNotificationEvent(notification: Event.RetryFailedAppointmentTransactionNotification) {
        showDialogFragment(AppointmentDialogFragment.createForAppointmentId(notification.appointmentId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReviewNotificationEvent(event: Event.UserReviewNotificationEvent) {
        // Index 1 is BarberProfileFragment in the adapter, so a review notification lands on the
        // profile tab.
        selectTab(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionNotificationEvent(event: Event.SubscriptionNotificationEvent) {
        showDialogFragment(SubscriptionDialogFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchedUserEvent(notification: Event.SwitchedUser) {
        // Switching user or logging out finishes this activity rather than refreshing it in place.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onURLNotificationEvent(event: Event.URLNotificationEvent) {
        openUrl(event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOutEvent(notification: Event.UserLoggedOutEvent) {
        finish()
    }

    /**
     * The adapter is an inner class so that getItem can reach the activity's
     * supportFragmentManager and lazyDependency.
     */
    open inner class BarberTabBarFragmentPagerAdapter(manager: FragmentManager) :
        TabBarFragmentPagerAdapter(manager) {

        /**
         * Every position from 0 to 4 needs a branch in getInactiveIcon, getActiveIcon and getItem.
         * Raising this count without adding branches makes those methods throw
         * IllegalArgumentException.
         */
        override fun getCount(): Int = 5

        override fun getInactiveIcon(position: Int): Icon? {
            return when (position) {
                0 -> Icon.of(R.drawable.icon_line_home)
                1 -> Icon.of(R.drawable.icon_line_user)
                2 -> Icon.of(R.drawable.icon_line_calendar)
                3 -> Icon.of(R.drawable.icon_line_contacts)
                4 -> Icon.of(R.drawable.icon_line_gear)
                else -> throw IllegalArgumentException("No tab at $position")
            }
        }

        override fun getActiveIcon(position: Int): Icon? {
            return when (position) {
                0 -> Icon.of(R.drawable.icon_bold_home)
                1 -> Icon.of(R.drawable.icon_bold_user)
                2 -> Icon.of(R.drawable.icon_bold_calendar)
                3 -> Icon.of(R.drawable.icon_bold_contacts)
                4 -> Icon.of(R.drawable.icon_bold_gear)
                else -> throw IllegalArgumentException("No tab at $position")
            }
        }

        /**
         * Each call builds a fresh fragment for the position; nothing here caches them.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> BarberHomeFragment()
                1 -> BarberProfileFragment()
                2 -> {
                    // The schedule tab's fragment comes from a coordinator started in tab style.
                    // The fragment is the last history entry; start leaves at least one.
                    val coordinator =  BarberScheduleCoordinator(supportFragmentManager)
                    coordinator.start(NavigationStyle.Tab)
                    coordinator.history.last().fragment
                }
                3 -> BarberClientRelationsFragment()
                4 -> BarberMenuFragment().apply {
                    // The authenticated user must be a Barber at this point; any other type, or
                    // null, makes the cast throw.
                    user = this@BarberActivity.lazyDependency.get().authenticatedUser as Barber
                }
                else -> throw IllegalArgumentException("No tab at $position")
            }
        }

    }

}
