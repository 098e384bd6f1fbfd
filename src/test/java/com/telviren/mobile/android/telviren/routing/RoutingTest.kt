/*
 * Checks two routing rules under HostRunner. The first is which part of an incoming intent
 * AppPathGenerator turns into a route path. The second is how Domain.fromHost maps a host name to
 * a domain. Each path is read through pathOf, which takes whatever the generator passes to its
 * callback.
 */
package com.telviren.mobile.android.telviren.routing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.telviren.mobile.android.telviren.routing.pathgenerators.AppPathGenerator
import com.telviren.mobile.android.telviren.start.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(HostRunner::class)
class RoutingTest {

    /**
     * Built but never created or set up; it only serves as the Activity argument that generatePath
     * takes.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).get()

    private fun pathOf(intent: Intent): String? {
        // A sentinel, so a generator that never calls back fails the assertions visibly instead of
        // passing as a null path.
        var result: String? = "not called"
        // The result is read right after this call returns, so the test relies on the callback
        // running synchronously inside generatePath.
        AppPathGenerator().generatePath(activity, intent) { result = it }
        return result
    }

    @Test
    fun dataPathWinsOverUrlExtraWhichIsOnlyTheFallback() {
        // The data URI and the "url" extra point at different paths, so the assertion shows which
        // source wins.
        val both = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.company.example/barbers/42"))
            .putExtra("url", "https://app.company.example/search")
        assertEquals("/barbers/42", pathOf(both))
        assertEquals("/search", pathOf(Intent().putExtra("url", "https://app.company.example/search")))
        // With neither source the callback still runs and passes null; the sentinel would make
        // this fail.
        assertNull(pathOf(Intent()))
    }

    @Test
    fun hostsMatchTheirDomainIgnoringCaseAndUnknownHostsMatchNone() {
        // The mixed-case host still matches, so the comparison ignores case.
        assertEquals(Domain.APP_LINK, Domain.fromHost("App-Link.Company.Example"))
        assertEquals(Domain.DEVELOPMENT_BOOK, Domain.fromHost("development.book.company.example"))
        // The bare parent domain matches no entry, and a null host gives null rather than
        // throwing.
        assertNull(Domain.fromHost("company.example"))
        assertNull(Domain.fromHost(null))
    }
}
