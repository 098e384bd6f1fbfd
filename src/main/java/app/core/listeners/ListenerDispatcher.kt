package app.core.listeners

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFd1cSDK
import com.appsflyer.internal.AFe1zSDK
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.google.common.base.Function
import com.google.common.base.Optional
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient
import com.stripe.core.hardware.reactive.management.ReaderManagementHandler
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.notifications.fcm.FCMTokenProvider
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentOverviewRecyclerItemView
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import com.telviren.mobile.android.telviren.ui.client.search.results.SearchResultsAdapter
import com.telviren.mobile.android.telviren.ui.client.search.results.ShopSearchResultsAdapter
import com.telviren.mobile.android.telviren.ui.forms.BarberInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CardEntryFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ClientBlastFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ProfileLinkFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ProfileLinkRowListener
import com.telviren.mobile.android.telviren.ui.forms.RedeemCodeFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CalendarRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TransactionItemRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleFragment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleView
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.ui.tabs.TabNavigationView
import com.telviren.mobile.android.telviren.ui.widgets.CheckBox

import io.intercom.android.sdk.fcm.IntercomFcmMessengerService

import java.time.LocalDate
import java.util.concurrent.CountDownLatch

import me.saket.bettermovementmethod.BetterLinkMovementMethod

import okhttp3.EventListener

import callbacks.RolloutsRegistrationTask

