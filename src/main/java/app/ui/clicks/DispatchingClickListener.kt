/*
 * Routes a view click to one of many handlers: the integer kind fixed at construction picks a
 * branch in onClick, which casts the stored target to the type that branch expects and calls into
 * it. Because target and kind are both read-only, each instance runs the same branch on every
 * click, and a target whose class doesn't match that branch's cast throws ClassCastException when
 * clicked. Several branches walk a chain of listeners, from item view to dispatcher or actions
 * object, then adapter, then fragment, and stop quietly at the first null link. The referral-code
 * branch also schedules a follow-up DispatchRunnable on the main looper three seconds after the
 * click.
 */
package app.ui.clicks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.search.SearchView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.SearchSortOption
import com.telviren.mobile.android.telviren.featureflags.FeatureFlag
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment
import com.telviren.mobile.android.telviren.ui.appointments.adapters.AppointmentAdapter
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentDetailRecyclerItemView
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentOverviewRecyclerItemView
import com.telviren.mobile.android.telviren.ui.appointments.views.RecurringAppointmentUserRecyclerItemView
import com.telviren.mobile.android.telviren.ui.barber.activity.BarberActivityDialogFragment
import com.telviren.mobile.android.telviren.ui.barber.clientrelations.BarberClientRelationDialogFragment
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeFragment
import com.telviren.mobile.android.telviren.ui.barber.home.referrals.BarberReferralCodeModuleView
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.client.activity.ClientActivityDialogFragment
import com.telviren.mobile.android.telviren.ui.client.home.ClientHomeFragment
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import com.telviren.mobile.android.telviren.ui.client.search.SortOptionToActionSheetMapper
import com.telviren.mobile.android.telviren.ui.client.search.options.SearchOptionsView
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CardEntryFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogView
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ServiceRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextButtonRow
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuDetailViewModel
import com.telviren.mobile.android.telviren.ui.menu.views.MenuProfileRecyclerItemView
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheet
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheetModalDialogFragment
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerHeaderView
import com.telviren.mobile.android.telviren.ui.subscription.ProSubscriptionPromotionView
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu
import com.telviren.mobile.android.telviren.ui.widgets.CheckBox
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar
import com.telviren.mobile.android.telviren.utils.ToastUtils

import app.core.listeners.ListenerDispatcher
import telviren.appointments.listeners.RecurringAppointmentActions
import app.dispatch.DispatchRunnable

import java.util.ArrayList
import java.util.Arrays
import java.util.stream.Collectors

/**
 * Click listener shared by many views; [kind] selects which handler runs for [target].
 */
class DispatchingClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view is never read; only target and kind decide what happens. Any kind not
     * matched by an explicit branch falls to the final else branch, which treats target as a
     * RecyclerHeaderView.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The listener is optional, so a promotion view with no listener set ignores the
            // click.
            0 -> (target as ProSubscriptionPromotionView).listener?.onLearnMoreClick()
            1 -> {
                // Builds the subscription portal address by formatting a string resource with the
                // authenticated user's id and the stored access token value. userId is null when
                // no user is authenticated and is passed to the format as it is. If the fragment
                // has no activity, the safe call skips opening the URL.
                val fragment = target as SubscriptionDialogFragment
                val authenticationManager = fragment.authenticationManager
                val userId = authenticationManager.authenticatedUser?.id
                val key = AuthenticationPreferences.Key.ACCESS_TOKEN
                val preferences = authenticationManager.authenticationPreferences
                (fragment.activity as Activity<*>?)?.openUrl(fragment.getString(R.string.url_subscription_portal, userId, preferences.getValue(key)))
            }
            // Unlike the neighbouring branches, the action's listener is called without a null
            // check.
            2 -> (target as ActionMenu.Action).listener.onActionClicked()
            3 -> (target as CheckBox).toggle()
            // The empty, error and illustration state views all behave alike: their
            // configuration's onAction runs, or nothing happens when no configuration is set.
            4 -> (target as EmptyStateView).configuration?.onAction()
            5 -> (target as ErrorStateView).configuration?.onAction()
            6 -> (target as IllustrationView).configuration?.onAction()
            7 -> (target as SearchBar).setQuery("")
            8 -> {
                val searchView = target as SearchView
                // The text is cleared before the keyboard is shown again.
                searchView.clearText()
                searchView.requestFocusAndShowKeyboard()
            }
            // Detail rows forward the click to their own optional listener, not to the adapter
            // chain used by the branches below.
            9 -> (target as AppointmentDetailRecyclerItemView.Detail).listener?.onClick()
            10 -> {
                val listener = (target as AppointmentOverviewRecyclerItemView).listener
                if (listener != null) {
                    // The listener must be a ListenerDispatcher wrapping an
                    // AppointmentAdapter whose listener is an AppointmentDialogFragment. A null
                    // listener at either level makes the click a no-op.
                    val adapterListener = ((listener as ListenerDispatcher).target as AppointmentAdapter).listener
                    if (adapterListener != null) {
                        (adapterListener as AppointmentDialogFragment).openClientRelation()
                    }
                }
            }
            11 -> {
                // The chain here runs from item view to RecurringAppointmentActions to its
                // adapter, then to the adapter's listener, which must be a
                // RecurringAppointmentsDialogFragment.
                val listener = (target as RecurringAppointmentUserRecyclerItemView).listener
                if (listener != null) {
                    val adapterListener = (listener as RecurringAppointmentActions).adapter.listener
                    if (adapterListener != null) {
                        val fragment = adapterListener as RecurringAppointmentsDialogFragment
                        val appointments = fragment.appointments
                        // A null or empty appointment list ends the click with no dialog shown.
                        if (appointments != null && !appointments.isEmpty()) {
                            // Only the first appointment decides the outcome. For example, if the
                            // user is a Barber and appointments[0].client is null, nothing opens,
                            // even when appointments[1] has a client. A Barber whose first
                            // appointment has no client, or a user who is neither Barber nor
                            // Client, also gets no dialog.
                            if (fragment.authenticationManager.authenticatedUser is Barber && appointments[0].client != null) {
                                fragment.showDialog(
                                    BarberClientRelationDialogFragment.newInstance(
                                        fragment.authenticationManager.authenticatedUser as Barber,
                                        appointments[0].client,
                                    )
                                )
                            } else if (fragment.authenticationManager.authenticatedUser is Client) {
                                // A Client user sees the profile of the barber on the first
                                // appointment.
                                fragment.showDialog(BarberProfileDialogFragment.forBarber(appointments[0].barber))
                            }
                        }
                    }
                }
            }
            // A fresh BarberActivityDialogFragment is created on every click, so repeated clicks
            // each show a new dialog.
            12 -> (target as BarberHomeFragment).showDialog(BarberActivityDialogFragment())
            13 -> {
                val moduleView = target as BarberReferralCodeModuleView
                // The clip carries the referral button's current text under the label "Referral
                // Code".
                val systemService = moduleView.context.getSystemService(Context.CLIPBOARD_SERVICE)
                (systemService as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("Referral Code", moduleView.referralCodeButton.text))
                // The subtitle under the code changes to the copied message and turns accent green
                // to confirm the copy.
                moduleView.referralCodeActionTextView
                    .setText(moduleView.context.getString(R.string.recycler_item_view_referral_code_subtitle_code_copied))
                moduleView.referralCodeActionTextView
                    .setTextColor(ContextCompat.getColor(moduleView.context, R.color.accent_green))
                // DispatchRunnable with moduleView and kind 6 runs on the main thread 3000 ms
                // later. Each click posts another runnable, so several clicks in a row queue
                // several delayed runs.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(moduleView, 6), 3000L)
            }
            // Clients get a new ClientActivityDialogFragment on each click, just as barbers do in
            // the branch above.
            14 -> (target as ClientHomeFragment).showDialog(ClientActivityDialogFragment())
            15 -> {
                // With no listener on the options view the click does nothing; otherwise the
                // listener must be a ClientSearchFragment.
                val listener = (target as SearchOptionsView).listener
                if (listener != null) {
                    val fragment = listener as ClientSearchFragment
                    val hideReviewCount =
                        fragment.featureFlagPreferences.isEnabled(FeatureFlag.HIDE_REVIEW_COUNT_SEARCH_SORT_OPTION)
                    val starRating = SearchSortOption.STAR_RATING
                    val proximity = SearchSortOption.PROXIMITY
                    val recommended = SearchSortOption.RECOMMENDED
                    // The feature flag only removes review count from the list. With the flag on,
                    // the sheet lists 3 options: recommended, proximity, star rating. With it off,
                    // it lists 4, with review count placed between proximity and star rating.
                    val options = if (hideReviewCount) {
                        Arrays.asList(recommended, proximity, starRating)
                    } else {
                        Arrays.asList(recommended, proximity, SearchSortOption.REVIEW_COUNT, starRating)
                    }
                    val sortOptions = ArrayList(options)
                    val context = fragment.context
                    val title = fragment.getString(R.string.view_client_search_action_sheet_title)
                    // SortOptionToActionSheetMapper turns each sort option into one action-sheet
                    // entry, keeping the order chosen above.
                    val actions = sortOptions.stream()
                        .map(SortOptionToActionSheetMapper(fragment))
                        .collect(Collectors.toList())
                    // The mapped list is cast unchecked to a List of ActionSheet.Option. context!!
                    // throws if the fragment is not attached to a context when the click arrives.
                    val actionSheet = ActionSheetModalDialogFragment.create(context!!, title, null, ArrayList(actions as List<ActionSheet.Option>))
                    val parentFragmentManager = fragment.parentFragmentManager
                    // The sheet is shown through the search fragment's parent fragment manager.
                    actionSheet.show(parentFragmentManager, actionSheet.tag)
                }
            }
            16 -> {
                val fragment = target as ContactPickerDialogFragment
                // The fragment itself is passed along with a list built from its current
                // selection.
                fragment.listener?.onContactsSelected(fragment, fragment.selectedContacts.toList())
            }
            17 -> {
                val fragment = target as BookAppointmentFormDialogFragment
                val cardEntryFragment = CardEntryFormDialogFragment()
                // The entry type is set before the form is shown, so the card form opens in
                // payment-method mode.
                cardEntryFragment.entryType = CardEntryFormDialogFragment.EntryType.PAYMENT_METHOD
                fragment.showDialog(cardEntryFragment)
            }
            21 -> {
                val fragment = target as FormDialogFragment
                // Steps run in order: the progress indicator appears, focus leaves the form view,
                // and then the fragment's save handler runs. The cast throws if contentView is not
                // a FormDialogView.
                fragment.setProgressVisible(true)
                (fragment.contentView as FormDialogView).clearFocus()
                fragment.onActionSaveClicked()
            }
            22 -> {
                val row = target as ServiceRow
                // A disabled row ignores the click entirely: its checked state stays the same and
                // its listener is not called.
                if (row.enabled) {
                    // The checked state is flipped before clickRowListener runs, so the listener
                    // sees the new state.
                    row.setChecked(!row.checked)
                    row.clickRowListener?.onClick()
                }
            }
            23 -> (target as TextButtonRow).listener?.onClick()
            24 -> {
                val fragment = target as ImagePickerDialogFragment
                val croppedImage = (fragment.contentView as ImagePickerView).croppedImage
                // The cropped image is read before the check, but it is only used when imageShown
                // is true. Otherwise a styled toast says an image is required and the listener is
                // not called.
                if (!fragment.imageShown) {
                    ToastUtils.showStyledToast(
                        fragment.context,
                        fragment.getString(R.string.view_image_picker_error_image_required),
                    )
                } else {
                    fragment.listener?.onImagePicked(croppedImage)
                }
            }
            // onClick is an optional function value; when it is null the click does nothing.
            25 -> (target as MenuDetailViewModel).onClick?.invoke()
            // Menu profile items forward the click to the listener's edit-account callback, if a
            // listener is set.
            26 -> (target as MenuProfileRecyclerItemView).listener?.onEditAccountClick()
            else -> (target as RecyclerHeaderView).listener?.onActionClicked()
        }
    }
}
