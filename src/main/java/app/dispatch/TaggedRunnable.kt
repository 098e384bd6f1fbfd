package app.dispatch

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.TransactionExecutor
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.stripe.stripeterminal.TerminalSession
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.Subscription
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleAction
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStore
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BalanceViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PaymentMethodRow
import com.telviren.mobile.android.telviren.ui.images.viewer.ImageViewerDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.fragments.BarberMenuFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileView
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionViewModel
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.ToastUtils
import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding
import io.intercom.android.sdk.helpcenter.articles.`ArticleFragment$renderContent$1$2`
import io.intercom.android.sdk.overlay.OverlayPresenter
import java.util.concurrent.CopyOnWriteArrayList
import media.bandwidth.BandwidthNetworkListener

/** Runs one of several posted actions, selected by [kind], on [target] with [payload]. */
class TaggedRunnable(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
  @JvmField val payload: Any?,
) : Runnable {
  /**
   * Each kind expects fixed types for target and payload, and a mismatch throws
   * ClassCastException. Any kind not listed, including negative ones, runs the contact-picker
   * branch under else.
   */
  public override fun run() {
    when (kind) {
      0 -> {
        val view = target as SphericalGLSurfaceView
        val oldTexture = view.g
        val oldSurface = view.h
        val newTexture = payload as SurfaceTexture
        val newSurface = Surface(newTexture)
        view.g = newTexture
        view.h = newSurface
        val listeners = view.a as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>
        for (listener in listeners) {
          listener.l(newSurface)
        }
        // The old texture and surface are released only after the new pair is stored and every
        // listener has received the new surface. Either may be null on the first call, so both
        // calls are null-safe.
        oldTexture?.release()
        oldSurface?.release()
      }
      1 -> {
        val fragment = target as ShopProfileDialogFragment
        val apiError = payload as ApiError
        ToastUtils.showStyledToast(fragment.context, apiError.message)

        val view = fragment.contentView as ShopProfileView
        // On failure the list is emptied and the state set to LOADED, so the view shows no
        // relations instead of staying in a loading state.
        view.shopBarberRelations = ArrayList()
        view.state = Loadable.State.LOADED
      }
      2 -> {
        val fragment = target as ShopProfileFragment
        val shop = payload as Shop
        fragment.setShop(shop)
        fragment.updateShopDetails()
      }
      3 -> {
        val activity = target as Activity
        val fragment = payload as DialogFragment
        activity.showDialogFragment(fragment)
      }
      4 -> {
        val subscription = target as Subscription
        val paymentMethod = payload as PaymentMethod
        ModuleStore.dispatch(ModuleAction.LoadedSubscription(subscription, paymentMethod))
      }
      5 -> {
        val viewTransition = target as ViewTransition
        val viewsToChange = payload as Array<View>
        // A tag id of -1 means no tag to touch. Otherwise every view gets the same id, holding the
        // current nanoTime.
        if (viewTransition.p != -1) {
          for (view in viewsToChange) {
            view.setTag(viewTransition.p, System.nanoTime())
          }
        }
        if (viewTransition.q != -1) {
          for (view in viewsToChange) {
            view.setTag(viewTransition.q, null)
          }
        }
      }
      6 -> {
        val workerWrapper = target as WorkerWrapper
        val innerFuture = payload as ListenableFuture<*>
        // Only the outer cancelled state is forwarded to the inner future. A completed or failed
        // outer future leaves it untouched.
        if (workerWrapper.q.isCancelled()) {
          innerFuture.cancel(true)
        }
      }
      7 -> {
        val fontCallback = target as ResourcesCompat.FontCallback
        val typeface = payload as Typeface
        fontCallback.c(typeface)
      }
      8 -> {
        val listeners = target as List<ConstraintListener<*>>
        val tracker = payload as ConstraintTracker<*>
        for (listener in listeners) {
          // The tracker state is read again for each listener inside the loop rather than once
          // before it.
          val initialState = tracker.e
          val constraintController = listener as ConstraintController<Any?>
          val constraintsSatisfied = initialState
          constraintController.d = constraintsSatisfied
          constraintController.d(constraintController.e, initialState)
        }
      }
      9 -> {
        val runnable = target as WorkForegroundRunnable
        val future = payload as SettableFuture<ForegroundInfo>
        // Cancellation is checked first so the worker is not asked for foreground info once the
        // outer work is cancelled. In that case the future is cancelled too.
        if (!runnable.a.isCancelled()) {
          val foregroundInfoAsync = runnable.d.getForegroundInfoAsync()
          future.l(foregroundInfoAsync)
        } else {
          future.cancel(true)
        }
      }
      10 -> {
        val worker = target as ConstraintTrackingWorker
        val innerFuture = payload as ListenableFuture<ListenableWorker.Result>
        // Reading the flag and completing the future share one lock, so no other holder of that
        // lock can interleave between them. When the flag is set, the future gets Retry instead of
        // the inner result.
        synchronized(worker.b) {
          if (!worker.c) {
            worker.d.l(innerFuture)
          } else {
            val future = worker.d
            future.j(ListenableWorker.Result.Retry())
          }
        }
      }
      11 -> {
        val queue = target as DispatchQueue
        val runnable = payload as Runnable
        // A rejected offer raises IllegalStateException with this message, and the queue call
        // below is then skipped. It runs only after the runnable was accepted.
        if (!queue.d.offer(runnable)) {
          error("cannot enqueue any more runnables")
        }
        queue.a()
      }
      12 -> {
        val runnable = target as Runnable
        val unlockFunction = payload as TransactionExecutor
        try {
          runnable.run()
        } finally {
          unlockFunction.a()
        }
      }
      13 -> {
        val cacheManager = target as DeviceCacheManager
        val context = payload as Context?
        if (cacheManager.a == null && context != null) {
          val prefs =
              context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
          cacheManager.a = prefs
        }
      }
      14 -> {
        val terminalSession = target as TerminalSession
        val operation = payload as TerminalSession.Operation
        TerminalSession.a(terminalSession, operation)
      }
      15 -> {
        val trace = target as AppStartTrace
        val traceMetricBuilder = payload as TraceMetric.Builder
        val traceMetric = traceMetricBuilder.g() as TraceMetric
        trace.b.c(traceMetric, ApplicationProcessState.FOREGROUND_BACKGROUND)
      }
      16 -> {
        val cont = target as Activity
        val message = payload as CharSequence
        ToastUtils.showStyledToast(cont, message)
      }
      17 -> {
        val violation = payload as Violation
        val message = target as String

        // The violation is logged and then rethrown, which ends whichever thread runs this
        // runnable.
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
        throw violation
      }
      18 -> {
        val row = target as Row
        val payment = payload as PaymentMethod
        // The value is assigned before suppressValueChange is cleared, and the row is redrawn only
        // after both steps.
        row.value = payment
        val paymentMethodRow = row as PaymentMethodRow
        paymentMethodRow.suppressValueChange = false
        paymentMethodRow.refreshView()
      }
      19 -> {
        val binding = target as IntercomFragmentHelpCenterArticleBinding
        val renderContent = payload as `ArticleFragment$renderContent$1$2`
        `ArticleFragment$renderContent$1$2`.a(binding, renderContent)
      }
      20 -> {
        OverlayPresenter.f(target as OverlayPresenter, payload as View?)
      }
      21 -> {
        OverlayPresenter.d(target as OverlayPresenter, payload as ViewGroup)
      }
      22 -> {
        val fragment = target as FormDialogFragment
        val fragmentError = payload as AppError
        // Any earlier toast is cancelled before the new one is shown, and the new one is kept so
        // the next error can cancel it.
        fragment.toast?.cancel()
        fragment.setProgressVisible(false)
        val fragmentMessage = fragmentError.message
        val toast = ToastUtils.showStyledToast(fragment.getContext(), fragmentMessage)
        fragment.toast = toast
      }
      23 -> {
        val fragment = target as FormDialogFragment
        val equalError = payload as String
        fragment.toast?.cancel()
        fragment.setProgressVisible(false)
        ToastUtils.showStyledToast(fragment.getContext(), equalError)

        val listener = fragment.listener
        // The listener is told before dismiss, while the fragment is still showing.
        listener?.onFormAttached(fragment)

        fragment.dismiss()
      }
      24 -> {
        val currentType = (target as NetworkTypeObserver).c()
        (payload as BandwidthNetworkListener).onNetworkTypeChanged(currentType)
      }
      25 -> {
        val fragment = target as ImageViewerDialogFragment
        val apiError = payload as ApiError
        ToastUtils.showStyledToast(fragment.context, apiError.message)
      }
      26 -> {
        val fragment = target as BarberMenuFragment
        val balance = payload as Balance
        fragment.balanceViewEntity = BalanceViewEntity(balance)
        fragment.updateMenuDetails()
      }
      27 -> {
        val fragment = target as BarberMenuFragment
        val merchantAccount = payload as MerchantAccount
        fragment.merchantAccountViewEntity = MerchantAccountViewEntity(merchantAccount)
        fragment.updateMenuDetails()
      }
      28 -> {
        val fragment = target as BarberMenuFragment
        val subscription = payload as Subscription
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs.
        val context = fragment.requireContext()
        fragment.subscriptionViewModel = SubscriptionViewModel(context, subscription)
        fragment.updateMenuDetails()
      }
      else -> {
        val response = target as ContactPickerDialogFragment
        val fragment = payload as BarberMenuFragment
        // The progress indicator is hidden before dismissing, and the success toast uses the menu
        // fragment's context, not the dismissed dialog's.
        response.setProgressVisible(false)
        response.dismiss()
        val message = fragment.getString(R.string.view_menu_success_invite_clients)
        ToastUtils.showStyledToast(fragment.context, message)
      }
    }
  }
}