// Shared callback implementation; [mode] selects which callback [target] is wired to.
class ListenerDispatcher(
    val target: Any?,
    val mode: Int
) : AccessibilityViewCommand,
    CalendarView.Listener,
    BinarySearchSeeker.SeekTimestampConverter,
    TabNavigationView.Listener,
    Function<Track?, Track?>,
    Consumer<Any?>,
    OnFailureListener,
    BetterLinkMovementMethod.OnLinkClickListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    AppointmentOverviewRecyclerItemView.Listener,
    EventListener.Factory,
    Deferred.DeferredHandler<Any>,
    Continuation<Any?, Any?>,
    SupportSQLiteOpenHelper.Factory,
    AFd1cSDK,
    FragmentResultListener,
    ThreeDS2WebViewClient.OnHtmlSubmitListener,
    io.reactivex.functions.Consumer<Any?>,
    ShopSearchResultsAdapter.Listener,
    Row.OnClickRowListener<Any?>,
    Row.OnSetupRowListener<Any?>,
    OnCompleteListener<Any?>,
    SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>,
    CheckBox.OnCheckedChangeListener {

    /**
     * The no-argument form targets EventListener.a with mode 10. No when branch matches mode 10,
     * so mode-dependent callbacks take their else branch. Each callback casts target to the type
     * it expects, so calling one on an instance built for another throws ClassCastException.
     */
    constructor() : this(EventListener.a, 10)

    /**
     * The picker is stored on the fragment before it is shown, so the reference is already set
     * when the dialog appears.
     */
    override fun onClick() {
        val fragment = target as BarberInfoFormDialogFragment
        val imagePicker =
            ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID_CIRCLE)
        fragment.imagePicker = imagePicker

        fragment.showDialog(imagePicker)
    }

    override fun i(view: View): Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFe1zSDK) {
        AFa1dSDK.b(target as AFa1dSDK, sdk)
    }

    /**
     * The failure is logged locally and to analytics, and is not rethrown.
     */
    override fun onFailure(e: Exception) {
        val provider = target as FCMTokenProvider
        Log.e(com.telviren.mobile.android.telviren.logger.Logger.tag(), "Failed to retrieve firebase messaging token")

        provider.analytics.logError(e.message)
    }

    /**
     * Touch focus follows touch exploration: it is on while exploration is on and off when it is
     * off.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }

    /**
     * Mode 1 forwards the date only when the schedule view has a listener, and that listener must
     * be a ShopScheduleFragment. Any other mode writes the date into a CalendarRow.
     */
    override fun onDateSelected(date: LocalDate) {
        when (mode) {
            1 -> {
                val listener = (target as ShopScheduleView).listener
                if (listener != null) {
                    (listener as ShopScheduleFragment).onDateSelectionChanged(date)
                }
            }
            else -> (target as CalendarRow).setValue(date)
        }
    }

    /**
     * Casts to generic types are not checked at runtime, so a wrong element type only fails later,
     * when the list is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // Mode 5 appends the cue to the list builder. Every other mode needs target to be a
        // ReaderManagementHandler and t to be an Optional.
        when (mode) {
            5 -> (target as ImmutableList.Builder<CuesWithTiming>).d(t as CuesWithTiming)
            else -> ReaderManagementHandler.a(target as ReaderManagementHandler, t as Optional<*>)
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // Multiplying before dividing truncates only once, so timeUs * e must fit in a Long. For
        // example, timeUs 1_500_000 with e 48000 gives 72000; 0 and j - 1 are passed as the
        // bounds.
        return Util.i(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    /**
     * The latch is counted down whatever the task's outcome, so a waiting thread is released on
     * success and on failure.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * The fetched container is ignored, and the task completes at once with the FetchResponse held
     * in target.
     */
    override fun then(container: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> {
        return Tasks.forResult(target as ConfigFetchHandler.FetchResponse)
    }

    /**
     * The Context comes from target, not from the incoming configuration. Only b and c are carried
     * over, and d and e are always set to true.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val builder = SupportSQLiteOpenHelper.Configuration.Builder(context)
        builder.b = configuration.b
        builder.c = configuration.c
        builder.d = true
        builder.e = true
        return FrameworkSQLiteOpenHelperFactory().create(builder.a())
    }

    // Tracks are passed on unmodified.
    override fun apply(input: Track?): Track? {
        return input
    }

    /**
     * Modes 21 to 24 set a title from the target fragment's strings. Any other mode fills a
     * TransactionItemRow from an Appointment.Service.
     */
    override fun setupRow(row: Row<*>) {
        when (mode) {
            21 -> row.setTitle(
                (target as CardEntryFormDialogFragment).getString(
                    R.string.form_card_entry_section_header_card
                )
            )
            22 -> row.setTitle((target as ClientBlastFormDialogFragment).getString(R.string.form_client_blast_footer))
            23 -> {
                val fragment = target as ProfileLinkFormDialogFragment
                row.setTitle(fragment.getString(R.string.form_profile_link_section_header))
                // Mode 23 requires the row to be a SectionHeader; any other row type makes this
                // cast throw.
                val header = row as SectionHeader
                val actionText = fragment.getString(R.string.form_profile_link_section_action_copy)
                val actionListener = ProfileLinkRowListener(fragment)
                header.actionText = actionText
                header.actionListener = actionListener
            }
            24 -> row.setTitle((target as RedeemCodeFormDialogFragment).getString(R.string.placeholder_code))
            else -> {
                val itemRow = row as TransactionItemRow
                val service = target as Appointment.Service
                itemRow.label = service.name
                // refreshView follows each field change, so label, price and discount each show as
                // soon as they are set.
                itemRow.refreshView()

                itemRow.price = service.price
                itemRow.refreshView()

                val discount = service.discount
                // With no discount, the row's discount is left unchanged.
                if (discount != null) {
                    // The discount amount is derived from the service price by the discount's
                    // type.
                    itemRow.discount = discount.type.discountFor(service.price)
                    itemRow.refreshView()
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        IntercomFcmMessengerService.c(target as Application, task)
    }

    /**
     * The click is forwarded only when the adapter has a listener, and that listener must be a
     * ClientSearchFragment.
     */
    override fun onShopSearchResultClick(position: Int) {
        val listener = (target as SearchResultsAdapter).listener
        if (listener != null) {
            (listener as ClientSearchFragment).onShopSearchResultClick(position)
        }
    }

    override fun onTabChanged(tab: Int, index: Int) {
        (target as TabBarActivity).onTabChanged(tab, index)
    }

    /**
     * Mode 11 stores the native component once the deferred provider resolves. Any other mode
     * subscribes target to rollouts of the "firebase" instance.
     */
    override fun handle(provider: Provider<Any>) {
        when (mode) {
            11 -> {
                val proxy = target as CrashlyticsNativeComponentDeferredProxy
                Logger.a.b(null, "Crashlytics native component now available.")
                proxy.b.set(provider.get() as CrashlyticsNativeComponent)
            }
            else -> {
                val subscriptionsHandler: RolloutsStateSubscriptionsHandler =
                    (provider.get() as RemoteConfigComponent).b("firebase").i
                val listener = target as CrashlyticsRemoteConfigListener
                // The listener joins the subscriber set before the task is requested, so it stays
                // registered even if the task never succeeds.
                subscriptionsHandler.d.add(listener)
                val task = subscriptionsHandler.a.b()
                // The registration task runs only if the task succeeds.
                task.addOnSuccessListener(
                    subscriptionsHandler.c,
                    RolloutsRegistrationTask(subscriptionsHandler, task, listener, 3)
                )
                Logger.a.b(null, "Registering RemoteConfig Rollouts subscriber")
            }
        }
    }

    override fun onHtmlSubmit(html: String) {
        ChallengeZoneWebView.a(target as ChallengeZoneWebView, html)
    }

    override fun e(result: Bundle, requestKey: String) {
        PollingActivity.f(target as PollingActivity, requestKey, result)
    }
}
