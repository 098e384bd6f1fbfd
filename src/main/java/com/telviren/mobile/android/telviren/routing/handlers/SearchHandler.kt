/*
 * Switches the current tab-bar screen to tab index 2 for a signed-in client.
 */
package com.telviren.mobile.android.telviren.routing.handlers

import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.routing.RoutingRule
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity

internal class SearchHandler : Handler() {
    internal override val routingRules: List<RoutingRule>
        get() {
            return listOf(
                RoutingRule.Authenticated(),
                RoutingRule.UserType(listOf(User.Type.CLIENT))
            )
        }

    internal override fun handle(parameters: Map<String, String>) {
        // The safe cast makes this a no-op when the current activity is null or any other type.
        val tabBarActivity = App.getCurrentActivity() as? TabBarActivity
        tabBarActivity?.selectTab(2)
    }
}
