/*
 * Builds the client's menu. Dependencies are injected before the base `onCreate` runs. Each
 * `onStart` replaces `defaultMenuItems` with four items and then calls `updateAllMenuItems`. The
 * two invite items share a text message, and the share callback records an `InviteEvent` tagged
 * with the recipient type and the chosen medium. The other two items open the payment method and
 * vouchers dialogs.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import android.os.Bundle
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.events.InviteEvent
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.sharing.ShareMedium
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.payments.PaymentMethodDialogFragment
import com.telviren.mobile.android.telviren.ui.vouchers.VouchersDialogFragment
import com.telviren.mobile.android.telviren.utils.Icon

class ClientMenuFragment : MenuFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before `super.onCreate` so that fields injected into this fragment are
        // already set when the base class's creation logic runs.
        App.appComponent.injectClientMenuFragment(fragment = this)

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // The titles are read again on every `onStart`, so the whole item list is rebuilt each
        // time the fragment starts.
        val inviteFriendsTitle = getString(R.string.view_menu_item_title_invite_friends)
        val inviteBarberTitle = getString(R.string.view_menu_item_title_invite_barber)
        val paymentMethodTitle = getString(R.string.view_menu_item_title_payment_method)
        val vouchersTitle = getString(R.string.view_menu_item_title_vouchers)

        // The list is assigned, not appended to, so repeated starts do not duplicate items.
        defaultMenuItems = listOf(
            MenuItemViewModel(
                title = inviteFriendsTitle,
                icon = Icon.of(R.drawable.icon_line_users_refer),
                onClick = {
                    shareText(
                        text = getString(R.string.share_c2c_invite),
                        callback = object : ShareCallback {
                            // This runs only when the share reports a medium. Because `analytics`
                            // is nullable, no event is tracked while it is null.
                            override fun onShare(medium: ShareMedium) {
                                analytics?.track(
                                    InviteEvent(
                                        InviteEvent.Recipient.CLIENT,
                                        medium
                                    )
                                )
                            }
                        }
                    )
                }
            ),
            MenuItemViewModel(
                title = inviteBarberTitle,
                icon = Icon.of(R.drawable.icon_line_user_refer),
                onClick = {
                    shareText(
                        text = getString(R.string.share_c2b_invite),
                        callback = object : ShareCallback {
                            // This matches the friend invite except that the event's recipient is
                            // `BARBER`, which keeps the two invite paths apart in analytics.
                            override fun onShare(medium: ShareMedium) {
                                analytics?.track(
                                    InviteEvent(
                                        InviteEvent.Recipient.BARBER,
                                        medium
                                    )
                                )
                            }
                        }
                    )
                }
            ),
            MenuItemViewModel(
                title = paymentMethodTitle,
                icon = Icon.of(R.drawable.icon_line_card),
                onClick = { showDialog(PaymentMethodDialogFragment()) }
            ),
            MenuItemViewModel(
                title = vouchersTitle,
                icon = Icon.of(R.drawable.icon_line_voucher),
                onClick = { showDialog(VouchersDialogFragment()) }
            )
        )

        // `defaultMenuItems` has to be assigned before this call so that the update works on the
        // freshly built list.
        updateAllMenuItems()
    }
}
