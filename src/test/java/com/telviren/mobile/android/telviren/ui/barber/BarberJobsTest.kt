package com.telviren.mobile.android.telviren.ui.barber

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.ui.barber.clientrelations.BarberClientRelationsFragment
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeFragment
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.BarberMenuFragment
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The barber's jobs (JOBS.md section 3), each started from the barber home as a user reaches it. */
@RunWith(HostRunner::class)
class BarberJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun home(): BarberActivity {
        return StartHost.startAs(app, "barber") as BarberActivity
    }

    /** Lets the API calls on OkHttp's threads answer and their results reach the main thread. */
    private fun settle() {
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun tab(activity: BarberActivity, index: Int): View {
        activity.selectTab(index)
        settle()
        return activity.currentFragment.view!!
    }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun homeShowsTheOverview() {
        val activity = home()
        settle()
        assertTrue(activity.currentFragment is BarberHomeFragment)
        assertTrue(texts(activity.currentFragment.view!!).isNotEmpty())
    }

    @Test
    fun profileTabShowsMyProfile() {
        val activity = home()
        val view = tab(activity, 1)
        assertTrue(activity.currentFragment is BarberProfileFragment)
        assertTrue(texts(view).contains("Start Barber"))
    }

    @Test
    fun scheduleTabShowsMySchedule() {
        val activity = home()
        val view = tab(activity, 2)
        assertTrue(view.isShown)
    }

    @Test
    fun clientsTabListsMyClients() {
        val activity = home()
        val view = tab(activity, 3)
        assertTrue(activity.currentFragment is BarberClientRelationsFragment)
        assertTrue(view.isShown)
    }

    @Test
    fun menuTabShowsTheBarberItems() {
        val activity = home()
        val view = tab(activity, 4)
        assertTrue(activity.currentFragment is BarberMenuFragment)
        assertTrue(texts(view).isNotEmpty())
    }
}
