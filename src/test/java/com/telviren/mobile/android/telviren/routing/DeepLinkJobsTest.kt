package com.telviren.mobile.android.telviren.routing

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.app.AppActivity
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class DeepLinkJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, AppActivity::class.java)

    private fun openAs(type: String, url: String): android.app.Activity {
        StartHost.saveSession(app, StartHost.signUp(type))
        StartHost.playServicesPresent()
        return StartHost.follow(app, link(url))
    }

    /** N15: /search opens the client's Search tab. */
    @Test
    fun searchLinkSelectsTheClientSearchTab() {
        val home = openAs("client", "https://app.company.example/search") as TabBarActivity
        assertEquals(2, home.view!!.selectedTab)
    }
}
