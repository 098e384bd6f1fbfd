/*
 * Defines conditions a route handler can require before it runs. An unsatisfied rule writes the
 * path to the injected router's pendingPath so that it can be replayed after login.
 */
package com.telviren.mobile.android.telviren.routing

import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import javax.inject.Inject

abstract class RoutingRule {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    abstract val isSatisfied: Boolean
    abstract fun storePendingPath(path: String)

    /**
     * Injection runs on construction, so App.appComponent must be ready before any rule is
     * created.
     */
    init {
        App.appComponent.inject(this)
    }

    class Authenticated : RoutingRule() {

        override val isSatisfied: Boolean
            get() = authenticationManager.isAuthenticated

        override fun storePendingPath(path: String) {
            router.pendingPath = path
        }
    }

    class UserType(private val types: List<User.Type>) : RoutingRule() {

        /**
         * With no authenticated user the lookup is for null, which never matches the non-null
         * types, so the rule fails.
         */
        override val isSatisfied: Boolean
            get() = types.contains(authenticationManager.authenticatedUser?.type)

        override fun storePendingPath(path: String) {
            router.pendingPath = path
        }
    }
}
