/*
 * Shows the authenticated user's activity feed in an ActivityView. loadData shows a loading state
 * only while the activities list is empty, then fetches the feed for the current user. On the UI
 * thread it shows either an error state or the mapped items, and after a non-empty success it
 * passes the first item's date to markSeen. That callback then posts an event on this fragment's
 * bus. onCreateView must have created the content view before loadData runs.
 */
package com.telviren.mobile.android.telviren.ui.owner.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Activity
import com.telviren.mobile.android.telviren.api.services.ActivityService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.activity.ActivityView
import com.telviren.mobile.android.telviren.ui.activity.ActivityViewModel
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment
import com.telviren.mobile.android.telviren.utils.Loadable
import javax.inject.Inject

class OwnerActivityFragment : TabBarFragment<ActivityView>() {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var activityService: ActivityService

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    var activities: List<Activity> = ArrayList()

    override fun getTitle(): String? {
        return context?.getString(R.string.view_activity_title)
    }

    override fun loadData() {
        if (activities.isEmpty()) {
            // contentView must already exist, or this throws NullPointerException.
            contentView!!.setState(Loadable.State.LOADING)
        }

        // The user is read once, so the fetch and the later markSeen call both use the same user.
        val authenticatedUser = authenticationManager.authenticatedUser

        activityService.getActivities(object : ApiCallback<List<Activity>> {

            override fun onError(error: ApiError) {
                // View changes are posted to the UI thread rather than made on the thread that
                // delivers the callback.
                postToUiThread { contentView!!.setState(Loadable.State.ERROR) }
            }

            override fun onSuccess(result: List<Activity>) {
                postToUiThread {
                    // Each Activity becomes an ActivityViewModel through its constructor, and the
                    // list keeps the server's order.
                    contentView!!.setActivity(result.map(::ActivityViewModel))
                    contentView!!.setState(Loadable.State.LOADED)
                }
                // The newest activity's date marks the feed as seen; an empty list sends nothing.
                result.firstOrNull()?.let {
                    // This runs outside postToUiThread, on whichever thread delivered onSuccess.
                    activityService.markSeen(authenticatedUser, it.createdAt, MarkActivityAsSeenCallback(this@OwnerActivityFragment))
                }
            }
        }, authenticatedUser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        contentView = ActivityView(context)
        return contentView
    }
}
