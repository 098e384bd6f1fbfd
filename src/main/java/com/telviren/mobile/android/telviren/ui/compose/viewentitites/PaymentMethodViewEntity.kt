/*
 * Turns a payment method into a one-line description and an icon, based on which of its wallet,
 * card and Cash App parts are present. The sub-wrappers are built once, at construction, while the
 * description and icon are recomputed on each call. Both methods check the wallet first. In the
 * description, a Cash App handle, then a card, take precedence over the wallet's own name.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.Wallet
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

class PaymentMethodViewEntity(paymentMethod: PaymentMethod) {

    val wallet = paymentMethod.wallet?.let { WalletViewEntity(it) }
    val card = paymentMethod.card?.let { CardViewEntity(it) }
    val cashApp = paymentMethod.cashApp?.let { CashAppViewEntity(it) }

    fun getDescription(): StringResource {
        // Without a wallet only the card matters, and the Cash App part is ignored.
        return if (wallet == null) {
            if (card != null) {
                // Twelve bullets, then the last four digits, laid out like a sixteen-digit card
                // number.
                StringResource("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022 ${card.card.last4}")
            } else {
                // Sixteen bullets and no digits, because there is no card to show.
                StringResource("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022")
            }
        } else {
            // Cash App is checked only when a wallet is present. A missing handle falls back to
            // the default cashtag string.
            if (cashApp != null) {
                cashApp.cashApp.handle?.let { StringResource(it) }
                    ?: StringResource(R.string.view_entity_cash_app_cashtag_default)
            } else {
                if (card != null) {
                    // Passes the brand label and a bullet followed by the last four digits as two
                    // nested StringResources.
                    StringResource(
                        card.getBrandLabel(),
                        StringResource("• ${card.card.last4}")
                    )
                } else {
                    // This when has no else, so a new Wallet.Type fails compilation until it is
                    // handled. UNKNOWN has an empty label.
                    when (wallet.wallet.type) {
                        Wallet.Type.CASH_APP_PAY -> StringResource(R.string.wallet_cash_app_pay)
                        Wallet.Type.APPLE_PAY -> StringResource(R.string.wallet_apple_pay)
                        Wallet.Type.GOOGLE_PAY -> StringResource(R.string.wallet_google_pay)
                        Wallet.Type.SAMSUNG_PAY -> StringResource(R.string.wallet_samsung_pay)
                        Wallet.Type.MASTERPASS -> StringResource(R.string.wallet_masterpass)
                        Wallet.Type.VISA_CHECKOUT -> StringResource(R.string.wallet_visa_checkout)
                        Wallet.Type.AMEX_EXPRESS_CHECKOUT -> StringResource(R.string.wallet_amex_checkout)
                        Wallet.Type.UNKNOWN -> StringResource("")
                    }
                }
            }
        }
    }

    fun getIcon(): IconResource {
        // Icon order is the wallet icon if there is a wallet, else the card's brand icon, else the
        // inactive-card icon. Because every wallet yields an icon, a wallet that also holds a card
        // never shows the card's brand icon.
        return wallet?.let {
            when (it.wallet.type) {
                Wallet.Type.GOOGLE_PAY -> IconResource(R.drawable.icon_color_wallet_google_pay, true)
                Wallet.Type.APPLE_PAY -> IconResource(R.drawable.icon_color_wallet_apple_pay, true)
                Wallet.Type.CASH_APP_PAY -> IconResource(R.drawable.icon_color_wallet_cash_app_pay, true)
                else -> IconResource(R.drawable.icon_color_card_active, true)
            }
        } ?: card?.getBrandIcon()
        ?: IconResource(R.drawable.icon_color_card_inactive, true)
    }
}
