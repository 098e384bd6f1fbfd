/*
 * Builds the fixed route table once, when the Routes object is first accessed, pairing each path
 * pattern with its handler.
 */
package com.telviren.mobile.android.telviren.routing

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.routing.handlers.BarberProfileHandler
import com.telviren.mobile.android.telviren.routing.handlers.FormHandler
import com.telviren.mobile.android.telviren.routing.handlers.OnBoardingHandler
import com.telviren.mobile.android.telviren.routing.handlers.PaymentProcessingHandler
import com.telviren.mobile.android.telviren.routing.handlers.SearchHandler
import com.telviren.mobile.android.telviren.routing.handlers.ShareHandler

object Routes {

    val routes: List<Route>

    init {
        // Order matters because Router dispatches to the first match, and segments starting with a
        // colon capture values. Every handler except SearchHandler is injected from
        // App.appComponent when it is created, so that component must already exist.
        routes = listOf(
            Route("/barbers/:barber_id", BarberProfileHandler().also { App.appComponent.inject(it) }),
            Route("/forms/:form_name", FormHandler().also { App.appComponent.inject(it) }),
            Route("/onboarding", OnBoardingHandler().also { App.appComponent.inject(it) }),
            Route("/payments", PaymentProcessingHandler().also { App.appComponent.inject(it) }),
            Route("/search", SearchHandler()),
            Route("/share/:share_type", ShareHandler().also { App.appComponent.inject(it) })
        )
    }
}
