/*
 * Picks the calendar preferences file from the sign-in state at the moment of the call. A
 * CalendarPreferences built before a sign-in or sign-out therefore keeps pointing at the file
 * chosen then.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences
import dagger.internal.Factory
import javax.inject.Provider

class PreferencesModule_ProvideCalendarPreferencesFactory(
        val module: PreferencesModule,
        val authenticationManagerProvider: Provider<AuthenticationManager>
) : Factory<CalendarPreferences> {

    override fun get(): CalendarPreferences {
        val authenticationManager: AuthenticationManager = authenticationManagerProvider.get()
        return createCalendarPreferences(module, authenticationManager)
    }

    companion object {

        @JvmStatic
        fun createCalendarPreferences(
                module: PreferencesModule,
                authenticationManager: AuthenticationManager
        ): CalendarPreferences {
            val isAuthenticated: Boolean = authenticationManager.isAuthenticated
            val context = module.context
            // Signed-in users get their own calendar preferences file
            return if (isAuthenticated) {
                // With user id 42 the file is "42.CALENDAR". If authenticatedUser is null, the
                // safe call yields null and concatenation makes the name "null.CALENDAR".
                val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                        authenticationManager.authenticatedUser?.id + ".CALENDAR",
                        Context.MODE_PRIVATE
                )
                CalendarPreferences(sharedPreferences)
            } else {
                // All signed-out callers share the single file named CALENDAR.
                val sharedPreferences: SharedPreferences =
                        context.getSharedPreferences("CALENDAR", Context.MODE_PRIVATE)
                CalendarPreferences(sharedPreferences)
            }
        }
    }
}
