/*
 * Packs one deferred callback into a Runnable: whoever creates it supplies an integer target plus
 * an untyped receiver and payload. run() casts both values to the types that target expects and
 * then does the matching work. The targets cover building and delivering a device ID result,
 * passing on audio and video renderer events, showing loaded owner activities, loading a merchant
 * link URL and finishing a scheduled job. No type is checked before run(), so a receiver or
 * payload of the wrong type throws ClassCastException there, on whichever thread runs the task.
 */
package app.tasks2

import android.app.job.JobParameters

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener

import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.FingerprinterImpl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.telviren.mobile.android.telviren.api.models.Activity
import com.telviren.mobile.android.telviren.api.models.MerchantAccountLink
import com.telviren.mobile.android.telviren.ui.activity.ActivityView
import com.telviren.mobile.android.telviren.ui.activity.ActivityViewModel
import com.telviren.mobile.android.telviren.ui.owner.activity.OwnerActivityFragment
import com.telviren.mobile.android.telviren.ui.payments.MerchantAccountLinkWebDialogFragment
import com.telviren.mobile.android.telviren.utils.Loadable.State

/**
 * The three values are held as given. Targets 0 to 6 each pick a branch, and every other value,
 * negative ones included, falls through to the last video branch.
 */
class DispatchTask(
    val target: Int,
    val receiver: Any?,
    val payload: Any?
) : Runnable {

    // The target selects which deferred callback runs with the receiver and payload.
    override fun run() {
        when (target) {
            0 -> {
                // The result is assigned on the fingerprinter before the callback runs, so code
                // reached from the callback already sees it.
                val printerImpl = receiver as FingerprinterImpl
                // Erasure means only the function type is checked here; the parameter type is not
                // checked until the callback is invoked.
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (DeviceIdResult) -> Unit
                val stability = printerImpl.a.a(com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel.OPTIMAL)
                val deviceIdProvider = printerImpl.a
                val gsfId = deviceIdProvider.b().a().a as String
                val deviceIdRawData = deviceIdProvider.b()
                val androidId = deviceIdRawData.a
                val uuid = deviceIdProvider.b().b().a as String
                val deviceIdResult = DeviceIdResult(stability, gsfId, androidId, uuid)
                printerImpl.c = deviceIdResult
                callback(deviceIdResult)
            }
            1 -> {
                val eventDispatcher2 = receiver as AudioRendererEventListener.EventDispatcher
                androidx.media3.common.util.Util.a
                // The payload must be a String, otherwise the cast throws before anything is
                // passed on.
                eventDispatcher2.b.g(payload as String)
            }
            2 -> {
                // Only List is checked; elements are cast to Activity when mapped or read, so a
                // list of other objects fails later.
                @Suppress("UNCHECKED_CAST")
                val loadedActivities = receiver as List<Activity>?
                val fragment = payload as OwnerActivityFragment
                // A null list leaves the fragment's activities and view untouched, loaded state
                // included. The mark-seen check below still runs on whatever list the fragment
                // already holds.
                if (loadedActivities != null) {
                    fragment.activities = loadedActivities
                    // An empty result gives the view a fresh empty list instead of mapping
                    // nothing.
                    if (loadedActivities.isEmpty()) {
                        val activityView = fragment.contentView as ActivityView
                        activityView.setActivity(ArrayList())
                    } else {
                        val mapped = loadedActivities.map { activity ->
                            ActivityViewModel(activity)
                        }
                        val activityView = fragment.contentView as ActivityView
                        activityView.setActivity(mapped)
                    }

                    val activityView = fragment.contentView as ActivityView
                    // The loaded state is set for both empty and non-empty results, after the list
                    // is in place.
                    activityView.setState(State.LOADED)
                }

                // Only the first activity's id is sent, and only when it exists and is non-null;
                // three activities whose first id is null send nothing.
                if (fragment.activities.isNotEmpty() && fragment.activities.get(0).id != null) {
                    fragment.activityService.markSeen(
                        fragment.authenticationManager.authenticatedUser,
                        fragment.activities.get(0).id,
                        OwnerActivityFragment.MarkActivitySeenCallback(fragment)
                    )
                }
            }
            3 -> {
                val merchantFragment = receiver as MerchantAccountLinkWebDialogFragment
                val model = payload as MerchantAccountLink
                merchantFragment.loadUrl(model.url, merchantFragment.headers)
            }
            4 -> {
                val schedulerService = receiver as JobInfoSchedulerService
                val jobParams = payload as JobParameters
                JobInfoSchedulerService.a
                // Passing false tells JobScheduler the job is done and should not be rescheduled.
                schedulerService.jobFinished(
                    jobParams,
                    false
                )
            }
            5 -> {
                val videoDispatcher = receiver as VideoRendererEventListener.EventDispatcher
                androidx.media3.common.util.Util.a
                // Here the payload must be a VideoSize; target 6 needs an Exception and every
                // other target a String.
                videoDispatcher.b.a(payload as androidx.media3.common.VideoSize)
            }
            6 -> {
                val videoDispatcher = receiver as VideoRendererEventListener.EventDispatcher
                androidx.media3.common.util.Util.a
                videoDispatcher.b.p(payload as Exception)
            }
            else -> {
                val videoDispatcher = receiver as VideoRendererEventListener.EventDispatcher
                androidx.media3.common.util.Util.a
                videoDispatcher.b.e(payload as String)
            }
        }
    }
}
