/*
 * Shows a dialog, with a toolbar, that invites a barber to a shop by an invite code. The fragment
 * builds an IllustrationView as its content and passes itself as that view's configuration, so the
 * getters below supply the view type, the texts and the button. The main action shares a message
 * with the shop name and the code through the host activity and logs an analytics event for the
 * chosen medium. Tapping the code button copies the code to the clipboard. Both shop and
 * shopInviteCode are lateinit Icepick state, so newInstance sets them before anything reads them.
 */
package com.telviren.mobile.android.telviren.ui.shop.inviteshopbarber

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.events.InviteEvent
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.sharing.ShareMedium
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import com.telviren.mobile.android.telviren.utils.ToastUtils
import icepick.State

open class InviteShopBarberDialogFragment : DialogFragment<IllustrationView>(),
    IllustrationView.Configuration {

    @State
    protected lateinit var shop: Shop

    @State
    protected lateinit var shopInviteCode: String

    /**
     * Sets showToolbar after the base onCreate, so the flag is already set by the time
     * onCreateView runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showToolbar = true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content view is created and configured here, before super.onCreateView, and the
        // result of that call is what this method returns.
        contentView = IllustrationView(context)
        (contentView as IllustrationView).applyConfiguration(this)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun getViewType(): IllustrationView.ViewType = IllustrationView.ViewType.BUTTON

    final override fun getGradientColors(): Pair<Int, Int>? = null

    final override fun getHeroText(): String? = null

    @DrawableRes
    final override fun getImage(): Int = -1

    final override fun getTitleText(): String = getString(R.string.view_invite_shop_barber_title)

    final override fun getSubtitleText(): String = getString(R.string.view_invite_shop_barber_subtitle)

    final override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = getString(R.string.view_invite_shop_barber_action_bar_title)
    }

    final override fun onAction() {
        // Formats the share text from the shop name and the stored code. The callback logs an
        // InviteEvent for SHOP_BARBER with whichever medium is reported, and logs nothing when
        // analytics is null. If the fragment has no activity, the safe call skips sharing
        // altogether.
        val shareText = getString(R.string.share_shop_invite_code, shop.name, shopInviteCode)

        val callback = object : ShareCallback {
            override fun onShare(medium: ShareMedium) {
                analytics?.track(InviteEvent(InviteEvent.Recipient.SHOP_BARBER, medium))
            }
        }

        (activity as Activity<*>?)?.share(shareText, callback)
    }

    final override fun getActionText(): String = getString(R.string.view_invite_shop_barber_button_title)

    /**
     * Builds the button from the stored, already uppercased code and a copy listener that holds
     * this fragment.
     */
    final override fun getButtonConfiguration(): IllustrationView.ButtonConfiguration =
        IllustrationView.ButtonConfiguration(
            shopInviteCode,
            CopyInviteCodeClickListener(this)
        )

    companion object {

        // Uppercases the code before storing it, so "ab12" becomes "AB12" in the button, the
        // shared text and the clipboard. Kotlin's uppercase() does not depend on the device
        // locale.
        fun newInstance(shop: Shop, shopInviteCode: String) = InviteShopBarberDialogFragment()
            .apply {
                this.shopInviteCode = shopInviteCode.uppercase()
                this.shop = shop
            }

    }

    class CopyInviteCodeClickListener(private val fragment: InviteShopBarberDialogFragment) :
        View.OnClickListener {

        /**
         * Reads the code from the fragment at click time, copies it as plain text, then shows a
         * toast that includes the code. requireContext throws if the fragment is no longer
         * attached.
         */
        override fun onClick(view: View) {
            // Copy text to clipboard
            val clipboard = fragment.requireContext().getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager

            val shopInviteCode = fragment.shopInviteCode

            val clip = ClipData.newPlainText("Shop Invite Code", shopInviteCode)
            clipboard.setPrimaryClip(clip)

            // Notify user
            ToastUtils.showStyledToast(
                fragment.requireContext(),
                fragment.getString(
                    R.string.view_invite_shop_barber_clipboard_copy_message,
                    shopInviteCode
                )
            )
        }

    }

}
