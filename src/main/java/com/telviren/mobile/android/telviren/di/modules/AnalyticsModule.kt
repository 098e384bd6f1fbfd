/*
 * Holds the Android Context that the analytics factory uses to obtain Firebase Analytics.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context

class AnalyticsModule(val context: Context) {

}
