/*
 * Turns an incoming intent into an app path and runs the handler of the first matching route.
 * route picks a path generator from the intent's host, and dispatch matches the path segment by
 * segment and checks the handler's routing rules. pendingPath holds a blocked path until a login
 * event replays it or a logout event drops it.
 */
package com.telviren.mobile.android.telviren.routing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.routing.pathgenerators.AppLinkPathGenerator
import com.telviren.mobile.android.telviren.routing.pathgenerators.AppPathGenerator
import com.telviren.mobile.android.telviren.routing.pathgenerators.BookPathGenerator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Router(routes: List<Route>, val matcher: URLMatcher, eventBus: EventBus) {

    // Path held back by an unsatisfied routing rule, replayed after the user logs in.
    var pendingPath: String? = null

    init {
        matcher.routes.addAll(routes)
        // Registering on the event bus here is what lets the login and logout subscribers below
        // receive events.
        eventBus.registerIfNotRegistered(this)
    }

    fun route(activity: Activity, intent: Intent) {
        // The host comes from the intent's data URI, and if that is absent or unknown, a non-empty
        // "url" extra is parsed instead.
        val domain = intent.data?.host?.let { Domain.fromHost(it) }
            ?: intent.extras?.getString("url")?.takeUnless { it.isEmpty() }?.let { Uri.parse(it) }?.host?.let { Domain.fromHost(it) }
        val pathGenerator = when (domain) {
            Domain.DEVELOPMENT_BOOK, Domain.BOOK -> BookPathGenerator()
            Domain.DEVELOPMENT_APP, Domain.APP -> AppPathGenerator()
            Domain.DEVELOPMENT_APP_LINK, Domain.APP_LINK -> AppLinkPathGenerator()
            else -> null
        }
        // An unknown domain produces no generator, and a null path from the generator is ignored,
        // so in either case nothing is dispatched.
        pathGenerator?.generatePath(activity, intent) { path ->
            path?.let { dispatch(it) }
        }
    }

    fun dispatch(path: String) {
        val routeParams: MutableMap<String, String> = mutableMapOf()
        // Routes are tried in list order and the first match wins. All candidates share
        // routeParams, which is why it is cleared on a mismatch.
        val matchedRoute = matcher.routes.asSequence()
            .map { route ->
                URLMatcher.MatchedRoute(route, routeParams)
            }
            .firstOrNull { matchedRoute ->
                val components = URLMatcher.normalizePath(path).split("/")
                val patternComponents = URLMatcher.normalizePath(matchedRoute.route.pattern).split("/")
                // Segment counts must be equal, so "/barbers" does not match
                // "/barbers/:barber_id".
                if (components.size != patternComponents.size) return@firstOrNull false
                components.forEachIndexed { index, pathComponent ->
                    val routeComponent = patternComponents[index]
                    when {
                        // Keys keep the colon, so "/barbers/42/" matched against
                        // "/barbers/:barber_id" stores ":barber_id" -> "42".
                        routeComponent.startsWith(":") -> routeParams[routeComponent] = pathComponent
                        routeComponent != pathComponent -> {
                            routeParams.clear()
                            return@firstOrNull false
                        }
                    }
                }
                true
            }
        matchedRoute?.let {
            // Every unsatisfied rule records the path, and the handler runs only when no rule is
            // unsatisfied.
            val unsatisfiedRules = it.route.handler.routingRules.filter { rule -> !rule.isSatisfied }
            unsatisfiedRules.forEach { rule -> rule.storePendingPath(path) }
            if (unsatisfiedRules.isEmpty()) {
                it.route.handler.handle(it.params)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedInEvent(event: Event.UserLoggedInEvent) {
        // Replays the held path once and then clears it.
        pendingPath?.let { dispatch(it) }
        pendingPath = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOutEvent(event: Event.UserLoggedOutEvent) {
        pendingPath = null
    }
}
