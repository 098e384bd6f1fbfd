package app.events

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Display
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.applyObservers
import androidx.compose.runtime.snapshots.lock
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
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
    Row.OnValueChangeListener,
    ErrorStateView.Listener,
    ListenerSet.Event<Any?>,
    ObserverHandle,
    AudioCapabilitiesReceiver.Listener,
    Alert.ActionListener,
    ProgressiveMediaExtractor.Factory,
    SynchronizationGuard.CriticalSection<Any?>,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    ApiAuthenticationProvider.UpdateAuthenticatedUserCallback {
    /**
     * Only mediaLoadData is kept. Kind 10 reaches the else branch of invoke, which casts target to
     * MediaLoadData.
     */
    constructor(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) :
        this(mediaLoadData, 10)

    constructor(eventTime: AnalyticsListener.EventTime, target: Any?, kind: Int) : this(target, kind)

    override fun onAction() {
        when (kind) {
            // Kind 4 needs an ImagePickerDialogFragment target. Every other kind casts target to
            // OnboardingDialogFragment, and a mismatched target throws ClassCastException.
            4 -> {
                (target as ImagePickerDialogFragment).let { fragment ->
                    if (fragment.activity as Activity? != null) {
                        val activity = fragment.activity as Activity
                        // Open this app's page in the system settings
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        // The "package" scheme with this package name selects this app's details
                        // page.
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
     * Encodes the session event to a string, logs it at debug level and returns its bytes.
     */
    override fun apply(x: Any?): Any? {
        val event = x as SessionEvent
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(Charsets.b)
    }

    /**
     * Runs as a critical section; kind picks the work, and a target of another type throws
     * ClassCastException.
     */
    override fun execute(): Any? = when (kind) {
        15 -> {
            target as SQLiteEventStore
            target.getDb().let { database ->
                database.beginTransaction()
                // The transaction is marked successful only after the cursor has been read. If any
                // step throws, endTransaction runs without that mark, so the transaction is not
                // committed.
                try {
                    // Starts empty on every call, so results never carry over between calls.
                    val map: MutableMap<String, Any> = hashMapOf()

                    val command = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped"

                    // The query has no placeholders, hence the empty argument array.
                    database.rawQuery(command, arrayOf())
                        .let { cursor ->
                            SQLiteEventStore.tryWithCursor(
                                cursor,
                                com.google.android.datatransport.runtime.scheduling.persistence.b(target, map, ClientMetrics.newBuilder(), 0)
                            ) as ClientMetrics
                        }
                        .also { database.setTransactionSuccessful() }
                } finally {
                    database.endTransaction()
                }
            }
        }

        16 -> {
            (target as EventStore as SQLiteEventStore).a()
        }

        17 -> {
            ((target as Uploader).i as SQLiteEventStore)
                .apply {
                    d(com.google.android.datatransport.runtime.scheduling.persistence.f_2(this, 0))
                }
            // This branch returns null as the critical-section result.
            null
        }

        else -> {
            (target as WorkInitializer)
            // Every returned TransportContext is passed to schedule with 1 and false.
            with(target) {
                ((b as SQLiteEventStore)
                    .d(com.google.android.datatransport.runtime.scheduling.persistence.a_2(0)) as Iterable<TransportContext>)
                    .forEach { input ->
                        (c as JobInfoScheduler).schedule(input, 1, false)
                    }
            }
            null
        }
    }

    override fun onValueChanged(row: Row) {
        with((target as SingleSelectionSection.Builder).section) {
            val stream = rows
                .stream()
                .filter { it != null }
            // Turning a row on turns every other non-null row off, so at most one stays selected.
            // Turning a row off, or a null value, leaves the others unchanged.
            if (row.value != null && row.value as Boolean) {
                stream.forEach { if (it != row) it.value = false }
            }

            // The listener is notified on every change, including a deselection.
            selectionListener.onSelectionChanged(row)
        }
    }

    /**
     * Called once per registered listener, with x as that listener; kind decides which callback or
     * field it receives.
     */
    override fun invoke(x: Any?) {
        when (kind) {
            5 -> (x as Player.Listener).onCues(target as CueGroup)
            6 -> (x as Player.Listener).onMetadata(target as Metadata)
            7 -> (x as Player.Listener).onVideoSizeChanged(target as VideoSize)
            // Replaces any error stored earlier.
            8 -> (x as MediaMetricsListener).pendingPlayerError = target as PlaybackException

            9 -> {
                val listener = x as MediaMetricsListener
                val counters = target as DecoderCounters
                // Adds this call's counters onto running totals rather than replacing them.
                listener.x = listener.x + counters.g
                listener.y += counters.e
            }

            else -> (x as MediaMetricsListener)
                .ioErrorType = (target as MediaLoadData).dataType
        }
    }

    /**
     * Copies the switch state into the row.
     */
    override fun onCheckedChanged(x: Boolean) =
        (target as SwitchRow).setValue(x)

    override fun onUserUpdated(user: User) {
        when (kind) {
            20 -> {
                user.phoneNumber = (target as Appointment).phoneNumber
            }

            // Kinds 21 and else cast user to Barber and throw for any other user type.
            21 -> {
                (user as Barber).bookingPreferences = (target as JsonObject)
                    .r("bookingPreferences")
                    .k()
                    .let(::BookingPreferences)
            }

            else -> {
                (user as Barber).apply {
                    // Copies these fields from target onto the updated user, overwriting its
                    // values.
                    profileInfo = (target as Barber).profileInfo
                    phoneNumber = (target as Barber).phoneNumber
                }
            }
        }
    }

    override fun dispose() {
        val observer = target as (Set<Any>, Snapshot) -> Unit
        // Holding the snapshot lock keeps concurrent add or remove calls from losing each other's
        // updates. Subtracting builds a new list without the first matching observer, and readers
        // holding the old list keep it.
        synchronized(lock) {
            applyObservers = applyObservers - observer
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) =
        with(target as VideoFrameReleaseHelper) {
            if (display != null) {
                // At 60 Hz, 1e9 / 60 truncates to 16,666,666 ns, and 80% of that gives an offset
                // of 13,333,332 ns.
                vsyncDurationNs = (1e9 / display.refreshRate).toLong() // Nanoseconds.
                vsyncOffsetNs = vsyncDurationNs * 80 / 100
            } else {
                androidx.media3.common.util.Log.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
                // Without a display both fields get the same fixed value.
                vsyncDurationNs = -9223372036854775807L
                vsyncOffsetNs = -9223372036854775807L
            }
        }
}
