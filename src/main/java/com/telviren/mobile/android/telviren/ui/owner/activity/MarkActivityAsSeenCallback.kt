/*
 * Reacts to the markSeen request: on success it posts an ActivitySeenEvent on the fragment's event
 * bus, and an error does nothing.
 */
package com.telviren.mobile.android.telviren.ui.owner.activity

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.eventbus.Event

class MarkActivityAsSeenCallback(val fragment: OwnerActivityFragment) :
    ApiCallback<Any?> {

    override fun onError(error: ApiError) {
    }

    override fun onSuccess(result: Any?) {
        fragment.eventBus.post(Event.ActivitySeenEvent())
    }
}
