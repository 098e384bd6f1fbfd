package com.telviren.mobile.android.telviren.start

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The host's part for Google Play services (robolectric.properties names it for every test): on a
 * device they are present, so GoogleApiAvailability answers SUCCESS unless a test sets another result.
 * It stands in for Robolectric's shadows-playservices, whose last release (4.13) breaks every test's
 * reset under Robolectric 4.18.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesShadow {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = result

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = result

    companion object {
        @JvmStatic
        var result = ConnectionResult.SUCCESS

        @JvmStatic
        @Resetter
        fun reset() {
            result = ConnectionResult.SUCCESS
        }
    }
}
