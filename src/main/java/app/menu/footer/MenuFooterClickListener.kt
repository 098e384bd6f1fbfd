/*
 * Handles a click on one footer item by its position, reading the footer view's listener at click
 * time and calling the matching social or legal callback; if no listener is set, nothing happens.
 */
package app.menu.footer

import android.view.View
import com.telviren.mobile.android.telviren.ui.menu.views.MenuFooterRecyclerItemView

// Forwards a footer click to the listener callback selected by index.
class MenuFooterClickListener(
    val footerView: MenuFooterRecyclerItemView,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any index outside 0–5, including negatives, falls through to the Snapchat callback.
        when (index) {
            0 -> footerView.listener?.onTwitterClick()
            1 -> footerView.listener?.onPrivacyPolicyClick()
            2 -> footerView.listener?.onInstagramClick()
            3 -> footerView.listener?.onTermsOfServiceClick()
            4 -> footerView.listener?.onFacebookClick()
            5 -> footerView.listener?.onTiktokClick()
            else -> footerView.listener?.onSnapchatClick()
        }
    }

}
