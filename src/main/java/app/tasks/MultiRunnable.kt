/*
 * Packs many deferred actions into one Runnable: the constructor stores owner, data and options
 * untyped, and run() casts them to whatever the chosen type's branch needs before acting. The
 * branches share from an Activity, chain a task into a TaskCompletionSource, forward to listener
 * and dispatcher methods, wrap performance metrics for a TransportManager, fill payment-method
 * rows in form fragments, and return a function's result through a latch. Nothing is checked until
 * run(), so a mismatched argument shows up there as ClassCastException on whichever thread runs
 * it.
 */
package app.tasks

import crashlytics.reports.TaskResultForwarder

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener

import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFc1wSDK
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.UpsertTransactionFormDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.BarberMenuFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.MenuFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.MenuFragment.SwitchUserCallback
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.ToastUtils

import io.intercom.android.sdk.overlay.OverlayPresenter

import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

class MultiRunnable(val owner: Any, val data: Any?, val options: Any?, val type: Int) : Runnable {

    /**
     * This constructor takes options before data and swaps them back, so run() sees data as the
     * String and options as the Serializable.
     */
    constructor(owner: Any, options: Serializable, data: String, type: Int) : this(owner, data, options, type)

    override fun run() {
        when (type) {
            0 -> {
                val ao = owner as Activity
                val bo = data as String
                val co = options as ShareCallback

                ao.share(bo, co)
            }
            1 -> {
                val callable = owner as Callable<Task<Void>>
                val executor = data as Executor
                val tcs = options as TaskCompletionSource<Void>

                // Any exception thrown while producing the task goes to tcs, so anyone waiting on
                // tcs sees a failure instead of the runnable's thread throwing. A task that is
                // created gets continued on the executor with a TaskResultForwarder that holds
                // tcs.
                try {
                    val task = callable.call()
                    task.continueWith(executor, TaskResultForwarder(2, tcs))
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            2 -> {
                val sdk = owner as AFa1dSDK
                val context = data as Context
                val intent = options as Intent

                AFa1dSDK.f(sdk, context, intent)
            }
            3 -> {
                val sdk = owner as AFc1wSDK
                val exception = options as Throwable
                val errorType = data as String

                AFc1wSDK.a(sdk, exception, errorType)
            }
            4 -> {
                val manager = owner as SessionManager
                val context = data as Context
                val session = options as PerfSession

                SessionManager.b(manager, context, session)
            }
            5 -> {
                val manager = owner as TransportManager
                val gaugeMetric = data as GaugeMetric
                val state = options as ApplicationProcessState

                // Cases 5 to 7 differ only in whether PerfMetric.C, D or E receives the metric;
                // each builds a fresh builder, calls i() before attaching the metric, and finally
                // passes the builder with the process state to TransportManager.d.
                val builder = PerfMetric.H()
                builder.i()
                PerfMetric.C(builder.b as PerfMetric, gaugeMetric)

                manager.d(builder, state)
            }
            6 -> {
                val manager = owner as TransportManager
                val traceMetric = data as TraceMetric
                val state = options as ApplicationProcessState

                val builder = PerfMetric.H()
                builder.i()
                PerfMetric.D(builder.b as PerfMetric, traceMetric)

                manager.d(builder, state)
            }
            7 -> {
                val manager = owner as TransportManager
                val requestMetric = data as NetworkRequestMetric
                val state = options as ApplicationProcessState

                val builder = PerfMetric.H()
                builder.i()
                PerfMetric.E(builder.b as PerfMetric, requestMetric)

                manager.d(builder, state)
            }
            8 -> {
                val ao = owner as BookAppointmentFormDialogFragment
                val bo = data as String
                val co = options as Card

                // The id is stored first, the row's icon and title are then taken from a
                // PaymentMethodViewEntity built from the card, and the current payment-method
                // selection is cleared last.
                ao.paymentMethodId = bo

                val paymentMethod = PaymentMethod(co)
                val viewEntity = PaymentMethodViewEntity(paymentMethod)

                ao.savedPaymentMethodRow.setIcon(Icon.of(viewEntity.icon.type))
                ao.savedPaymentMethodRow.title = viewEntity.description.asString(ao.context)
                ao.savedPaymentMethodRow.setSubtitle(ao.getString(R.string.form_book_appointment_hint_payment_method))

                ao.savedPaymentMethodRow.refreshView()

                ao.clearPaymentMethodSelection()
            }
            9 -> {
                val ao = owner as UpsertTransactionFormDialogFragment
                val co = options as Card

                val paymentMethod = PaymentMethod(co)

                // Only the card in options shapes the row's value; the id from data is stored
                // separately on the row.
                ao.paymentMethodRow.setValue(paymentMethod)
                ao.paymentMethodRow.paymentMethodId = data as String
                ao.paymentMethodRow.setSubtitle(ao.getString(R.string.form_upsert_transaction_payment_method_tip))
            }
            10 -> {
                val presenter = owner as OverlayPresenter
                val viewGroup = data as ViewGroup
                // options may be null here, so flags is passed on as a nullable Int.
                val flags = options as Int?

                OverlayPresenter.e(presenter, viewGroup, flags)
            }
            11 -> {
                val listener = owner as BiConsumer<String, ConfigContainer>
                val bo = data as String
                val co = options as ConfigContainer

                listener.accept(bo, co)
            }
            12 -> {
                val fragment = owner as ContactPickerDialogFragment
                val ao = data as BarberMenuFragment
                val error = options as ApiError

                // Progress is hidden on the picker fragment, but the toast uses the
                // BarberMenuFragment's context and the error's message.
                fragment.setProgressVisible(false)

                ToastUtils.showStyledToast(ao.context, error.message)
            }
            13 -> {
                val callback = owner as SwitchUserCallback
                val fragment = options as MenuFragment

                // The callback is told first, possibly with a null AppError, and only then is the
                // MenuFragment's progress hidden.
                callback.onError(data as AppError?)

                fragment.setProgressVisible(false)
            }
            14 -> {
                val eventDispatcher = owner as AudioRendererEventListener.EventDispatcher
                val format = data as Format
                val decoderReuseEvaluation = options as DecoderReuseEvaluation?

                val listener = eventDispatcher.b

                // The listener is read from the dispatcher when the runnable runs, not when it is
                // built, and the evaluation may be null.
                listener.o(format, decoderReuseEvaluation)
            }
            15 -> {
                val ao = owner as Ref.ObjectRef<Any?>
                val bo = data as () -> Any?
                val co = options as CountDownLatch

                // The element is set before countDown, so a thread waiting on the latch reads the
                // new value once await returns. If the function throws, countDown is never reached
                // and a waiter with no timeout keeps blocking.
                ao.element = bo()
                co.countDown()
            }
            16 -> {
                val endDispatcher = owner as DrmSessionEventListener.EventDispatcher
                val exception = options as Exception?
                val listener = data as DrmSessionEventListener

                // The dispatcher's a and b are passed ahead of the exception, which may be null.
                listener.w(endDispatcher.a, endDispatcher.b, exception)
            }
            17 -> {
                val dispatcher = owner as MediaSourceEventListener.EventDispatcher
                val listener = data as MediaSourceEventListener
                val mediaLoadData = options as MediaLoadData

                // Follows the same pattern for media source events: the dispatcher supplies a and
                // b, and the listener comes from data.
                listener.D(dispatcher.a, dispatcher.b, mediaLoadData)
            }
            else -> {
                val eventDispatcher = owner as VideoRendererEventListener.EventDispatcher
                val format = data as Format
                val decoderReuseEvaluation = options as DecoderReuseEvaluation?

                val listener = eventDispatcher.b

                // The default branch mirrors case 14 for the video dispatcher, and any type not
                // matched above ends up here.
                listener.w(format, decoderReuseEvaluation)
            }
        }
    }
}
