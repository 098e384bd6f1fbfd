/*
 * Wraps a deferred UI step in one Runnable: an integer kind picks a branch, and run casts target
 * and payload to the types that branch expects before applying them. Most branches copy a loaded
 * value or an error onto a screen and then redraw it. Others show a toast, open a dialog or
 * dispatch a loaded subscription to ModuleStore. The caller must pair each kind with matching
 * target and payload types, because a mismatch fails at a cast with an exception. Every kind
 * without its own branch falls into the contact-picker branch.
 */
package app.dispatch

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
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.ToastUtils

/** Runs one of several posted actions, selected by [kind], on [target] with [payload]. */
class TaggedRunnable(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
  @JvmField val payload: Any?,
) : Runnable {
  public override fun run() {
    // Only kinds 1, 2, 3, 4, 16, 18, 22, 23, 25, 26, 27 and 28 have their own branches, so a value
    // such as 5 or 24 reaches else.
    when (kind) {
      1 -> {
        val fragment = target as ShopProfileDialogFragment
        val apiError = payload as ApiError
        ToastUtils.showStyledToast(fragment.context, apiError.message)

        // The dialog's contentView is cast too, so it must be a ShopProfileView whenever this kind
        // runs.
        val view = fragment.contentView as ShopProfileView
        // After the error toast, the view is left with an empty relation list and is marked
        // LOADED.
        view.shopBarberRelations = ArrayList()
        view.setState(Loadable.State.LOADED)
      }
      2 -> {
        val fragment = target as ShopProfileFragment
        val shop = payload as Shop
        // The action bar is refreshed only when the fragment has an activity; a null activity
        // skips it, but a host of another type would fail the cast.
        fragment.setShop(shop)
        (fragment.activity as TabBarActivity?)?.updateActionBar(fragment)
      }
      3 -> {
        val activity = target as Activity<*>
        val fragment = payload as DialogFragment<*>
        activity.showDialogFragment(fragment)
      }
      4 -> {
        val subscription = target as Subscription
        // The payment method may be null, and the action is dispatched in either case.
        val paymentMethod = payload as PaymentMethod?
        ModuleStore.dispatch(ModuleAction.LoadedSubscription(subscription, paymentMethod))
      }
      16 -> {
        val cont = target as Activity<*>
        val message = payload as CharSequence
        ToastUtils.showStyledToast(cont, message)
      }
      18 -> {
        val row = target as Row<*>
        val payment = payload as PaymentMethod
        // The value is assigned before loading is cleared, and the row is redrawn only
        // after both steps.
        row.value = payment
        // The same row is cast again, so it must be a PaymentMethodRow even though its value was
        // set through Row.
        val paymentMethodRow = row as PaymentMethodRow
        paymentMethodRow.loading = false
        paymentMethodRow.refreshView()
      }
      22 -> {
        val fragment = target as FormDialogFragment
        val fragmentError = payload as AppError
        // Any toast the form is still showing is cancelled first, and the new toast is stored so
        // that the next error can cancel it as well.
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
        // This toast is not stored on the fragment, which differs from kind 22.
        ToastUtils.showStyledToast(fragment.getContext(), equalError)

        val listener = fragment.listener
        // A null listener skips the call, and the listener is notified before the dialog is
        // dismissed.
        listener?.onFormAttached(fragment)

        fragment.dismiss()
      }
      25 -> {
        val fragment = target as ImageViewerDialogFragment
        val apiError = payload as ApiError
        ToastUtils.showStyledToast(fragment.context, apiError.message)
      }
      26 -> {
        val fragment = target as BarberMenuFragment
        val balance = payload as Balance
        // Kinds 26, 27 and 28 each replace one view entity of the menu fragment and then call
        // updateMenuDetails to redraw it.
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
        // requireContext throws if the fragment is not attached when this runs.
        val context = fragment.requireContext()
        fragment.subscriptionViewModel = SubscriptionViewModel(context, subscription)
        fragment.updateMenuDetails()
      }
      else -> {
        // In this branch target is the picker and payload is the menu fragment, which supplies the
        // string resource and the context for the toast.
        val response = target as ContactPickerDialogFragment
        val fragment = payload as BarberMenuFragment
        // The picker's progress is hidden and the picker is dismissed before the success message
        // is shown.
        response.setProgressVisible(false)
        response.dismiss()
        val message = fragment.getString(R.string.view_menu_success_invite_clients)
        ToastUtils.showStyledToast(fragment.context, message)
      }
    }
  }
}
