package app.dispatch

import android.util.Log
import androidx.compose.material.ripple.RippleHostView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.TAG

import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFc1zSDK
import com.appsflyer.internal.AFf1bSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.installations.FirebaseInstallations
import com.stripe.stripeterminal.ConnectionTokenManager
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.SwitchProfileEvent
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment
import com.telviren.mobile.android.telviren.api.models.Subscription
import com.telviren.mobile.android.telviren.ui.barber.BarberActivity
import com.telviren.mobile.android.telviren.ui.barber.home.referrals.BarberReferralCodeModuleView
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleAction
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStore
import com.telviren.mobile.android.telviren.ui.client.ClientActivity
import com.telviren.mobile.android.telviren.ui.common.WebDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseTextInputRow
import com.telviren.mobile.android.telviren.ui.menu.fragments.MenuFragment
import com.telviren.mobile.android.telviren.ui.owner.OwnerActivity
import com.telviren.mobile.android.telviren.ui.owner.activity.OwnerActivityFragment
import com.telviren.mobile.android.telviren.ui.payments.MerchantAccountLinkWebDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleFragment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleView
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.NexusWrapper
import io.intercom.android.sdk.blocks.views.VideoPreviewView

// Runs one of several posted callbacks on its target, selected by kind.
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      // Listeners are told only while a surface exists, and before it is released, so they are
      // never handed a released surface.
      0 -> (target as SphericalGLSurfaceView).run {
        surface?.let {
          for (listener in videoSurfaceListeners) {
            listener.u()
          }
        }
        surfaceTexture?.release()
        surface?.release()
        // Clearing both fields means a second run finds nothing left to release.
        surfaceTexture = null
        surface = null
      }
      1 -> (target as ShopScheduleFragment).run {
        (scheduleView as ShopScheduleView).setError(getString(R.string.view_shop_schedule_error_title))
      }
      2 -> (target as BarberActivity).requestPushPermission()
      3 -> (target as ReferralProgramEnrollment).run {
        ModuleStore.dispatch(ModuleAction.LoadedReferralProgram(referralProgram))
      }
      4 -> (target as Subscription).run {
        ModuleStore.dispatch(ModuleAction.LoadedSubscription(this, null))
      }
      5 -> (target as MerchantAccount).run {
        ModuleStore.dispatch(ModuleAction.LoadedMerchantAccount(this))
      }
      6 -> (target as BarberReferralCodeModuleView).run {
        referralCodeActionTextView.text = context.getString(R.string.recycler_item_view_referral_code_subtitle_referral_code)
        referralCodeActionTextView.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
      }
      7 -> (target as ClientActivity).requestPushPermission()
      // Resolves the delegate worker and starts it once its constraints are met.
      8 -> (target as ConstraintTrackingWorker).run {
        // If the worker's future is already cancelled, no delegate is resolved or started and the
        // future is left untouched.
        if (future.isCancelled) return@run
        val delegateName = inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        val logger = Logger.get()
        // A null or empty class name fails at once, before the worker factory is asked for
        // anything.
        if (delegateName.isNullOrEmpty()) {
          logger.b(TAG, "No worker to delegate to.")
          future.set(ListenableWorker.Result.Failure())
          return@run
        }

        delegate = workerFactory.a(
          applicationContext,
          delegateName,
          workerParameters,
        )
        // A null delegate ends the work as a failure, not a retry, so it is not attempted again
        // for this run.
        if (delegate == null) {
          logger.a(TAG, "No worker to delegate to.")
          future.set(ListenableWorker.Result.Failure())
          return@run
        }

        val impl = WorkManagerImpl.getInstance(applicationContext)
        val spec = (impl.workDatabase.h() as WorkSpecDao_Impl).h(id.toString())
        // Without a stored spec for this worker's id, the constraints cannot be checked, so the
        // work fails.
        if (spec == null) {
          future.set(ListenableWorker.Result.Failure())
          return@run
        }

        val constraintsTracker = WorkConstraintsTrackerImpl(impl.trackers, this)
        // The tracker has to be given the spec first; otherwise areAllConstraintsMet has nothing
        // to answer for this id.
        constraintsTracker.replace(listOf(spec))
        if (!constraintsTracker.areAllConstraintsMet(id.toString())) {
          // Constraints not met: ask for a retry.
          logger.a(TAG, "Constraints not met for delegate $delegateName. Requesting retry.")
          future.set(ListenableWorker.Result.Retry())
          return@run
        }

        logger.a(TAG, "Constraints met for delegate $delegateName")
        // Start the delegate worker.
        try {
          val delegateFuture = delegate!!.startWork()
          // The delegate's outcome is passed on by a TaggedRunnable of kind 10, run on the
          // background executor once the delegate's future completes.
          delegateFuture.addListener(TaggedRunnable(10, this, delegateFuture), backgroundExecutor)
        } catch (throwable: Throwable) {
          // Starting the delegate failed: retry if constraints became unmet, otherwise fail.
          val msg = "Delegated worker " + delegateName + " threw exception in startWork."
          // The cast assumes the logger is a LogcatLogger, and 3 is Log.DEBUG, so the stack trace
          // is logged only at debug level or finer.
          if ((logger as Logger.LogcatLogger).mLoggingLevel <= 3) {
            Log.d(TAG, msg, throwable)
          }
          // The flag is read under the lock, so the choice between retry and failure is made
          // against a consistent value.
          synchronized(lock) {
            if (areConstraintsUnmet) {
              logger.a(TAG, "Constraints were unmet, Retrying.")
              future.set(ListenableWorker.Result.Retry())
            } else {
              future.set(ListenableWorker.Result.Failure())
            }
          }
        }
      }
      9 -> (target as FirebaseInstallations).run {
        b(false)
      }
      10 -> (target as ProcessLifecycleOwner).run {
        // ON_PAUSE is sent only when the resumed count is zero, and ON_STOP additionally needs
        // pauseSent, so stop is never sent before pause.
        if (resumedCounter == 0) {
          pauseSent = true
          registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (startedCounter == 0 && pauseSent) {
          registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
          stopSent = true
        }
      }
      11 -> CoroutineWorker.a(target as CoroutineWorker)
      12 -> AFa1dSDK.a(target as AFc1zSDK)
      13 -> AFf1bSDK.a(target as AFf1bSDK)
      14 -> {
        ConnectionTokenManager.a(target as ConnectionTokenManager)
      }
      15 -> Intercom.a(target as Intercom)
      16 -> NexusWrapper.b(target as NexusWrapper)
      17 -> (target as IntercomStatusCallback).onSuccess()
      18 -> VideoPreviewView.a(target as VideoPreviewView)
      19 -> {
        // The cast throws if the bound row view is not a BaseTextInputRowView.
        val baseTextInputRowView = (target as BaseTextInputRow).boundRowView as BaseTextInputRow.BaseTextInputRowView
        baseTextInputRowView.requestFocus()
      }
      20 -> RippleHostView.a(target as RippleHostView)
      21 -> (target as MenuFragment).run {
        setLoading(false)

        // The user who is signed in at this point is logged as the previous user of the profile
        // switch.
        val previousUser = authenticationManager.authenticatedUser
        analytics.logEvent(
          SwitchProfileEvent(AnalyticsEventType.SWITCH_PROFILE).apply {
            putProperty("previous_user_id", previousUser.id)
            putProperty("previous_user_type", previousUser.type.toString())
          },
        )
      }
      // Reports the player release to listeners, then releases the listener set.
      22 -> (target as DefaultAnalyticsCollector).run {
        // The same event time is used both for the event and for the listener callback.
        val eventTime = L()
        sendEvent(eventTime, AnalyticsListener.EVENT_PLAYER_RELEASED, { it.onPlayerReleased(eventTime) })
        // This runs after sendEvent, so listeners get the release event before the listener set is
        // released.
        f.d()
      }
      23 -> (target as OwnerActivity).requestPushPermission()
      24 -> (target as OwnerActivityFragment).run {
        val loadableView = view as LoadableView
        loadableView.showError(context?.getString(R.string.view_activity_error_title))
      }
      25 -> (target as MerchantAccountLinkWebDialogFragment).run {
        (webView as WebDialogFragment.WebView).showError(
          getString(R.string.view_merchant_account_link_error_title),
          null,
          getString(R.string.view_merchant_account_link_error_action_try_again),
          { loadLink() },
        )
      }
      else -> (target as WorkInitializer).run {
        (d as SQLiteEventStore).p {
          // Each active context is scheduled once; if there are no active contexts, nothing is
          // scheduled.
          for (context in store.loadActiveContexts()) {
            scheduler.schedule(context, 1)
          }
          // The block has no result to return, so it yields null.
          null
        }
      }
    }
  }
}
