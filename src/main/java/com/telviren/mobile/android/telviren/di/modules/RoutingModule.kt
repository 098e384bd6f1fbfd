package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.routing.Router
import com.telviren.mobile.android.telviren.routing.Routes
import com.telviren.mobile.android.telviren.routing.URLMatcher

class RoutingModule {

    /** The router with the app's routes, listening on the bus for logins and logouts. */
    fun provideRouter(eventBus: EventBus) = Router(Routes.routes, URLMatcher(), eventBus)
}
