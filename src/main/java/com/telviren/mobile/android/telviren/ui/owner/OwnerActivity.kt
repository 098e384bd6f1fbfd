/*
 * Builds the owner's five-tab screen. onCreate injects dependencies, runs the base setup, then
 * installs an adapter that maps each position from 0 to 4 to an inactive icon, an active icon and
 * a fragment. onStart schedules a DispatchRunnable one second later on a main-looper handler, and
 * onStop cancels whatever is still pending and leaves the event bus. A SwitchedUser event closes
 * the activity. The adapter's count, both icon lookups and getItem must stay aligned on the same
 * positions.
 */
package com.telviren.mobile.android.telviren.ui.owner

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchRunnable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Owner
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.BoothRentalCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.menu.fragments.OwnerMenuFragment
import com.telviren.mobile.android.telviren.ui.owner.activity.OwnerActivityFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileFragment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity.TabBarFragmentPagerAdapter
import com.telviren.mobile.android.telviren.ui.tabs.TabNavigationView
import com.telviren.mobile.android.telviren.utils.Icon
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class OwnerActivity : TabBarActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so injected members are already set while the
        // base class runs its own setup.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // The adapter is created after super.onCreate, and the base view must be a
        // TabNavigationView, or the cast throws ClassCastException.
        pagerAdapter = OwnerTabBarFragmentPagerAdapter(supportFragmentManager)
        (view as TabNavigationView).setAdapter(pagerAdapter)
    }

    /**
     * One handler holds every delayed post, so onStop can cancel them all in one call.
     */
    private val permissionHandler = Handler(Looper.getMainLooper())

    final override fun onStart() {
        super.onStart()
        // Notification permission is asked for after a short delay.
        permissionHandler.postDelayed(DispatchRunnable(this, 23), 1000L)
    }

    final override fun onStop() {
        super.onStop()
        // Passing null removes every pending callback and message, so if the activity stops within
        // one second of starting, the delayed runnable never runs.
        permissionHandler.removeCallbacksAndMessages(null)
        // Pairs with the register in the base onStart.
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSwitchedUserEvent(event: Event.SwitchedUser) {
        // This is delivered on the main thread, and it ends this screen whenever the active user
        // changes.
        finish()
    }

    open inner class OwnerTabBarFragmentPagerAdapter(fm: FragmentManager) : TabBarFragmentPagerAdapter(fm) {

        /**
         * Line and bold icons share positions; any position outside 0 to 4 returns null, as
         * getActiveIcon does.
         */
        final override fun getInactiveIcon(position: Int): Icon? {
            return when (position) {
                0 -> Icon.of(R.drawable.icon_line_home)
                1 -> Icon.of(R.drawable.icon_line_chair)
                2 -> Icon.of(R.drawable.icon_line_calendar)
                3 -> Icon.of(R.drawable.icon_line_bell)
                4 -> Icon.of(R.drawable.icon_line_gear)
                else -> null
            }
        }

        final override fun getActiveIcon(position: Int): Icon? {
            return when (position) {
                0 -> Icon.of(R.drawable.icon_bold_home)
                1 -> Icon.of(R.drawable.icon_bold_chair)
                2 -> Icon.of(R.drawable.icon_bold_calendar)
                3 -> Icon.of(R.drawable.icon_bold_bell)
                4 -> Icon.of(R.drawable.icon_bold_gear)
                else -> null
            }
        }

        /**
         * Must match the positions handled in getItem and the icon lookups. getItem throws
         * for any other position.
         */
        final override fun getCount(): Int {
            return 5
        }

        final override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return ShopProfileFragment()
                // This tab shows the last fragment in the coordinator's history after start.
                1 -> return BoothRentalCoordinator(supportFragmentManager, ViewMode.OWNER).apply {
                    start(NavigationStyle.Tab)
                }.history.last().fragment
                2 -> return ShopScheduleFragment()
                3 -> return OwnerActivityFragment()
                4 -> {
                    // Unless the authenticated user is a non-null Owner, this cast throws.
                    val authenticatedUser = lazyDependency.get().authenticatedUser as Owner
                    return OwnerMenuFragment().apply {
                        user = authenticatedUser
                    }
                }
                else -> throw IllegalArgumentException("No tab at $position")
            }
        }
    }

    companion object {

        /**
         * Position 0 is the shop profile tab in getItem.
         */
        const val DEFAULT_TAB2 = 0
    }
}
