/*
 * Lets one object act as any of several single-method callbacks, such as UI listeners, a session
 * event encoder, storage critical sections, media player events and a user-update callback. The
 * constructor stores a target and an integer kind. Each override casts target to the type its
 * branch expects, and some switch on kind to pick the branch. Kind must therefore match what the
 * caller passes as target. The secondary constructors also set the analytics fields that invoke
 * reads.
 */
package app.events

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Display
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.sessions.AutoSessionEventEncoder
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.BookingPreferences
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.SingleSelectionSection
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView
import com.telviren.mobile.android.telviren.ui.widgets.StarRatingBar
import com.telviren.mobile.android.telviren.ui.widgets.Switch
import java.io.IOException

/** Shared callback implementation whose behaviour is chosen by [kind] and applied to [target]. */
class DispatchingCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    StarRatingBar.OnStarRatingChangeListener,
    Switch.Listener,
    Transformer<Any?, Any?>,
    Row.OnValueChangeListener<Any?>,
    ErrorStateView.Listener,
    ListenerSet.Event<Any?>,
    ObserverHandle,
    Alert.ActionListener,
    SynchronizationGuard.CriticalSection<Any?>,
    ApiAuthenticationProvider.UpdateAuthenticatedUserCallback {
    /**
     * mediaLoadData is the target; wasCanceled is not kept. Kind 10 reaches the else branch of
     * invoke, which casts target to MediaLoadData.
     */
    constructor(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) :
        this(mediaLoadData, 10) {
        this.eventTime = eventTime
        this.loadEventInfo = loadEventInfo
        this.error = error
    }

    /**
     * Suits invoke kinds 8 and 9, which read only eventTime. loadEventInfo and error stay unset,
     * so this constructor cannot serve the else branch of invoke.
     */
    constructor(eventTime: AnalyticsListener.EventTime, target: Any?, kind: Int) : this(target, kind) {
        this.eventTime = eventTime
    }

    /**
     * These lateinit fields are assigned only by the secondary constructors. Reading one that was
     * never set throws UninitializedPropertyAccessException, so each invoke kind needs a
     * constructor that sets every field it reads.
     */
    private lateinit var eventTime: AnalyticsListener.EventTime
    private lateinit var loadEventInfo: LoadEventInfo
    private lateinit var error: IOException

    override fun onAction() {
        when (kind) {
            // Kind 4 needs an ImagePickerDialogFragment as target; every other kind needs an
            // OnboardingDialogFragment.
            4 -> {
                (target as ImagePickerDialogFragment).let { fragment ->
                    if (fragment.activity as Activity<*>? != null) {
                        // The null check above guards this non-null cast. A fragment that is not
                        // attached to an activity does nothing.
                        val activity = fragment.activity as Activity<*>
                        // Open this app's page in the system settings
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        // The "package" scheme with the app's own package name tells the settings
                        // screen which app to show.
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(intent)
                    }
                }
            }

            else -> {
                (target as OnboardingDialogFragment)
                    .let { PaymentProcessingMenuCoordinator(it.parentFragmentManager, false) }
                    .start(NavigationStyle.Present(RewindStyle.CHEVRON))
            }
        }
    }

    /**
     * Ignores kind. It encodes x with the session event config, leaves out null fields, logs the
     * JSON and returns it as UTF-8 bytes. x must not be null, or the cast to Any fails.
     */
    override fun apply(x: Any?): Any? {
        val encoded = JsonDataEncoderBuilder().configureWith(AutoSessionEventEncoder.CONFIG).ignoreNullValues(true).build().encode(x as Any)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(Charsets.UTF_8)
    }

    /**
     * Runs as a SynchronizationGuard critical section, and its value becomes that section's
     * result. Kinds 17 and the default have no result, so they return null.
     */
    override fun execute(): Any? = when (kind) {
        15 -> {
            // Reads the dropped-event counts from log_event_dropped in one transaction.
            (target as SQLiteEventStore).loadClientMetrics()
        }

        // Both casts must succeed, so target has to be a SQLiteEventStore, not just any
        // EventStore.
        16 -> {
            (target as EventStore as SQLiteEventStore).cleanUp()
        }

        17 -> {
            // target is the uploader's ClientHealthMetricsStore.
            (target as ClientHealthMetricsStore).resetClientMetrics()
            null
        }

        else -> {
            // Every active TransportContext is scheduled with 1, under the initializer's guard.
            (target as WorkInitializer).ensureContextsScheduled()
            null
        }
    }

    override fun onValueChanged(row: Row<*>) {
        with((target as SingleSelectionSection.Builder).section) {
            // The filtered stream is lazy and is only consumed when the branch below runs, so rows
            // are not touched when the changed row was switched off.
            val stream = rows
                .stream()
                .filter { it != null }
            // Keeps at most one row selected. With A true and B switched on, every non-null row
            // other than B, here A and C, is set to false.
            if (row.value != null && row.value as Boolean) {
                stream.forEach { if (it != row) it.value = false }
            }

            // Runs whether the row was switched on or off, so the listener also learns of a
            // deselection.
            selectionListener.onSelectedValueChanged(row)
        }
    }

    /**
     * Called once per registered listener, with that listener as x. target is the event payload,
     * and kind picks which callback receives it.
     */
    override fun invoke(x: Any) {
        when (kind) {
            5 -> (x as Player.Listener).onCues(target as CueGroup)
            6 -> (x as Player.Listener).onMetadata(target as Metadata)
            7 -> (x as Player.Listener).onVideoSizeChanged(target as VideoSize)
            // Uses the eventTime set by the secondary constructor.
            8 -> (x as MediaMetricsListener).onPlayerError(eventTime, target as PlaybackException)

            // Adds this call's dropped and rendered counts onto the listener's running totals.
            9 -> (x as MediaMetricsListener).onVideoDisabled(eventTime, target as DecoderCounters)

            else -> (x as MediaMetricsListener)
                .onLoadError(eventTime, loadEventInfo, target as MediaLoadData, error, false)
        }
    }

    /**
     * Copies the switch's checked state into the row's value.
     */
    override fun onCheckedChanged(x: Boolean) =
        (target as SwitchRow).setValue(x)

    override fun onUserUpdated(user: User) {
        when (kind) {
            // Kind 20 copies only the appointment's phone number onto the updated user.
            20 -> {
                user.phoneNumber = (target as Appointment).phoneNumber
            }

            // Requires a bookingPreferences object member. Gson's get returns null when the member
            // is absent, and the chained asJsonObject then throws. The user must also be a Barber.
            21 -> {
                (user as Barber).bookingPreferences = (target as JsonObject)
                    .get("bookingPreferences")
                    .asJsonObject
                    .let(::BookingPreferences)
            }

            else -> {
                (user as Barber).apply {
                    // The default kind overwrites the user's bio and phone number with those of
                    // the target Barber. Both target and user must be Barber instances.
                    bio = (target as Barber).bio
                    phoneNumber = (target as Barber).phoneNumber
                }
            }
        }
    }

    override fun dispose() {
        // target is the handle Snapshot.registerApplyObserver returned; disposing it removes the
        // observer from the apply observers under the snapshot lock.
        (target as ObserverHandle).dispose()
    }
}
