/*
 * Turns a payment method into an icon and a one-line text description for the payments UI. Wallet
 * data is checked before card data, and card details go through a CardViewModel that is built
 * fresh on each getCardViewModel call. The Context is used to resolve strings in getDescription.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Wallet;
import com.telviren.mobile.android.telviren.utils.Icon;

public class PaymentMethodViewModel {

    public final Context context;

    public final PaymentMethod paymentMethod;

    public PaymentMethodViewModel(Context context, @NonNull PaymentMethod paymentMethod) {
        this.context = context;
        this.paymentMethod = paymentMethod;
    }

    /**
     * Returns null when the method has no card, so callers must check before using the result.
     */
    public final CardViewModel getCardViewModel() {
        if (paymentMethod.card != null) {
            return new CardViewModel(paymentMethod.card);
        }

        return null;
    }

    public final Icon getIcon() {
        Wallet wallet = paymentMethod.wallet;
        // Only wallet ordinals 1 to 3 have icons; ordinal 0, any other value, or no wallet at all
        // falls through to the card checks below.
        if (wallet != null) {
            // Cases follow the declaration order of the wallet type enum
            switch (wallet.type.ordinal()) {
                case 1:
                    return new Icon(R.drawable.icon_color_wallet_cash_app_pay);
                case 2:
                    return new Icon(R.drawable.icon_color_wallet_apple_pay);
                case 3:
                    return new Icon(R.drawable.icon_color_wallet_google_pay);
            }
        }

        if (paymentMethod.card != null) {
            // The card is known to be non-null here, so the returned view model is never null.
            CardViewModel card = getCardViewModel();
            return card.getIcon();
        } else {
            return new Icon(R.drawable.icon_color_card_inactive);
        }
    }

    /**
     * Branches are tried in order, and the Cash App type wins even when a card is present. A
     * wallet with a card gives brand name, a bullet separator and last four, e.g. a wallet Visa
     * ending 4242 becomes the Visa brand text then " • 4242". A bare card gives twelve bullets, a
     * space and the last four. With no card, sixteen bullets fill the line.
     */
    public final String getDescription() {
        StringBuilder sb = new StringBuilder();

        if (paymentMethod.type.equals(PaymentMethod.Type.CASH_APP)) {
            sb.append(context.getString(R.string.wallet_cash_app_pay));
        } else if (paymentMethod.wallet != null && paymentMethod.card != null) {
            sb.append(getCardViewModel().getBrandName().resolve(context));
            sb.append(" \u2022 ");
            sb.append(getCardViewModel().card != null ? getCardViewModel().card.lastFour : "");
        } else if (paymentMethod.card != null) {
            sb.append("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022 ");
            sb.append(getCardViewModel().card != null ? getCardViewModel().card.lastFour : "");
        } else {
            sb.append("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022");
        }

        return sb.toString();
    }
}
