/*
 * Maps an integer kind to one UI or state callback, run later as a Runnable against a single
 * untyped target. Each branch casts target to the type it expects, so the caller must pair each
 * kind with a matching target or run() throws ClassCastException. Three branches pass nullable API
 * models to ModuleStore as load actions. The others update views, request push permission or
 * record analytics.
 */
package app.dispatch

import androidx.core.content.ContextCompat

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
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView


// Runs one of several posted callbacks on its target, selected by kind.
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
  override fun run() {
    // There is no else branch, so any unlisted kind, such as 8 or 20, returns without touching
    // target.
    when (kind) {
      // The fragment's content view must be a ShopScheduleView, or the inner cast fails.
      1 -> (target as ShopScheduleFragment).run {
        (contentView as ShopScheduleView).setError(getString(R.string.view_shop_schedule_error_title))
      }
      2 -> (target as BarberActivity).requestPushPermission()
      // The cast is nullable, so a null target still dispatches LoadedReferralProgram, with a null
      // barberToBarber value.
      3 -> (target as ReferralProgramEnrollment?).run {
        ModuleStore.dispatch(ModuleAction.LoadedReferralProgram(this?.barberToBarber))
      }
      4 -> (target as Subscription?).run {
        // The subscription is forwarded as is, even when null; the second argument is always null
        // here.
        ModuleStore.dispatch(ModuleAction.LoadedSubscription(this, null))
      }
      5 -> (target as MerchantAccount?).run {
        ModuleStore.dispatch(ModuleAction.LoadedMerchantAccount(this))
      }
      // Resets the referral action text to its subtitle string in the tertiary color, using the
      // view's own context.
      6 -> (target as BarberReferralCodeModuleView).run {
        referralCodeActionTextView.text = context.getString(R.string.recycler_item_view_referral_code_subtitle_referral_code)
        referralCodeActionTextView.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
      }
      7 -> (target as ClientActivity).requestPushPermission()
      19 -> {
        // Focus goes to the row's bound view, not the row itself, and that view must be a
        // BaseTextInputRowView.
        val baseTextInputRowView = (target as BaseTextInputRow<*, *>).boundRowView as BaseTextInputRow.BaseTextInputRowView<*, *>
        baseTextInputRowView.requestFocus()
      }
      21 -> (target as MenuFragment).run {
        setProgressVisible(false)

        // With no authenticated user, the id is null, and the type becomes the string "null"
        // because toString is called on a nullable value.
        val previousUser = authenticationManager.authenticatedUser
        analytics?.track(
          SwitchProfileEvent(AnalyticsEventType.SWITCH_PROFILE).apply {
            putString("previous_user_id", previousUser?.id)
            putString("previous_user_type", previousUser?.type.toString())
          },
        )
      }
      23 -> (target as OwnerActivity).requestPushPermission()
      24 -> (target as OwnerActivityFragment).run {
        val loadableView = view as LoadableView<*>
        // If context is null, showError receives a null title.
        loadableView.showError(context?.getString(R.string.view_activity_error_title))
      }
      25 -> (target as MerchantAccountLinkWebDialogFragment).run {
        (contentView as WebDialogFragment.WebView).showError(
          getString(R.string.view_merchant_account_link_error_title),
          null,
          getString(R.string.view_merchant_account_link_error_action_try_again),
          object : ErrorStateView.Listener {
            // Tapping the error action calls loadLink again.
            override fun onAction() = loadLink()
          },
        )
      }
    }
  }
}
