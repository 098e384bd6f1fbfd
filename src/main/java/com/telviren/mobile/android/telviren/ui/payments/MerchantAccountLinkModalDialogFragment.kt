/*
 * Builds the prompt shown before linking a merchant account. newInstance creates the fragment with
 * an AlertView as its content and makes the fragment that view's listener. It then fills an Alert
 * with an icon, a title, a message and two actions, and assigns the Alert to the view. Cancel does
 * nothing of its own, while continue opens a MerchantAccountLinkWebDialogFragment on the
 * fragment's parent manager, carrying the given account, which may be null.
 */
package com.telviren.mobile.android.telviren.ui.payments

import android.content.Context
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.alerts.AlertView
import com.telviren.mobile.android.telviren.ui.modals.alert.AlertModalDialogFragment
import com.telviren.mobile.android.telviren.utils.Icon

class MerchantAccountLinkModalDialogFragment : AlertModalDialogFragment() {

    companion object {

        fun newInstance(context: Context, account: MerchantAccount?): MerchantAccountLinkModalDialogFragment {

            // The content view must exist before the Alert is assigned to it near the end of this
            // method.
            val fragment = MerchantAccountLinkModalDialogFragment().apply {
                contentView = AlertView(context, null)
                (contentView as AlertView).listener = this
            }

            val alert = Alert()
            alert.icon = Icon.of(R.drawable.image_telviren_stripe)
            alert.iconColor = null
            alert.title = context.getString(R.string.view_merchant_account_link_modal_title)
            alert.message =
                context.getString(R.string.view_merchant_account_link_modal_description)
            alert.secondaryActionLabel =
                context.getString(R.string.view_merchant_account_link_modal_action_cancel)
            alert.secondaryAction = {}
            alert.primaryActionLabel =
                context.getString(R.string.view_merchant_account_link_modal_action_continue)
            // This runs only on tap, and by then the fragment must be attached, or reading its
            // parent fragment manager throws IllegalStateException.
            alert.primaryAction = {
                val parentFragmentManager = fragment.parentFragmentManager!!
                val webDialogFragment = MerchantAccountLinkWebDialogFragment().apply {
                    merchantAccount = account
                }
                webDialogFragment.show(parentFragmentManager, webDialogFragment.tag)
            }

            (fragment.contentView as AlertView).alert = alert

            return fragment
        }
    }
}
